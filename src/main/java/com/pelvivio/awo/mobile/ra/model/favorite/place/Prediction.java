/*
 * Gson's @SerializedName maps the snake_case JSON keys place_id and structured_formatting onto
 * camelCase fields; without it those fields would stay null.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.place;

import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete prediction.
 */
public class Prediction {
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("structured_formatting")
    private Structured structuredFormatting;

    public String getPlaceId() {
        return placeId;
    }

    public Structured getStructuredFormatting() {
        return structuredFormatting;
    }
}
