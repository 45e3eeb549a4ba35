/*
 * OneSignal handler for incoming remote pushes. It hides the notification while AppActivity is in
 * the foreground and lets it show otherwise. If AppActivity's global is still set, it then decodes
 * the notification's additional data into parallel key and value arrays and passes them to the
 * native onPushRecieved.
 */
package melriria.app.nazotoki;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import jp.selvevik.globalClass.Global;



public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {
        System.out.println("OneSignal NotificationServiceExtension remoteNotificationReceived 受信");
        OSNotification notification = event.getNotification();
        Global.trace("OneSignal onPushRecieved 受信 getTitle:", notification.getTitle(), " getBody:", notification.getBody(), " getAdditionalData:", notification.getAdditionalData(), "  isForeGround:", AppActivity.isForeGround );
        // complete(null) suppresses display. It is called before the null check below, so the
        // event is completed even when no activity exists.
        if (AppActivity.isForeGround)
            event.complete(null);
        else
            event.complete(notification);
        if (AppActivity.staticGlobal == null) {
            Global.trace("OneSignal onPushRecieved 受信 staticGlobal = null");
            return;
        }
        // One-slot holders let jsonDecode replace the arrays. They start empty, so a push without
        // additional data still forwards zero keys and values.
        String[][] keys = new String[1][];
        keys[0] = new String[0];
        String[][]  values = new String[1][];
        values[0] = new String[0];
        if (notification.getAdditionalData() != null)
            AppActivity.staticGlobal.mNative.jsonDecode(notification.getAdditionalData().toString(), keys, values);
        AppActivity.staticGlobal.mNative.onPushRecieved(keys[0], values[0]);
    }
}
