/*
 * Returns true when either the GPS or the network provider is enabled. A null context or a missing
 * location service gives false instead of an exception. It does not check permission or whether a
 * fix is available.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device can give a location: the GPS or the network provider is on.
 */
public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
