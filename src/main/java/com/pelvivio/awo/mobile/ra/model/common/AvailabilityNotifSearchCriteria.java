/*
 * Mutable bag of search inputs for availability notifications: stay dates, length of stay, the
 * product group, the equipment category, and a park and a site, each given as a ProductView.
 * Setters only store values; nothing checks or derives one field from another. Unset numeric
 * fields read as 0 and the day-use flag as false.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.Date;

public class AvailabilityNotifSearchCriteria {
    private Date arrivalDate;
    private String contractCode;
    private Date departureDate;
    private long equipmentCategoryId;
    /**
     * Stored on its own and not computed from the two dates, so the caller must keep them
     * consistent, for example 3 for arrival on the 1st and departure on the 4th.
     */
    private int lengthOfStay;
    /**
     * Read and written through getPark and setPark rather than accessors named after the field.
     */
    private ProductView parkView;
    private ProductView site;
    private String siteCode;
    private long webProductGroupId;
    /**
     * The setter for this flag is setDayUseSite, and its getter is isDayUseSite.
     */
    private boolean isDayUseSite;

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public String getContractCode() {
        return contractCode;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public long getEquipmentCategoryId() {
        return equipmentCategoryId;
    }

    public int getLengthOfStay() {
        return lengthOfStay;
    }

    public ProductView getPark() {
        return parkView;
    }

    public ProductView getSite() {
        return site;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public long getWebProductGroupId() {
        return webProductGroupId;
    }

    public boolean isDayUseSite() {
        return isDayUseSite;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDayUseSite(boolean dayUseSite) {
        isDayUseSite = dayUseSite;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public void setEquipmentCategoryId(long equipmentCategoryId) {
        this.equipmentCategoryId = equipmentCategoryId;
    }

    public void setLengthOfStay(int lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public void setPark(ProductView parkView) {
        this.parkView = parkView;
    }

    public void setSite(ProductView site) {
        this.site = site;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setWebProductGroupId(long webProductGroupId) {
        this.webProductGroupId = webProductGroupId;
    }
}
