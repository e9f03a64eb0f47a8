/*
 * Describes one amount with its category, type, description, numeric value, formatted text,
 * redemption points and an optional list of AmountLine breakdown entries, each reached through a
 * getter and setter.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class AmountInfo {

    private List<AmountLine> amountLines;

    private String category;

    private String description;

    private String formattedValue;

    /**
     * Redemption points are kept as text, unlike value, which is a Double and stays null when
     * unset.
     */
    private String redemptionPoints;

    private String type;

    private Double value;

    public List<AmountLine> getAmountLines() {
        return amountLines;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getRedemptionPoints() {
        return redemptionPoints;
    }

    public String getType() {
        return type;
    }

    public Double getValue() {
        return value;
    }

    public void setAmountLines(List<AmountLine> amountLines) {
        this.amountLines = amountLines;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public void setRedemptionPoints(String redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Builds a one-line debug string of category, type, value, formattedValue, redemptionPoints
     * and amountLines, leaving out description. Nulls print as "null", and the list prints through
     * each AmountLine's own toString, for example amountLines=[AmountLine{name='Fee', value=5.0,
     * formattedValue='$5.00'}].
     */
    @Override
    public String toString() {
        return "AmountInfo{" +
                "category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", value=" + value +
                ", formattedValue='" + formattedValue + '\'' +
                ", redemptionPoints='" + redemptionPoints + '\'' +
                ", amountLines=" + amountLines +
                '}';
    }
}
