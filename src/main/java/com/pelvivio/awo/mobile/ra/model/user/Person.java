/*
 * Holds a person's contact and profile details: a structured Address, a separate physicalAddress
 * string, four Phone slots, two emails, birth date in two string forms and several preference
 * strings. All members are plain getters and setters with no validation or cross-field logic, so
 * for example sameAddress is not checked against address.
 */
package com.pelvivio.awo.mobile.ra.model.user;

import com.pelvivio.awo.mobile.ra.model.common.Address;

public class Person {
    private Address address;
    /**
     * Phone is package-private, so code outside this package cannot name the type these phone
     * fields and their getters use.
     */
    private Phone cellPhone;
    /**
     * Both date fields are Strings set independently; nothing here parses one or derives one from
     * the other.
     */
    private String dateOfBirth;
    private String dateOfBirthStr;
    private String emailAddress1;
    private String emailAddress2;
    private String fax;
    private Phone homePhone;
    private String initial;
    /**
     * A String rather than a boolean; its accepted values are not checked here.
     */
    private String military;
    private Phone mobilePhone;
    /**
     * Free-text address kept apart from the structured address field above.
     */
    private String physicalAddress;
    private String prefContactNumber;
    private String prefContactTime;
    private String residentSince;
    private String salutation;
    /**
     * Also a String, not a boolean; no comparison between address and physicalAddress happens in
     * this class.
     */
    private String sameAddress;
    private String suffix;
    private Phone workPhone;

    public Address getAddress() {
        return address;
    }

    public Phone getCellPhone() {
        return cellPhone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthStr() {
        return dateOfBirthStr;
    }

    public String getEmailAddress1() {
        return emailAddress1;
    }

    public String getEmailAddress2() {
        return emailAddress2;
    }

    public String getFax() {
        return fax;
    }

    public Phone getHomePhone() {
        return homePhone;
    }

    public String getInitial() {
        return initial;
    }

    public String getMilitary() {
        return military;
    }

    public Phone getMobilePhone() {
        return mobilePhone;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public String getPrefContactNumber() {
        return prefContactNumber;
    }

    public String getPrefContactTime() {
        return prefContactTime;
    }

    public String getResidentSince() {
        return residentSince;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getSameAddress() {
        return sameAddress;
    }

    public String getSuffix() {
        return suffix;
    }

    public Phone getWorkPhone() {
        return workPhone;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCellPhone(Phone cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthStr(String dateOfBirthStr) {
        this.dateOfBirthStr = dateOfBirthStr;
    }

    public void setEmailAddress1(String emailAddress1) {
        this.emailAddress1 = emailAddress1;
    }

    public void setEmailAddress2(String emailAddress2) {
        this.emailAddress2 = emailAddress2;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setHomePhone(Phone homePhone) {
        this.homePhone = homePhone;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setMilitary(String military) {
        this.military = military;
    }

    public void setMobilePhone(Phone mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    public void setPrefContactNumber(String prefContactNumber) {
        this.prefContactNumber = prefContactNumber;
    }

    public void setPrefContactTime(String prefContactTime) {
        this.prefContactTime = prefContactTime;
    }

    public void setResidentSince(String residentSince) {
        this.residentSince = residentSince;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setSameAddress(String sameAddress) {
        this.sameAddress = sameAddress;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setWorkPhone(Phone workPhone) {
        this.workPhone = workPhone;
    }
}
