// Stand-in for play-services-location (Google's Maven repository, not reachable): told of new locations.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
