/*
 * Pairs a display label with an int image resource id. Both are set in the constructor and can be
 * changed afterwards.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

public class MapStyle {
    private String label;
    private int imageResId;

    /**
     * Stores both values as given, with no check on either.
     */
    public MapStyle(String label, int imageResId) {
        this.label = label;
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getLabel() {
        return label;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
