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
        // complete(null) keeps the notification hidden while the app is in the foreground. In the
        // background it is shown as normal.
        if (AppActivity.isForeGround)
            event.complete(null);
        else
            event.complete(notification);
        // Additional data reaches the native side only while an AppActivity exists. Otherwise it
        // is dropped after display.
        if (AppActivity.staticStates == null) {
            Global.trace("OneSignal onPushRecieved 受信 staticGlobal = null");
            return;
        }
        // The one-element arrays are out-parameters for jsonDecode. They start as empty arrays, so
        // onPushRecieved never gets null from them unless jsonDecode stores null.
        String[][] outArray = new String[1][];
        outArray[0] = new String[0];
        String[][]  outArray2 = new String[1][];
        outArray2[0] = new String[0];
        if (notification.getAdditionalData() != null)
            AppActivity.staticStates.mNative.jsonDecode(notification.getAdditionalData().toString(), outArray, outArray2);
        AppActivity.staticStates.mNative.onPushRecieved(outArray[0], outArray2[0]);
    }
}
