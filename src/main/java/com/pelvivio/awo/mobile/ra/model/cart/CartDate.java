/*
 * Carries an arrival date as an unparsed string plus an int unit count, which is 0 when never set.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class CartDate
{
    private String arrivalDate;
    private int units;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getUnits() {
        return units;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setUnits(int units) {
        this.units = units;
    }
}
