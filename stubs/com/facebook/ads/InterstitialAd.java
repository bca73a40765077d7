package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (ad services are not rebuilt here). It never
 * fills: no ad loads, so its listener is never called and nothing is shown.
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
