/*
 * Holds one point as numeric latitude and longitude, plus text forms of each in decimal and in
 * degree-minute-second style. Every field has its own setter and none updates another, so setting
 * latitude leaves latitudeDec and latitudeDegMinSec unchanged. Unset numbers read as 0.0, and
 * unset text stays null.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class GeoCoordinates {

    private double latitude;
    /**
     * Text forms are stored as given, not derived from the double fields.
     */
    private String latitudeDec;
    private String latitudeDegMinSec;
    private double longitude;
    private String longitudeDec;
    private String longitudeDegMinSec;

    public double getLatitude() {
        return latitude;
    }

    public String getLatitudeDec() {
        return latitudeDec;
    }

    public String getLatitudeDegMinSec() {
        return latitudeDegMinSec;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLongitudeDec() {
        return longitudeDec;
    }

    public String getLongitudeDegMinSec() {
        return longitudeDegMinSec;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeDec(String latitudeDec) {
        this.latitudeDec = latitudeDec;
    }

    public void setLatitudeDegMinSec(String latitudeDegMinSec) {
        this.latitudeDegMinSec = latitudeDegMinSec;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeDec(String longitudeDec) {
        this.longitudeDec = longitudeDec;
    }

    public void setLongitudeDegMinSec(String longitudeDegMinSec) {
        this.longitudeDegMinSec = longitudeDegMinSec;
    }
}
