/*
 * Pairs a contact name with a Phone; both are plain fields with getters and setters and no checks.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class PhoneInfo {
    private String contactName;
    private Phone phone;

    public String getContactName() {
        return contactName;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
