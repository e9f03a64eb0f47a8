/*
 * A list of Places, each a name with state and country names and a position; the list is returned
 * as stored and may be null.
 */
package com.pelvivio.awo.mobile.ra.model.search.json;

import java.util.List;

/**
 * Places matching a search term.
 */
public class PlacesResult {
    private List<Places> results;

    public List<Places> getResults() {
        return results;
    }

    public static class Places {
        private String name;
        private String stateName;
        private String countryName;
        /**
         * Named lng here, while GeoPoint and GisMapInfo.Center use lon.
         */
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCountryName() {
            return countryName;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
