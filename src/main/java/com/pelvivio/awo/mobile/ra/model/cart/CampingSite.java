/*
 * Holds the descriptive data of one bookable site as plain get/set properties: occupancy and
 * vehicle limits, equipment size limits, loop, product group and park references, and flags such
 * as accessibility and day use. No method validates or derives anything. Each setter stores the
 * value it is given and each getter returns it unchanged, so any rule, such as a minimum occupant
 * count not exceeding the maximum, must be enforced by whoever fills the object. Most properties
 * use boxed types, so an unset value reads back as null rather than zero or false.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class CampingSite
{
    /**
     * Boxed flags such as this one have three states: true, false, or null when never set.
     */
    private Boolean accessible;
    private Boolean adaOccupantRequired;
    private Long chartOfAccountId;
    private Long checkInTime;
    private Long checkOutTime;
    private Boolean occamDrivenSiteAttributesIndicator;
    /**
     * parkID and parkId are two independent fields. setParkID changes only this boxed one, which
     * stays null until set, while setParkId changes only the primitive one, which starts at 0.
     */
    private Long parkID;
    private long parkId;
    private Long productGroupID;
    private String productGroupName;
    private Long maximumNumberOfOccupants;
    private Long minimumNumberOfOccupants;
    private Long maximumNumberOfVehicles;
    private Long maximumNumberOfCampingUnits;
    private Long maxGroupCapacity;
    /**
     * Primitive, so a site that was never given an id reports 0 rather than null.
     */
    private long id;
    /**
     * Primitive and false until set. Both getDayUseSite and isDayUseSite read it, and both
     * setDayUseSite overloads write it.
     */
    private boolean dayUseSite;
    private String loopID;
    private String loopName;
    private String name;
    private String code;
    private String hikeInDistance;
    private String iconName;
    private String siteAccess;
    private Boolean equipmentRequired;
    private Long revenueLocationId;
    private Boolean nonSpecific;
    private RateType rateType;
    /**
     * The three equipment dimensions are independent nullable limits; this class does not fix
     * their unit.
     */
    private Long maximumWidthOfEquipment;
    private Long maximumLengthOfEquipment;
    private Long maximumDepthOfEquipment;

    public Boolean getAccessible () {
        return accessible;
    }

    public Boolean getAdaOccupantRequired () {
        return adaOccupantRequired;
    }

    public Long getChartOfAccountId () {
        return chartOfAccountId;
    }

    public Long getCheckInTime () {
        return checkInTime;
    }

    public Long getCheckOutTime () {
        return checkOutTime;
    }

    public String getCode () {
        return code;
    }

    /**
     * Autoboxes the primitive field, so unlike the other Boolean getters this one never returns
     * null.
     */
    public Boolean getDayUseSite () {
        return dayUseSite;
    }

    public Boolean getEquipmentRequired () {
        return equipmentRequired;
    }

    public String getIconName () {
        return iconName;
    }

    public long getId () {
        return id;
    }

    public String getLoopID () {
        return loopID;
    }

    public String getLoopName () {
        return loopName;
    }

    public Long getMaxGroupCapacity () {
        return maxGroupCapacity;
    }

    public Long getMaximumDepthOfEquipment () {
        return maximumDepthOfEquipment;
    }

    public Long getMaximumLengthOfEquipment () {
        return maximumLengthOfEquipment;
    }

    public Long getMaximumNumberOfCampingUnits () {
        return maximumNumberOfCampingUnits;
    }

    public Long getMaximumNumberOfOccupants () {
        return maximumNumberOfOccupants;
    }

    public Long getMaximumNumberOfVehicles () {
        return maximumNumberOfVehicles;
    }

    public Long getMaximumWidthOfEquipment () {
        return maximumWidthOfEquipment;
    }

    public Long getMinimumNumberOfOccupants () {
        return minimumNumberOfOccupants;
    }

    public String getName () {
        return name;
    }

    public Boolean getNonSpecific () {
        return nonSpecific;
    }

    public Boolean getOccamDrivenSiteAttributesIndicator () {
        return occamDrivenSiteAttributesIndicator;
    }

    /**
     * Reads only the boxed park field; a value stored through setParkId does not show up here.
     */
    public Long getParkID () {
        return parkID;
    }

    /**
     * Reads the primitive park field, which is 0 when never set and does not depend on getParkID.
     */
    public long getParkId () {
        return parkId;
    }

    public Long getProductGroupID () {
        return productGroupID;
    }

    public String getProductGroupName () {
        return productGroupName;
    }

    public RateType getRateType () {
        return rateType;
    }

    public Long getRevenueLocationId () {
        return revenueLocationId;
    }

    public void setAccessible (Boolean accessible) {
        this.accessible = accessible;
    }

    public void setAdaOccupantRequired (Boolean adaOccupantRequired) {
        this.adaOccupantRequired = adaOccupantRequired;
    }

    public void setChartOfAccountId (Long chartOfAccountId) {
        this.chartOfAccountId = chartOfAccountId;
    }

    public void setCheckInTime (Long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime (Long checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCode (String code) {
        this.code = code;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException instead of clearing the flag.
     */
    public void setDayUseSite (Boolean dayUseSite) {
        this.dayUseSite = dayUseSite;
    }

    public void setEquipmentRequired (Boolean equipmentRequired) {
        this.equipmentRequired = equipmentRequired;
    }

    public void setHikeInDistance (String hikeInDistance) {
        this.hikeInDistance = hikeInDistance;
    }

    public void setIconName (String iconName) {
        this.iconName = iconName;
    }

    public void setId (long id) {
        this.id = id;
    }

    public void setLoopID (String loopID) {
        this.loopID = loopID;
    }

    public void setLoopName (String loopName) {
        this.loopName = loopName;
    }

    public void setMaxGroupCapacity (Long maxGroupCapacity) {
        this.maxGroupCapacity = maxGroupCapacity;
    }

    public void setMaximumDepthOfEquipment (Long maximumDepthOfEquipment) {
        this.maximumDepthOfEquipment = maximumDepthOfEquipment;
    }

    public void setMaximumLengthOfEquipment (Long maximumLengthOfEquipment) {
        this.maximumLengthOfEquipment = maximumLengthOfEquipment;
    }

    public void setMaximumNumberOfCampingUnits (Long maximumNumberOfCampingUnits) {
        this.maximumNumberOfCampingUnits = maximumNumberOfCampingUnits;
    }

    public void setMaximumNumberOfOccupants (Long maximumNumberOfOccupants) {
        this.maximumNumberOfOccupants = maximumNumberOfOccupants;
    }

    public void setMaximumNumberOfVehicles (Long maximumNumberOfVehicles) {
        this.maximumNumberOfVehicles = maximumNumberOfVehicles;
    }

    public void setMaximumWidthOfEquipment (Long maximumWidthOfEquipment) {
        this.maximumWidthOfEquipment = maximumWidthOfEquipment;
    }

    public void setMinimumNumberOfOccupants (Long minimumNumberOfOccupants) {
        this.minimumNumberOfOccupants = minimumNumberOfOccupants;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setNonSpecific (Boolean nonSpecific) {
        this.nonSpecific = nonSpecific;
    }

    public void setOccamDrivenSiteAttributesIndicator (Boolean occamDrivenSiteAttributesIndicator) {
        this.occamDrivenSiteAttributesIndicator = occamDrivenSiteAttributesIndicator;
    }

    public void setParkID (Long parkID) {
        this.parkID = parkID;
    }

    public void setParkId (long parkId) {
        this.parkId = parkId;
    }

    public void setProductGroupID (Long productGroupID) {
        this.productGroupID = productGroupID;
    }

    public void setProductGroupName (String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public void setRateType (RateType rateType) {
        this.rateType = rateType;
    }

    public void setRevenueLocationId (Long revenueLocationId) {
        this.revenueLocationId = revenueLocationId;
    }

    public void setSiteAccess (String siteAccess) {
        this.siteAccess = siteAccess;
    }

    public boolean isDayUseSite() {
        return dayUseSite;
    }

    /**
     * Primitive overload of the setter above. A call with a boolean literal or primitive resolves
     * here, while a call with a Boolean object resolves to the boxed overload.
     */
    public void setDayUseSite(boolean dayUseSite) {
        this.dayUseSite = dayUseSite;
    }
}
