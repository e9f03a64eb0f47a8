// Stand-in for mapbox-android-accounts (com.mapbox.mapboxsdk:mapbox-android-accounts, not served here): makes the
// end-user id and the SKU session token (a plain random id and a token that carries it with the time).
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public final class MapboxAccounts {
    private MapboxAccounts() {
    }

    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    public static String obtainNavigationSkuUserToken(String endUserId) {
        return "101" + Long.toString(System.currentTimeMillis(), 36) + endUserId.replace("-", "");
    }
}
