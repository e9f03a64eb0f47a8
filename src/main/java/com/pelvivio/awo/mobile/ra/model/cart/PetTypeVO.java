/*
 * Holds only a name, which stays null unless it is filled from outside.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A pet type.
 */
public class PetTypeVO {
    private String name;

    public String getName() {
        return name;
    }
}
