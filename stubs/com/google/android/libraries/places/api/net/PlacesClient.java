// Stand-in for Google Places (com.google.android.libraries.places:places, not reachable; place details come from
// Google's servers): the client. A fetch asks the place-details web service for the place's name and location, on
// the host that the system property "ra.origin" names (the backend stand-in) or else on Google's; the task fails
// with a network error (ApiException, status 7) when the service can't be reached, and with status 13 (error)
// when it answers with a status other than OK (unknown place id, key refused).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public interface PlacesClient {
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class Web implements PlacesClient {
        private final String apiKey;

        public Web(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return new Task<FetchPlaceResponse>() {
                {
                    new Thread(() -> {
                        try {
                            complete(FetchPlaceResponse.newInstance(lookUp(request.getPlaceId())), null);
                        } catch (ApiException e) {
                            complete(null, e);
                        }
                    }).start();
                }
            };
        }

        private Place lookUp(String placeId) throws ApiException {
            String origin = System.getProperty("ra.origin");
            String host = origin == null || origin.isEmpty() ? "https://maps.googleapis.com" : origin.replaceAll("/+$", "");
            JsonObject body;
            try {
                URL url = new URL(host + "/maps/api/place/details/json?place_id=" + encode(placeId)
                        + "&fields=place_id,name,geometry,formatted_address&key=" + encode(apiKey));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    body = JsonParser.parseReader(in).getAsJsonObject();
                }
            } catch (IOException | RuntimeException e) {
                throw new ApiException(7, "Places API can't be reached for " + placeId);
            }
            String status = body.has("status") ? body.get("status").getAsString() : "";
            if (!"OK".equals(status)) throw new ApiException(13, status + " for " + placeId);
            JsonObject result = body.getAsJsonObject("result");
            JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
            return Place.of(result.get("place_id").getAsString(), result.get("name").getAsString(),
                    new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble()),
                    result.has("formatted_address") ? result.get("formatted_address").getAsString() : null);
        }

        private static String encode(String value) throws IOException {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        }
    }
}
