package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the native ad templates' view: an empty frame that keeps its style and ad; the
 * stand-in loader never delivers an ad, so it stays empty.
 */
public class TemplateView extends FrameLayout {
    public NativeTemplateStyle styles;
    public UnifiedNativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
