// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): bitmap helpers (merging one bitmap onto another).
package com.mapbox.mapboxsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        return mergeBitmap(background, foreground, 0, 0);
    }

    /** A copy of the background with the foreground drawn on it at (left, top). */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground, float left, float top) {
        if (background == null || foreground == null) return null;
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, left, top, null);
        return result;
    }
}
