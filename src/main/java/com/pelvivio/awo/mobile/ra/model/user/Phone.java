/*
 * Package-private holder for a phone number and extension, both Strings that stay null until set;
 * Person uses it for its four phone fields.
 */
package com.pelvivio.awo.mobile.ra.model.user;

class Phone {

    private String extension;
    private String phoneNumber;

    public String getExtension() {
        return extension;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
