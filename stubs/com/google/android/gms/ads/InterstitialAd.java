package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' full-screen ad: a load never fills, so it is never loaded and
 * never shows.
 */
public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void show() {
    }
}
