package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial (ad services are not rebuilt here). It never fills: no ad
 * loads, so its listener is never called and nothing is shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
