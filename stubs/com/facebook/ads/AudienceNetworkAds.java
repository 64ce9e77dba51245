package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network, which is not served here: initialising does nothing.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
