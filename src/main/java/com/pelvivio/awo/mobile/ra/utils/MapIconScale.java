/*
 * Each constant pairs a short code with a size multiplier.
 */
package com.pelvivio.awo.mobile.ra.utils;

/**
 * Icon scales a GIS map can ask for (its scale type code) and the factor each applies to the
 * icon and label sizes. An unknown code keeps the size.
 */
public enum MapIconScale {
    SMALL("S", 0.75f), MEDIUM("M", 1f), LARGE("L", 1.25f), EXTRA_LARGE("XL", 1.5f);

    private final String code;
    private final float scale;

    MapIconScale(String code, float scale) {
        this.code = code;
        this.scale = scale;
    }

    /**
     * Matches either the code or the constant name, ignoring case, so "xl", "XL" and "extra_large"
     * all give 1.5. Null or an unknown code gives 1.
     */
    public static float getIconScale(String code) {
        for (MapIconScale iconScale : values()) {
            if (iconScale.code.equalsIgnoreCase(code) || iconScale.name().equalsIgnoreCase(code)) {
                return iconScale.scale;
            }
        }
        return 1f;
    }
}
