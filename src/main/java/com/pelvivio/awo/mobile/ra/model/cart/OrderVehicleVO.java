/*
 * Holds one vehicle on an order as its plate and type name strings, both null until set.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class OrderVehicleVO {
    private String plate;
    private String typeName;

    public String getPlate() {
        return plate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
