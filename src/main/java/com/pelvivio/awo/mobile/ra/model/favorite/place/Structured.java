/*
 * As in Prediction, @SerializedName ties main_text and secondary_text to these fields; renaming a
 * field keeps working, but changing an annotation value stops that key from filling it.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.place;

import com.google.gson.annotations.SerializedName;

/**
 * The main and secondary text of a prediction.
 */
public class Structured {
    @SerializedName("main_text")
    private String mainText;
    @SerializedName("secondary_text")
    private String secondaryText;

    public String getMainText() {
        return mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
