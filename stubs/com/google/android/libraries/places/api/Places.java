// Stand-in for Google Places (com.google.android.libraries.places:places, on Google's Maven repository, not
// reachable; place search needs Google's servers): notes that it was initialized, with its key, and makes clients.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;
    private static String key;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        // The app's key is hidden in its code and stays undecoded here: the stand-in takes any key.
        initialized = true;
        key = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient.Web(key);
    }
}
