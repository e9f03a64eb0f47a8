/*
 * Groups two display texts, an enter-pass label and a message, each modeled by its own nested
 * class with the same fields: default content, an html flag, a token and a type. The outer object
 * only holds one reference to each, both null until their setters run.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class WebPassReminder {
    private WebPassReminder.EnterPassLabelBean enterPassLabel;
    private WebPassReminder.MessageBean message;

    public WebPassReminder.EnterPassLabelBean getEnterPassLabel() {
        return enterPassLabel;
    }

    public WebPassReminder.MessageBean getMessage() {
        return message;
    }

    public void setEnterPassLabel(final WebPassReminder.EnterPassLabelBean enterPassLabel) {
        this.enterPassLabel = enterPassLabel;
    }

    public void setMessage(final WebPassReminder.MessageBean message) {
        this.message = message;
    }

    /**
     * Static nested, so instances are created on their own, without an enclosing WebPassReminder,
     * and then attached with setEnterPassLabel.
     */
    public static class EnterPassLabelBean {
        private String defaultContent;
        /**
         * html starts false and the string fields null; nothing here checks that token, type or
         * content are present.
         */
        private boolean html;
        private String token;
        private String type;

        public String getDefaultContent() {
            return defaultContent;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public boolean isHtml() {
            return html;
        }

        public void setDefaultContent(final String defaultContent) {
            this.defaultContent = defaultContent;
        }

        public void setHtml(final boolean html) {
            this.html = html;
        }

        public void setToken(final String token) {
            this.token = token;
        }

        public void setType(final String type) {
            this.type = type;
        }
    }

    /**
     * Has the same field layout as EnterPassLabelBean but is a distinct type, so one cannot be
     * passed where the other is expected.
     */
    public static class MessageBean {
        private String defaultContent;
        private boolean html;
        private String token;
        private String type;

        public String getDefaultContent() {
            return defaultContent;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public boolean isHtml() {
            return html;
        }

        public void setDefaultContent(final String defaultContent) {
            this.defaultContent = defaultContent;
        }

        public void setHtml(final boolean html) {
            this.html = html;
        }

        public void setToken(final String token) {
            this.token = token;
        }

        public void setType(final String type) {
            this.type = type;
        }
    }
}
