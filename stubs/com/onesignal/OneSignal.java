package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal push notifications, which are not served here: the settings are kept and
 * initialising registers with no server.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init() {
        }
    }
}
