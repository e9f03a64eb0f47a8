/*
 * Pairs a pet type with a count. The int quantity starts at 0, and the setter accepts any value,
 * including a negative one.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PetQuantityVO {

    private PetTypeVO petType;
    private int quantity;

    public PetTypeVO getPetType() {
        return this.petType;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setPetType(PetTypeVO petType) {
        this.petType = petType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
