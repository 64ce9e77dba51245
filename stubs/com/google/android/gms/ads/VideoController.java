package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' video controller: the stand-in ads hold no video.
 */
public class VideoController {

    /** Whether the ad has video content: never, here. */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
