/*
 * Describes a location chosen in one of several ways, tagged by the type constants, with
 * coordinates, an address and optional facility id, contract code, state and place id. It is
 * Parcelable so it can be sent between Android components. isSame compares two locations by type,
 * exact coordinates and address only. A new instance starts as type GPS with zero coordinates
 * until its setters are called.
 */
package com.pelvivio.awo.mobile.ra.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RALocation implements Cloneable, Parcelable {

    // Globals
    // -------------------------------------------------------------------------------
    public static final int GPS = 0, STATE = 1, CAMPGROUND = 2, GOOGLE_PLACES = 3, NEARBY = 4;
    private String address;
    private double latitude;
    private double longitude;
    private long facilityId;
    private String contractCode;
    private String state;
    private int type = GPS;
    private String googlePlaceId;

    // Constructors
    // -------------------------------------------------------------------------------
    public RALocation() {
    }

    /**
     * Builds a coordinate-only location. It sets type to GPS explicitly, although GPS is also the
     * field default.
     */
    public RALocation(double latitude, double longitude) {
        type = GPS;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Longitude is read before latitude to mirror the order in writeToParcel. Swapping only one
     * side would silently exchange the two coordinates.
     */
    protected RALocation(Parcel in) {
        address = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        facilityId = in.readLong();
        contractCode = in.readString();
        state = in.readString();
        type = in.readInt();
        googlePlaceId = in.readString();
    }

    // Getters
    // -------------------------------------------------------------------------------
    public String getAddress() {
        return address;
    }

    public String getContractCode() {
        return contractCode;
    }

    public long getFacilityId() {
        return facilityId;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * Ignores facilityId, contractCode, state and googlePlaceId, so two locations that differ only
     * in those fields count as the same.
     */
    public boolean isSame(RALocation loc) {
        if (null == loc) return false;
        if(type != loc.type) return false;
        // Uses exact double comparison, so coordinates that differ by any rounding amount, such as
        // 0.1 + 0.2 against 0.3, count as different.
        if(latitude != loc.latitude) return false;
        if(longitude != loc.longitude) return false;
        // Compares addresses only when this object's address is non-null. With coordinates equal,
        // a null address here against "X" there returns true, but the reverse call returns false.
        if(null != address && !address.equals(loc.address)) return false;
        return true;
    }

    // Setters
    // -------------------------------------------------------------------------------
    public void setAddress(String address) {
        this.address = address;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setFacilityId(long facilityId) {
        this.facilityId = facilityId;
    }

    public void setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    // Parcelable Overrides
    // -------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeLong(facilityId);
        dest.writeString(contractCode);
        dest.writeString(state);
        dest.writeInt(type);
        dest.writeString(googlePlaceId);
    }

    public static final Creator<RALocation> CREATOR = new Creator<RALocation>() {
        @Override
        public RALocation createFromParcel(Parcel in) {
            return new RALocation(in);
        }

        @Override
        public RALocation[] newArray(int size) {
            return new RALocation[size];
        }
    };

    /**
     * The copy is shallow, but every field is either a primitive or an immutable String, so the
     * copy is independent of the original.
     */
    @Override
    public RALocation clone() throws CloneNotSupportedException {
        return (RALocation) super.clone();
    }
}
