/*
 * Builds a default ad request with no extra options and loads it into the given view. A null view
 * is ignored.
 */
package com.pelvivio.awo.mobile.ra.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner into an ad view, if the layout has one.
 */
public class AdUtils {

    public static void loadAd(AdView adView) {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
