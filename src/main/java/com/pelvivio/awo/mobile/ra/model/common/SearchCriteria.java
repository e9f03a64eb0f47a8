/*
 * Search and booking-flow state with dates, IDs, codes and flags, passed between Android
 * components as a Parcelable. writeToParcel writes strings, then longs, then dates as epoch
 * milliseconds, then booleans as bytes, and the Parcel constructor reads them back in that exact
 * order. Both dates must be non-null before parceling, because their time values are read
 * directly. CREATOR lets Android rebuild instances and arrays from a Parcel.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SearchCriteria implements Parcelable {
    private Date arriveDate;
    private String contractCode;
    private Date departDate;
    private boolean fromBookAgain;
    private boolean next;
    private String parentSiteName;
    private boolean fromCartFlow;
    private long facilityID;
    private long siteId;
    private String primRes;
    private boolean showSelSiteOnMap;
    private String primItemID;

    /**
     * Leaves both dates null and the numbers and flags at 0 and false; set the dates before
     * writing this to a Parcel.
     */
    public SearchCriteria() {
    }

    public Date getArriveDate() {
        return arriveDate;
    }

    public String getContractCode() {
        return contractCode;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public long getFacilityID() {
        return facilityID;
    }

    public String getParentSiteName() {
        return parentSiteName;
    }

    public String getPrimItemID() {
        return primItemID;
    }

    public String getPrimRes() {
        return primRes;
    }

    public long getSiteId() {
        return siteId;
    }

    public boolean isFromBookAgain() {
        return fromBookAgain;
    }

    public boolean isFromCartFlow() {
        return fromCartFlow;
    }

    public boolean isNext() {
        return next;
    }

    public boolean isShowSelSiteOnMap() {
        return showSelSiteOnMap;
    }

    public void setArriveDate(Date arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;
    }

    public void setFacilityID(long facilityID) {
        this.facilityID = facilityID;
    }

    public void setFromBookAgain(boolean fromBookAgain) {
        this.fromBookAgain = fromBookAgain;
    }

    public void setFromCartFlow(boolean fromCartFlow) {
        this.fromCartFlow = fromCartFlow;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public void setParentSiteName(String parentSiteName) {
        this.parentSiteName = parentSiteName;
    }

    public void setPrimItemID(String primItemID) {
        this.primItemID = primItemID;
    }

    public void setPrimRes(String primRes) {
        this.primRes = primRes;
    }

    public void setShowSelSiteOnMap(boolean showSelSiteOnMap) {
        this.showSelSiteOnMap = showSelSiteOnMap;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor; adding a field
        // means adding it at the same spot in both.
        dest.writeString(contractCode);
        dest.writeString(parentSiteName);
        dest.writeString(primRes);
        dest.writeString(primItemID);
        dest.writeLong(facilityID);
        dest.writeLong(siteId);
        // Dates go as milliseconds, so a null arriveDate or departDate throws here.
        dest.writeLong(arriveDate.getTime());
        dest.writeLong(departDate.getTime());
        // Each boolean is one byte, 1 or 0, because the class writes flags as bytes.
        dest.writeByte((byte) (fromBookAgain ? 1: 0));
        dest.writeByte((byte) (next ? 1: 0));
        dest.writeByte((byte) (fromCartFlow ? 1: 0));
        dest.writeByte((byte) (showSelSiteOnMap ? 1: 0));
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; dates come back as new Date objects
     * built from the stored milliseconds.
     */
    public SearchCriteria(Parcel in) {
        contractCode = in.readString();
        parentSiteName = in.readString();
        primRes = in.readString();
        primItemID = in.readString();
        facilityID = in.readLong();
        siteId = in.readLong();
        arriveDate = new Date(in.readLong());
        departDate = new Date(in.readLong());
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        fromBookAgain = in.readByte() != 0;
        next = in.readByte() != 0;
        fromCartFlow = in.readByte() != 0;
        showSelSiteOnMap = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild SearchCriteria objects and arrays.
     */
    public static final Creator<SearchCriteria> CREATOR = new Creator<SearchCriteria>() {
        @Override
        public SearchCriteria createFromParcel(Parcel in) {
            return new SearchCriteria(in);
        }

        @Override
        public SearchCriteria[] newArray(int size) {
            return new SearchCriteria[size];
        }
    };
}
