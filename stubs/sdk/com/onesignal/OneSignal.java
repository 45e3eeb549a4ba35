/* Stand-in for the OneSignal 4.x SDK (a push service whose server cannot be reached here): only what the app calls. */
package com.onesignal;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    private static Application process;
    private static Context context;
    private static String appId;
    private static boolean pushDisabled, unsubscribeWhenDisabled;
    private static final Map<String, String> tags = new HashMap<String, String>();

    /** The state below belongs to the running app: a new process starts with none. */
    private static void inProcess() {
        if (process == ActivityThread.currentApplication()) return;
        process = ActivityThread.currentApplication();
        context = null;
        appId = null;
        pushDisabled = unsubscribeWhenDisabled = false;
        tags.clear();
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) { }

    public static void initWithContext(Context appContext) {
        inProcess();
        context = appContext.getApplicationContext();
    }

    public static void setAppId(String id) {
        inProcess();
        appId = id;
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean set) {
        inProcess();
        unsubscribeWhenDisabled = set;
    }

    public static void sendTag(String key, String value) {
        inProcess();
        tags.put(key, value);
    }

    /** The server's side, for tests: the tags this device has sent. */
    public static Map<String, String> getSentTags() {
        inProcess();
        return tags;
    }

    public static void disablePush(boolean disable) {
        inProcess();
        pushDisabled = disable;
    }

    /** null until initWithContext, as OneSignal answers. */
    public static OSDeviceState getDeviceState() {
        inProcess();
        if (context == null) return null;
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return new OSDeviceState(appId != null && !pushDisabled && (enabled || !unsubscribeWhenDisabled), enabled);
    }

    /**
     * The push service's part: a push arrives and goes to the extension the manifest names, which
     * decides whether it shows. With no extension it is shown.
     */
    public static void deliverPush(Context context, String title, String body, JSONObject data) throws Exception {
        OSNotification notification = new OSNotification(title, body, data);
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(context, notification);
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String extension = metaData == null ? null : metaData.getString("com.onesignal.NotificationServiceExtension");
        if (extension == null) {
            event.complete(notification);
            return;
        }
        ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance())
                .remoteNotificationReceived(context, event);
    }
}
