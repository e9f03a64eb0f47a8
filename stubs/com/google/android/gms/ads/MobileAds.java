// Stand-in for play-services-ads (Google's Maven repository, not reachable): the older two-argument initialize
// that the app calls; it keeps the application id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String applicationCode;

    private MobileAds() {
    }

    /**
     * Only stores the id in this stub; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
        MobileAds.applicationCode = applicationCode;
    }

    public static String getApplicationCode() {
        return applicationCode;
    }
}
