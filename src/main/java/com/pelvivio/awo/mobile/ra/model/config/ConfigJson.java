/*
 * Models a configuration document with one function block and a list of style entries, shaped for
 * Gson, whose field-name annotation this file imports. Functionbean holds link and feedback
 * strings plus feature on/off flags, and StylesBean holds colors, a font family and two lists of
 * platform IDs. Nothing here validates or combines values; callers read the parsed tree through
 * getters. The nested classes are static, so each can be built without an enclosing ConfigJson
 * instance.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigJson {

    /**
     * Null until set or parsed, so callers must null-check it before reading any flag from it.
     */
    private Functionbean function;
    /**
     * Stored and returned as the same list reference, and null when nothing has set it.
     */
    private List<StylesBean> styles;

    public Functionbean getFunction() {
        return function;
    }

    public void setFunction(Functionbean function) {
        this.function = function;
    }

    public List<StylesBean> getStyles() {
        return styles;
    }

    public void setStyles(List<StylesBean> styles) {
        this.styles = styles;
    }

    public static class Functionbean {
        private String helpFAQUrl;
        private String privacyPolicyUrl;
        private String shareFeedbackEmail;
        private String shareFeedbackSubject;
        private String termsConditionUrl;

        /**
         * Every flag starts true, so a flag absent from the data stays enabled: Gson calls this
         * class's implicit no-argument constructor, which runs these initializers, and only keys
         * present in the JSON overwrite them. A JSON false for, say, scanEnable turns off just
         * that feature.
         */
        private boolean discountPassesEnable = true;
        private boolean addToGooglePayEnable = true;
        private boolean vouchersEnable = true;
        private boolean notificationsEnable = true;
        private boolean shareFeedbackEnable = true;
        /**
         * The JSON key must be spelled helpFQAEnable to match this field exactly, which differs
         * from the helpFAQ spelling of the URL field.
         */
        private boolean helpFQAEnable = true;
        private boolean favoritesEnable = true;
        private boolean scanEnable = true;
        private boolean adEnable = true;
        private boolean ticketsEnable = true;

        public String getHelpFAQUrl() {
            return helpFAQUrl;
        }

        public void setHelpFAQUrl(String helpFAQUrl) {
            this.helpFAQUrl = helpFAQUrl;
        }


        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
        }


        public String getShareFeedbackEmail() {
            return shareFeedbackEmail;
        }

        public void setShareFeedbackEmail(String shareFeedbackEmail) {
            this.shareFeedbackEmail = shareFeedbackEmail;
        }


        public String getShareFeedbackSubject() {
            return shareFeedbackSubject;
        }

        public void setShareFeedbackSubject(String shareFeedbackSubject) {
            this.shareFeedbackSubject = shareFeedbackSubject;
        }


        public String getTermsConditionUrl() {
            return termsConditionUrl;
        }

        public void setTermsConditionUrl(String termsConditionUrl) {
            this.termsConditionUrl = termsConditionUrl;
        }

        public boolean isDiscountPassesEnable() {
            return discountPassesEnable;
        }

        public void setDiscountPassesEnable(boolean discountPassesEnable) {
            this.discountPassesEnable = discountPassesEnable;
        }

        public boolean isAddToGooglePayEnable() {
            return addToGooglePayEnable;
        }

        public void setAddToGooglePayEnable(boolean addToGooglePayEnable) {
            this.addToGooglePayEnable = addToGooglePayEnable;
        }

        public boolean isVouchersEnable() {
            return vouchersEnable;
        }

        public void setVouchersEnable(boolean vouchersEnable) {
            this.vouchersEnable = vouchersEnable;
        }

        public boolean isNotificationsEnable() {
            return notificationsEnable;
        }

        public void setNotificationsEnable(boolean notificationsEnable) {
            this.notificationsEnable = notificationsEnable;
        }

        public boolean isShareFeedbackEnable() {
            return shareFeedbackEnable;
        }

        public void setShareFeedbackEnable(boolean shareFeedbackEnable) {
            this.shareFeedbackEnable = shareFeedbackEnable;
        }

        public boolean isHelpFQAEnable() {
            return helpFQAEnable;
        }

        public void setHelpFQAEnable(boolean helpFQAEnable) {
            this.helpFQAEnable = helpFQAEnable;
        }

        public boolean isFavoritesEnable() {
            return favoritesEnable;
        }

        public void setFavoritesEnable(boolean favoritesEnable) {
            this.favoritesEnable = favoritesEnable;
        }

        public boolean isScanEnable() {
            return scanEnable;
        }

        public void setScanEnable(boolean scanEnable) {
            this.scanEnable = scanEnable;
        }

        public boolean isAdEnable() {
            return adEnable;
        }

        /**
         * Gson fills adEnable from the JSON key of that name by reflection on the field, without
         * calling this setter or setAdEnbale; the setters matter only to code that builds the bean
         * by hand.
         */
        public void setAdEnable(boolean adEnbale) {
            this.adEnable = adEnbale;
        }

        // Same as setAdEnable.
        public void setAdEnbale(boolean adEnable) {
            this.adEnable = adEnable;
        }

        public boolean isTicketsEnable() {
            return ticketsEnable;
        }

        public void setTicketsEnable(boolean ticketsEnable) {
            this.ticketsEnable = ticketsEnable;
        }
    }

    /**
     * One style entry; the colors are plain strings stored unparsed, so any format check falls to
     * whoever applies them.
     */
    public static class StylesBean {

        private String backgroundColor;
        private String textColor;
        private String pressedColor;
        private String selectedTextColor;
        private String fontFamily;
        /**
         * Maps the hyphenated JSON key, which cannot be a Java identifier, onto this field;
         * without the annotation Gson would look for a key named AndroidID and leave the list
         * null.
         */
        @SerializedName("Android-ID")
        private List<String> AndroidID;
        /**
         * Same mapping for the iOS-ID key.
         */
        @SerializedName("iOS-ID")
        private List<String> iOSID;
        private String borderColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getPressedColor() {
            return pressedColor;
        }

        public void setPressedColor(String pressedColor) {
            this.pressedColor = pressedColor;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public void setSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }


        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }



        public String getFontFamily() {
            return fontFamily;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public List<String> getAndroidID() {
            return AndroidID;
        }

        /**
         * Assigns without this. because the field AndroidID differs in case from the parameter
         * androidID.
         */
        public void setAndroidID(List<String> androidID) {
            AndroidID = androidID;
        }

        public List<String> getIOSID() {
            return iOSID;
        }

        public void setIOSID(List<String> iOSID) {
            this.iOSID = iOSID;
        }

        /**
         * Builds a debug string from the background, text and pressed colors, the font family and
         * both ID lists; string concatenation prints null for any unset field.
         */
        @Override
        public String toString() {
            return "StylesBean{" +
                    "backgroundColor='" + backgroundColor + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", pressedColor='" + pressedColor + '\'' +
                    ", fontFamily='" + fontFamily + '\'' +
                    ", AndroidID=" + AndroidID +
                    ", iOSID=" + iOSID +
                    '}';
        }
    }
}
