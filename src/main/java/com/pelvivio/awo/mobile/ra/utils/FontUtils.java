/*
 * Loads Proxima Nova typefaces from the app's assets, chosen by a numeric style code, with
 * shortcuts for the regular and bold styles.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.pelvivio.awo.mobile.ra.RAApplication;

public class FontUtils {

    // static method to create the Typeface from assets
    public static Typeface getTypefaceByStyle(int typefaceStyle){

        Context context = RAApplication.getInstance().getApplicationContext();

        Typeface tf;

        // Code 1 gives Reg, 2 gives Bold, 4 gives Sbold and 5 gives Xbold; any other code, such as
        // 0 or 3, gives Light.
        switch (typefaceStyle){
            case 2:
                // Each call creates a new Typeface from the asset without caching it, and
                // createFromAsset throws a RuntimeException if the file is missing.
                tf =  Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Bold.otf");
                break;

            case 1:
                tf =  Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Reg.otf");
                break;

            case 4:
                tf =  Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Sbold.otf");
                break;

            case 5:
                tf =  Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Xbold.otf");
                break;

            default:
                tf =  Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Light.otf");
                break;
        }

        return tf;
    }

    public static Typeface getRegularTypeface() {
        return getTypefaceByStyle(1);
    }

    public static Typeface getBoldTypeface() {
        // Uses code 4, which loads the Sbold file rather than the Bold file used by code 2.
        return getTypefaceByStyle(4);
    }
}
