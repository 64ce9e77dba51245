package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' native ad. The stand-in loader never delivers one, so nothing
 * here implements it.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public abstract static class Image {
        /** The image's drawable. */
        public abstract Drawable a();
    }

    /** Destroys the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body text. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Icon. */
    public abstract Image f();

    /** Price. */
    public abstract String h();

    /** Star rating. */
    public abstract Double i();

    /** Store. */
    public abstract String j();

    /** Video controller. */
    public abstract VideoController k();
}
