package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener: every callback is empty, and the stand-in ads never
 * call them.
 */
public class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad left the application. */
    public void d() {
    }

    /** The ad was loaded. */
    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
