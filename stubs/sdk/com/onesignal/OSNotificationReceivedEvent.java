/* Stand-in for the OneSignal 4.x SDK (a push service whose server cannot be reached here): only what the app calls. */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class OSNotificationReceivedEvent {
    private static int nextId = 1;
    private final Context context;
    private final OSNotification notification;

    OSNotificationReceivedEvent(Context context, OSNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** The notification given is shown on the system tray; null shows none. */
    public void complete(OSNotification shown) {
        if (shown == null) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("onesignal", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(nextId++, new NotificationCompat.Builder(context, "onesignal")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(shown.getTitle())
                .setContentText(shown.getBody())
                .build());
    }
}
