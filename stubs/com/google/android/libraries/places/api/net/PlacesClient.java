// Stand-in for Google Places (com.google.android.libraries.places:places, not reachable; place details come from
// Google's servers): the client; offline, each fetch fails with a network error (ApiException, status 7).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PlacesClient {
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class Offline implements PlacesClient {
        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.forException(new ApiException(7, "Places API can't be reached for " + request.getPlaceId()));
        }
    }
}
