/*
 * Main activity that adds alarm setup, lifecycle tracking for push delivery, OneSignal push
 * control and notification checks on top of CommonActivity. onCreate builds the AlarmUtility and
 * publishes global and the foreground flag into statics that NotificationServiceExtension reads;
 * onStart, onStop and onDestroy keep those statics current. The push_ methods wrap OneSignal
 * calls, and push_init applies the stored user choice before OneSignal starts. push_isAllow
 * combines the system-wide notification switch with a per-channel importance check.
 */
package melriria.app.nazotoki;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.onesignal.OneSignal;

import java.util.List;

import jp.selvevik.globalClass.Global;

import melriria.app.common.CommonActivity;



public class AppActivity extends CommonActivity {
    /**
     * Static so NotificationServiceExtension can read them without an instance. isForeGround is
     * true between onStart and onStop. staticGlobal becomes null in onDestroy.
     */
    static boolean isForeGround;
    static Global staticGlobal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global.alarm = new jp.selvevik.globalClass.AlarmUtility(this, AppActivity.class, AlarmReceiver.class, global);
        AppActivity.staticGlobal = global;
        isForeGround = true;
        // These keys and IDs are assigned only after CommonActivity.onCreate has already run start
        // and initActivity.
        nendRectKey = "YOUR_NEND_RECT_API_KEY";
        nendRectID = 0;
        nendRewardKey = "YOUR_NEND_REWARD_API_KEY";
        nendRewardID = 0;
    }
    @Override
    protected void onStart() {
        // staticGlobal is cleared only in onDestroy, so setting it again here and in onStop keeps
        // it non-null for as long as the activity lives.
        AppActivity.staticGlobal = global;
        isForeGround = true;
        super.onStart();
    }
    @Override
    protected void onStop() {
        AppActivity.staticGlobal = global;
        isForeGround = false;
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        AppActivity.staticGlobal = null;
        isForeGround = false;
        super.onDestroy();
    }
    @Override
    public void push_init() {
        Global.trace("OneSignal push_init");
        // Any stored value other than 1 disables push before OneSignal is initialised.
        if (global.util.getPreferencesInt("push", "userAllow") != 1)
            push_setSubscription(false);
        // Logs everything to logcat but shows no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
    }
    @Override
    public void push_setTag(String key, String value) {
        OneSignal.sendTag(key, value);
        Global.trace("OneSignal push_setTag", key, value);
    }
    @Override
    public void push_showSettingPage() {
        // Below API 21, the app-details page opens. From API 21 on, the notification settings page
        // opens instead, and the package name is given under both extra keys the settings screen
        // may read.
        if (Build.VERSION.SDK_INT < 21) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + global.activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        } else {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("app_package", global.activity.getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", global.activity.getPackageName());
            startActivity(intent);
        }
    }
    @Override
    public void push_setSubscription(boolean isSubscribe) {
        // disablePush takes the opposite sense, so isSubscribe true turns push on.
        OneSignal.disablePush(!isSubscribe);
        Global.trace("OneSignal push_setSubscription", isSubscribe);
    }
    @Override
    public boolean push_isSubscription() {
        // Reflects OneSignal's device state, not the stored userAllow flag.
        return(OneSignal.getDeviceState().isSubscribed());
    }
    /**
     * True only if notifications are enabled and the channel whose display name equals
     * channelName is not IMPORTANCE_NONE. A name with no matching channel, or API below 26,
     * counts as allowed. The first answer is cached in isAllowMap, so later settings changes are
     * not seen.
     */
    @Override
    public boolean push_isAllow(final String channelName) {
        boolean isChannelAllowed = true;
        boolean isEnabled = OneSignal.getDeviceState().areNotificationsEnabled();
        Boolean isChannelOK;
        if (isAllowMap.containsKey(channelName)) {
            isChannelAllowed = isAllowMap.get(channelName);
        } else if (Build.VERSION.SDK_INT >= 26 ) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            List<NotificationChannel> list = manager.getNotificationChannels();
            // true is cached before the scan, so a name with no matching channel stays allowed. If
            // several channels share the name, the last one in the list decides.
            isAllowMap.put(channelName, true);
            isChannelOK = true;
            for (NotificationChannel channel : list) {
                Global.trace("OneSignal push_isAllow channelName:", channelName, channel.getName(), "  channelid:", channel.getId());
                if (channel.getName().equals(channelName)) {
                    isChannelOK = !(manager.getNotificationChannel(channel.getId()). getImportance() ==
                            NotificationManager.IMPORTANCE_NONE);
                    isAllowMap.put(channelName, isChannelOK);
                }
            }
            // On API below 26 with no cached entry, nothing is stored and the channel part stays
            // true.
            isChannelAllowed = isChannelOK;
            Global.trace("OneSignal push_isAllow channelName:", channelName, "  getPermissionStatus().getEnabled:", isEnabled, isChannelAllowed);
        }
        // The system-wide switch is read fresh on every call; only the channel part is cached.
        return ((isEnabled && isChannelAllowed) );
    }
    @Override
    public void push_setUserAllow(boolean isAllow) {
        // Saved as 1 or 0, which push_init reads on its next run.
        global.util.setPreferencesInt("push", "userAllow", isAllow ? 1 : 0);
    }
    @Override
    public void push_showAuthorizationAlert() { }
}
