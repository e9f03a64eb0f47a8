/*
 * Holds one donation amount line as a plain bean with getters and setters only. It mixes typed
 * fields with untyped Object fields, and every value comes back exactly as it was stored.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class RoundupDonationAmount {

    /**
     * amountLines, description, label and redemptionPoints are all Object-typed. Readers must
     * check or cast whatever was set, and each is null until its setter runs.
     */
    private Object amountLines;
    private String formattedValue;
    private String category;
    private Object description;
    private Object label;
    private Object redemptionPoints;
    private String type;
    /**
     * The numeric amount, defaulting to 0.0. It is stored separately from formattedValue, so
     * setting one does not update the other, and the two can disagree.
     */
    private double value;

    public Object getAmountLines() {
        return amountLines;
    }

    public String getCategory() {
        return category;
    }

    public Object getDescription() {
        return description;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public Object getLabel() {
        return label;
    }

    public Object getRedemptionPoints() {
        return redemptionPoints;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public void setAmountLines(Object amountLines) {
        this.amountLines = amountLines;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public void setRedemptionPoints(Object redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
