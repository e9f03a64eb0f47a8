/*
 * status stays a raw string and is not checked here, so predictions may be null or empty whatever
 * status says.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.place;

import java.util.List;

/**
 * Answer of the places autocomplete service: its status and its predictions.
 */
public class PlaceResult {
    private String status;
    private List<Prediction> predictions;

    public String getStatus() {
        return status;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
