/*
 * Name only; nothing here sets it, so it may read null.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * An occupant type (adult, child, ...).
 */
public class OccupTypeVO {
    private String name;

    public String getName() {
        return name;
    }
}
