/* Stand-in for the OneSignal 4.x SDK (a push service whose server cannot be reached here): only what the app calls. */
package com.onesignal;

public class OSDeviceState {
    private final boolean subscribed, notificationsEnabled;

    OSDeviceState(boolean subscribed, boolean notificationsEnabled) {
        this.subscribed = subscribed;
        this.notificationsEnabled = notificationsEnabled;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean areNotificationsEnabled() {
        return notificationsEnabled;
    }
}
