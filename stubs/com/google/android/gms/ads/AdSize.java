package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' banner size: an adaptive banner as wide as asked, in dp.
 */
public class AdSize {
    public final int width;

    AdSize(int width) {
        this.width = width;
    }

    /** The anchored adaptive banner size for this width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
