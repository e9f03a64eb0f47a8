/*
 * Read-only holder for a postal address with a contact name, email and phone number; nothing here
 * assigns the fields, so each stays null unless filled from outside.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class AddressInfo {
    private Address address;
    private String contactName;
    private String emailAddress;
    private String phoneNumber;

    public Address getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
