/*
 * Holds a set of search criteria (integer, string, string-list and date values) that can be passed
 * between Android components as a Parcelable and copied with clone. Integer criteria use 0, and
 * string or list criteria use null or empty, to mean "not set"; noDateSelected and nothingSelected
 * test for exactly those values. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them, because a Parcel carries no field names.
 */
package com.pelvivio.awo.mobile.ra.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.List;

public class RAFilter implements Cloneable, Parcelable {

    // Globals
    // -------------------------------------------------------------------------------
    private int siteType;
    private String avType;
    private int occupants;
    private int ecHookUp;
    private int feet;
    private String interest;
    private String facilityType;
    private List<String> ehTypes;
    private Date arriveDate;
    private Date departDate;

    // Constructors
    // -------------------------------------------------------------------------------
    public RAFilter() {
    }

    /**
     * Rebuilds a filter from a Parcel filled by writeToParcel. Each read must stay in the same
     * position as its write, or every later field gets the wrong value.
     */
    protected RAFilter(Parcel in) {
        siteType = in.readInt();
        avType = in.readString();
        occupants = in.readInt();
        ecHookUp = in.readInt();
        feet = in.readInt();
        interest = in.readString();
        facilityType = in.readString();
        ehTypes = in.createStringArrayList();
        long tmpArriveDate = in.readLong();
        // A stored 0 maps back to null, which matches how writeToParcel encodes a null date. A
        // Date at exactly epoch millisecond 0 therefore also reads back as null.
        arriveDate = tmpArriveDate == 0 ? null : new Date(tmpArriveDate);
        long tmpDepartDate = in.readLong();
        departDate = tmpDepartDate == 0 ? null : new Date(tmpDepartDate);
    }

    public Date getArriveDate() {
        return arriveDate;
    }

    public String getAvType() {
        return avType;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public int getECHookUp() {
        return ecHookUp;
    }

    public List<String> getEhTypes() {
        return ehTypes;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public int getFeet() {
        return feet;
    }

    public String getInterest() {
        return interest;
    }

    public int getOccupants() {
        return occupants;
    }

    public int getSiteType() {
        return siteType;
    }

    /**
     * Returns true only when both dates are null. A filter with just an arrival date returns
     * false.
     */
    public boolean noDateSelected() {
        return null == arriveDate && null == departDate;
    }

    /**
     * Returns false at the first criterion that holds a non-default value. TextUtils.isEmpty
     * treats null and "" alike, and ehTypes counts as unset when it is null or empty. For example,
     * a filter whose only change is feet = 30 passes every earlier check and returns false at the
     * feet check.
     */
    public boolean nothingSelected() {
        // if nothing has been set
        if (null != arriveDate || null != departDate) return false;
        if (0 != siteType) return false;
        if (!TextUtils.isEmpty(avType)) return false;
        if (0 != occupants) return false;
        if (0 != ecHookUp) return false;
        if (0 != feet) return false;
        if (!TextUtils.isEmpty(interest)) return false;
        if(!TextUtils.isEmpty(facilityType)) return false;
        if (null != ehTypes && ehTypes.size() > 0) return false;

        return true;
    }

    // Setters/Getters
    // -------------------------------------------------------------------------------
    public void setArriveDate(Date arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setAvType(String avType) {
        this.avType = avType;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;
    }

    public void setECHookUp(int ecHookUp) {
        this.ecHookUp = ecHookUp;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * filter and in any parcel written afterward.
     */
    public void setEhTypes(List<String> ehTypes) {
        this.ehTypes = ehTypes;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public void setFeet(int feet) {
        this.feet = feet;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setOccupants(int occupants) {
        this.occupants = occupants;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    // Parcelable Overrides
    // -------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(siteType);
        dest.writeString(avType);
        dest.writeInt(occupants);
        dest.writeInt(ecHookUp);
        dest.writeInt(feet);
        dest.writeString(interest);
        dest.writeString(facilityType);
        dest.writeStringList(ehTypes);
        // A null date is written as 0 so that every slot is always one long. The constructor turns
        // 0 back into null.
        dest.writeLong(arriveDate == null ? 0 : arriveDate.getTime());
        dest.writeLong(departDate == null ? 0 : departDate.getTime());
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild filters and to allocate arrays of them.
     */
    public static final Creator<RAFilter> CREATOR = new Creator<RAFilter>() {
        @Override
        public RAFilter createFromParcel(Parcel in) {
            return new RAFilter(in);
        }

        @Override
        public RAFilter[] newArray(int size) {
            return new RAFilter[size];
        }
    };

    /**
     * Object.clone makes a shallow copy: the ehTypes list and both Date objects are shared with
     * the original, so changing one of them in place affects both filters.
     */
    @Override
    public RAFilter clone() {
        try {
            return (RAFilter) super.clone();
        }
        catch (CloneNotSupportedException e) {
            Log.e("RAFiler", "clone failed: " + e.toString());
            return this;
        }
    }
}
