/*
 * Carries one line of an amount breakdown: a name, a unit price and unit count, a line value, and
 * formatted text for the price and the value, through plain getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class AmountLine {

    private String formattedUnitPrice;

    private String formattedValue;

    private String name;

    /**
     * Nothing here computes value from unitPrice and units; each is stored as set, and the Double
     * fields stay null until assigned while units starts at 0.
     */
    private Double unitPrice;

    private int units;

    private Double value;

    public String getFormattedUnitPrice() {
        return formattedUnitPrice;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getName() {
        return name;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public int getUnits() {
        return units;
    }

    public Double getValue() {
        return value;
    }

    public void setFormattedUnitPrice(String formattedUnitPrice) {
        this.formattedUnitPrice = formattedUnitPrice;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Prints only name, value and formattedValue, leaving out the unit price and the unit count.
     */
    @Override
    public String toString() {
        return "AmountLine{" +
                "name='" + name + '\'' +
                ", value=" + value +
                ", formattedValue='" + formattedValue + '\'' +
                '}';
    }
}
