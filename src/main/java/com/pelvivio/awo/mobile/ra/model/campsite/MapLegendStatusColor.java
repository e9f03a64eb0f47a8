/*
 * Pairs a legend label with a color resource id. getColor returns the @ColorRes id, not a resolved
 * color, so it must be resolved through resources before drawing.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import androidx.annotation.ColorRes;

/**
 * One status of the map legend: its label and its colour resource.
 */
public class MapLegendStatusColor {
    private String label;
    private int color;

    public MapLegendStatusColor(String label, @ColorRes int color) {
        this.label = label;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
