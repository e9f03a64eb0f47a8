/*
 * Holds one loyalty-points record: customer, program, schedule, feature and point-type IDs, a
 * point count, and the program name. Every numeric field is a primitive long.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PointVO {

    /**
     * Starts as 0, as do every other long field, so a record that was never filled in reads as ID
     * 0 and cannot be told apart from a real 0.
     */
    private long custID;
    private long loyaltyFeatureID;
    private long pointTypeID;
    /**
     * A long, so it holds whole counts only. The setter stores any value, including a negative
     * one.
     */
    private long points;
    private long programID;
    /**
     * The only reference field here, and it stays null until setProgramName is called.
     */
    private String programName;
    private long scheduleID;

    public long getCustID() {
        return this.custID;
    }

    public long getLoyaltyFeatureID() {
        return this.loyaltyFeatureID;
    }

    public long getPointTypeID() {
        return this.pointTypeID;
    }

    public long getPoints() {
        return this.points;
    }

    public long getProgramID() {
        return this.programID;
    }

    public String getProgramName() {
        return this.programName;
    }

    public long getScheduleID() {
        return this.scheduleID;
    }

    public void setCustID(long custID) {
        this.custID = custID;
    }

    public void setLoyaltyFeatureID(long loyaltyFeatureID) {
        this.loyaltyFeatureID = loyaltyFeatureID;
    }

    public void setPointTypeID(long pointTypeID) {
        this.pointTypeID = pointTypeID;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setProgramID(long programID) {
        this.programID = programID;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setScheduleID(long scheduleID) {
        this.scheduleID = scheduleID;
    }

}
