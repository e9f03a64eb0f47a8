/*
 * Carries the data for a round-up donation offer: an image, recipient name and URL, a numeric
 * range, a DynamicData template and a list of choices described by the nested OptionsBean. Every
 * member is a plain get/set pair with no logic. So the class checks neither that minValue is at
 * most maxValue nor how many options are selected.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;

import java.util.List;

public class RoundUpDonation {

    private String donationImage;
    /**
     * Both bounds are doubles that default to 0.0 when never set. Nothing here relates them to the
     * option values, which are kept as strings.
     */
    private double maxValue;
    private double minValue;
    private String recipientName;
    private String recipientURL;
    private DynamicData template;
    /**
     * Null until setOptions is called. The getter hands back the stored list itself, so changes
     * made through it are seen by every holder of this object.
     */
    private List<OptionsBean> options;

    public String getDonationImage() {
        return donationImage;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientURL() {
        return recipientURL;
    }

    public DynamicData getTemplate() {
        return template;
    }

    public void setDonationImage(String donationImage) {
        this.donationImage = donationImage;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientURL(String recipientURL) {
        this.recipientURL = recipientURL;
    }

    public void setTemplate(DynamicData template) {
        this.template = template;
    }

    /**
     * One entry in the options list. Its value is a String, so any numeric use of it needs parsing
     * by the reader.
     */
    public static class OptionsBean {

        private String optionLabel;
        private String optionValue;
        /**
         * Defaults to false, and each option keeps its own flag, so several options or none can be
         * selected at once.
         */
        private boolean selected;
        /**
         * Typed as Object, so whatever was stored comes back unconverted and must be checked or
         * cast by the reader.
         */
        private Object subOption;
        private boolean optionLabelHTML;
        private boolean variable;

        public String getOptionLabel() {
            return optionLabel;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public Object getSubOption() {
            return subOption;
        }

        public boolean isOptionLabelHTML() {
            return optionLabelHTML;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isVariable() {
            return variable;
        }

        public void setOptionLabel(String optionLabel) {
            this.optionLabel = optionLabel;
        }

        public void setOptionLabelHTML(boolean optionLabelHTML) {
            this.optionLabelHTML = optionLabelHTML;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSubOption(Object subOption) {
            this.subOption = subOption;
        }

        public void setVariable(boolean variable) {
            this.variable = variable;
        }
    }
}
