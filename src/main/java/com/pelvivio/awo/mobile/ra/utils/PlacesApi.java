/*
 * Asks the Places client for one place by id, requesting only its id, name and coordinates. The
 * result arrives asynchronously through PlaceCallback. A new client is created from the
 * application instance on each call.
 */
package com.pelvivio.awo.mobile.ra.utils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.pelvivio.awo.mobile.ra.RAApplication;

import java.util.Arrays;

/**
 * Looks up a Google place (id, name and coordinates) by its place id.
 */
public class PlacesApi {

    public interface PlaceCallback {
        void onSuccess(Place place);

        void onError(int code, String message);
    }

    /**
     * On failure, the code is the ApiException's status code, or 0 for any other exception, and
     * the message comes from the exception. Both listeners call the callback directly, so it must
     * not be null.
     */
    public static void fetchPlace(String placeId, final PlaceCallback callback) {
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId,
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));
        Places.createClient(RAApplication.getInstance()).fetchPlace(request)
                .addOnSuccessListener(response -> callback.onSuccess(response.getPlace()))
                .addOnFailureListener(e -> callback.onError(e instanceof ApiException
                        ? ((ApiException) e).getStatusCode() : 0, e.getMessage()));
    }
}
