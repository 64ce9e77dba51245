package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native ad templates' style: no style values are set by the app.
 */
public class NativeTemplateStyle {

    public static class Builder {
        /** Builds the style. */
        public NativeTemplateStyle a() {
            return new NativeTemplateStyle();
        }
    }
}
