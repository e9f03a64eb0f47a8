// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): the map's gesture and ornament settings, kept as set.
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;

public final class UiSettings {
    private final int[] compassMargins = new int[4];
    private Drawable compassImage;
    private boolean compassEnabled = true, logoEnabled = true, attributionEnabled = true;
    private boolean rotateGesturesEnabled = true, tiltGesturesEnabled = true, zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true, doubleTapGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * The settings in this stub are only stored; the SDK's UiSettings also applies them to the
     * compass, logo, attribution and gesture handling, while here nothing is shown, hidden or
     * blocked.
     */
    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins[0] = left;
        compassMargins[1] = top;
        compassMargins[2] = right;
        compassMargins[3] = bottom;
    }

    public int getCompassMarginLeft() {
        return compassMargins[0];
    }

    public int getCompassMarginTop() {
        return compassMargins[1];
    }

    public int getCompassMarginRight() {
        return compassMargins[2];
    }

    public int getCompassMarginBottom() {
        return compassMargins[3];
    }

    public void setCompassImage(Drawable compass) {
        this.compassImage = compass;
    }

    public Drawable getCompassImage() {
        return compassImage;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
        doubleTapGesturesEnabled = enabled;
    }

    public boolean isDoubleTapGesturesEnabled() {
        return doubleTapGesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        setRotateGesturesEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        setScrollGesturesEnabled(enabled);
        setDoubleTapGesturesEnabled(enabled);
    }
}
