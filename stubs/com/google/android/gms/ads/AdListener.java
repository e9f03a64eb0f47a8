// Stand-in for play-services-ads (Google's Maven repository, not reachable): told what became of an ad request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
