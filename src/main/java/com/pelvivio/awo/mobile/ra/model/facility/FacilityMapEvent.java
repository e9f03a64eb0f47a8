/*
 * Carries a facility name and a latitude/longitude pair, and can be passed between Android
 * components as a Parcelable. writeToParcel flattens the three fields, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in the same order.
 */
package com.pelvivio.awo.mobile.ra.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class FacilityMapEvent implements Parcelable
{
    private String facilityName;
    private double lat;
    private double lon;

    public FacilityMapEvent(String name, double lat, double lon)
    {
        facilityName = name;
        this.lat = lat;
        this.lon = lon;
    }

    public String getFacilityName()
    {
        return facilityName;
    }

    public double getLat()
    {
        return lat;
    }

    public double getLon()
    {
        return lon;
    }

    public void setFacilityName(String facilityName)
    {
        this.facilityName = facilityName;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public void setLon(double lon)
    {
        this.lon = lon;
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here (name, lat, lon) must match the read order in the Parcel
        // constructor; changing one side alone would put values in the wrong fields.
        dest.writeString(facilityName);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    protected FacilityMapEvent(Parcel in)
    {
        this.facilityName = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    /**
     * Android finds this static field by name to unmarshal instances; it hands each Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<FacilityMapEvent> CREATOR = new Parcelable.Creator<FacilityMapEvent>()
    {
        @Override
        public FacilityMapEvent createFromParcel(Parcel source)
        {
            return new FacilityMapEvent(source);
        }

        @Override
        public FacilityMapEvent[] newArray(int size)
        {
            return new FacilityMapEvent[size];
        }
    };
}
