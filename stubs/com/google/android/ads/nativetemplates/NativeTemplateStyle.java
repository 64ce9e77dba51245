package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native ad templates' style: no style values are set by the app.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
