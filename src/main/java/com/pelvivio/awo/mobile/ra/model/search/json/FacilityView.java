/*
 * Describes one facility as returned by a search: identity, types, image, distance, rating, links,
 * coordinates, day-use and map flags, state codes and availability. Nearly every member is a plain
 * getter or setter over its field, and lists and nested objects are stored and returned by
 * reference with no copy. The one computed member is isFavorite, which also asks AppUtils whether
 * a user is logged in, so its result can change with login state even when no field changes.
 * Rating and its SummaryBean hold the rating totals and a per-value breakdown.
 */
package com.pelvivio.awo.mobile.ra.model.search.json;

import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoordinates;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.List;

public class FacilityView {
    private long id;
    private String name;
    private boolean ratingSupport;
    private List<String> facilityTypes;
    private String imageURL;
    /**
     * Kept apart from availability below: isAvailable reads only this boolean and never consults
     * availability.isAvailable(), so the two can disagree.
     */
    private boolean available;
    /**
     * Stored exactly as given; no distance is computed anywhere in this class.
     */
    private double proximity;
    private Rating rating;
    private String baseURL;
    private CallToAction cta;
    private String actvAdvInd;
    private FacilityAffiliation affiliation;
    private GeoCoordinates coordinates;
    private String contrCode;
    private boolean dayUse;
    private boolean dayUseOnly;
    private boolean hiddenOnMap;
    private String webAddress;
    private boolean verifiableAvailability;
    private boolean crossOverCustomLanding;
    private List<String> stateCodes;
    /**
     * Nested result with its own reservable type and flag; it may be null when nothing has set it.
     */
    private AvailabilityResult availability;
    /**
     * Raw value from setFavorite; reads of it go through isFavorite, which gates it on login
     * state.
     */
    private boolean favorite;

    public String getActvAdvInd() {
        return actvAdvInd;
    }

    public FacilityAffiliation getAffiliation() {
        return affiliation;
    }

    public AvailabilityResult getAvailability() {
        return availability;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getContrCode() {
        return contrCode;
    }

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    public CallToAction getCta() {
        return cta;
    }

    public List<String> getFacilityTypes() {
        return facilityTypes;
    }

    public long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public double getProximity() {
        return proximity;
    }

    public Rating getRating() {
        return rating;
    }

    public List<String> getStateCodes() {
        return stateCodes;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isCrossOverCustomLanding() {
        return crossOverCustomLanding;
    }

    public boolean isDayUse() {
        return dayUse;
    }

    public boolean isDayUseOnly() {
        return dayUseOnly;
    }

    /**
     * Short-circuits on AppUtils.isLoggedIn(), so the stored flag counts only while a user is
     * logged in. For example, with favorite set true, this returns false while logged out and true
     * once logged in, with no setter call in between.
     */
    public boolean isFavorite() {
        return AppUtils.isLoggedIn() && favorite;
    }

    public boolean isHiddenOnMap() {
        return hiddenOnMap;
    }

    public boolean isRatingSupport() {
        return ratingSupport;
    }

    public boolean isVerifiableAvailability() {
        return verifiableAvailability;
    }

    public void setActvAdvInd(String actvAdvInd) {
        this.actvAdvInd = actvAdvInd;
    }

    public void setAffiliation(FacilityAffiliation affiliation) {
        this.affiliation = affiliation;
    }

    public void setAvailability(AvailabilityResult availability) {
        this.availability = availability;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setContrCode(String contrCode) {
        this.contrCode = contrCode;
    }

    public void setCoordinates(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setCrossOverCustomLanding(boolean crossOverCustomLanding) {
        this.crossOverCustomLanding = crossOverCustomLanding;
    }

    public void setCta(CallToAction cta) {
        this.cta = cta;
    }

    public void setDayUse(boolean dayUse) {
        this.dayUse = dayUse;
    }

    public void setDayUseOnly(boolean dayUseOnly) {
        this.dayUseOnly = dayUseOnly;
    }

    public void setFacilityTypes(List<String> facilityTypes) {
        this.facilityTypes = facilityTypes;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setHiddenOnMap(boolean hiddenOnMap) {
        this.hiddenOnMap = hiddenOnMap;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProximity(double proximity) {
        this.proximity = proximity;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setRatingSupport(boolean ratingSupport) {
        this.ratingSupport = ratingSupport;
    }

    public void setStateCodes(List<String> stateCodes) {
        this.stateCodes = stateCodes;
    }

    public void setVerifiableAvailability(boolean verifiableAvailability) {
        this.verifiableAvailability = verifiableAvailability;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }
    /**
     * Rating figures for the facility. averageValue is stored as given rather than computed from
     * totalValue and totalCount, so all three stay whatever their setters last received.
     */
    static public class Rating {
        private long totalValue;
        private long totalCount;
        private double averageValue;
        /**
         * Per-value breakdown entries; null until setSummary runs.
         */
        private List<SummaryBean> summary;


        public double getAverageValue() {
            return averageValue;

        }

        public List<SummaryBean> getSummary() {
            return summary;
        }

        public long getTotalCount() {
            return totalCount;
        }

        public long getTotalValue() {
            return totalValue;
        }

        public void setAverageValue(double averageValue) {
            this.averageValue = averageValue;
        }

        public void setSummary(List<SummaryBean> summary) {
            this.summary = summary;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalValue(long totalValue) {
            this.totalValue = totalValue;
        }

        /**
         * One breakdown row: a rating value, how many ratings had it and its percentage, all held
         * as ints exactly as set, with no check that percentages add up.
         */
        public static class SummaryBean {
            private int count;
            private int percentage;
            private int value;

            public int getCount() {
                return count;
            }

            public int getPercentage() {
                return percentage;
            }

            public int getValue() {
                return value;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setPercentage(int percentage) {
                this.percentage = percentage;
            }

            public void setValue(int value) {
                this.value = value;
            }

        }

    }

}
