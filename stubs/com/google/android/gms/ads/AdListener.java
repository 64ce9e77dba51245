package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener: every callback is empty, and the stand-in ads never
 * call them.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
