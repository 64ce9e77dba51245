package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's native banner: a load never fills, so the listener is
 * never told of an ad and the banner slot stays empty.
 */
public class NativeBannerAd implements Ad {
    public final String placementId;
    public NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
