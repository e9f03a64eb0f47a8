// Stand-in for play-services-location (Google's Maven repository, not reachable; Play services can't run under
// Robolectric): the fused location API answered by the platform's LocationManager (GPS, network and passive
// providers), which Robolectric's shadows can feed.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new PlatformFusedLocation();

    private LocationServices() {
    }

    @SuppressLint("MissingPermission")
    private static final class PlatformFusedLocation implements FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last-known location among the providers; needs a connected client, as the API does. */
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            LocationManager manager = manager(client);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return best;
        }

        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            removeLocationUpdates(client, listener);
            LocationManager manager = manager(client);
            // Only one platform provider is used in this stub: GPS for PRIORITY_HIGH_ACCURACY,
            // network for every other priority, and passive when that provider is absent. The
            // fastest interval is ignored, whereas the real fused provider blends sources and
            // honours it.
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!manager.getAllProviders().contains(provider)) provider = LocationManager.PASSIVE_PROVIDER;
            android.location.LocationListener platformListener = listener::onLocationChanged;
            listeners.put(listener, platformListener);
            manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                    platformListener, Looper.getMainLooper());
            // Like the fused provider, hand on the newest fix already known at once, then new ones as they come.
            Location known = getLastLocation(client);
            if (known != null) new Handler(Looper.getMainLooper()).post(() -> {
                if (listeners.get(listener) == platformListener) listener.onLocationChanged(known);
            });
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platformListener = listeners.remove(listener);
            if (platformListener != null) manager(client).removeUpdates(platformListener);
        }
    }
}
