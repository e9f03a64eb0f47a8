// Stand-in for Google Places (com.google.android.libraries.places:places, not reachable): a place's details.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();

    public abstract String getAddress();

    public static Place of(String id, String name, LatLng latLng, String address) {
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public String getAddress() {
                return address;
            }
        };
    }

    /**
     * Only four fields exist in this stub; the real Place.Field has many more.
     */
    public enum Field {ID, NAME, LAT_LNG, ADDRESS}
}
