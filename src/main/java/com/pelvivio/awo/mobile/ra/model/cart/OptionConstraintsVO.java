/*
 * Holds the limits and flags for one configurable option: length and value bounds as plain ints,
 * plus four boolean flags. They are read and written only through getters and setters, with no
 * checks between them. The class is package-private, so code outside this package reaches it only
 * through the accessors of OptionVO.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

class OptionConstraintsVO {
    private int maxLength;

    private int maxValue;

    private int minLength;

    private int minValue;

    private boolean mandatory;

    /**
     * Boolean.TRUE is unboxed, so enabled, selected and applicable start true while mandatory
     * starts false. The four int bounds start at 0, and nothing checks that a minimum stays below
     * its maximum.
     */
    private boolean enabled = Boolean.TRUE;

    private boolean selected = Boolean.TRUE;

    private boolean applicable = Boolean.TRUE;

    public int getMaxLength() {
        return maxLength;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMinValue() {
        return minValue;
    }

    public boolean isApplicable() {
        return applicable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
