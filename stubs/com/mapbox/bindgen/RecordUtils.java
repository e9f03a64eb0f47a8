// Stand-in for Mapbox's native-binding support (com.mapbox.bindgen, not served on its own): formats a record field
// for toString().
package com.mapbox.bindgen;

import java.util.Arrays;

public final class RecordUtils {
    private RecordUtils() {
    }

    public static String fieldToString(Object field) {
        if (field instanceof Object[]) return Arrays.deepToString((Object[]) field);
        return String.valueOf(field);
    }
}
