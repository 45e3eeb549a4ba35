/*
 * Builds AppActivity under Robolectric and checks what starting it wires up, how its lifecycle
 * reaches the AdController and its static fields, and how it handles OneSignal pushes. Push
 * settings are read back from SharedPreferences, from NotificationManager channels and from the
 * intents the activity starts. Pushes go in through OneSignal.deliverPush, and their data is
 * checked in Engine.calls. Static state such as Global.isDebugTrace and AppActivity.staticGlobal
 * carries across tests, so tests restore it or rely on destroy to clear it.
 */
package melriria.app.nazotoki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;

import com.onesignal.OneSignal;

import engine.Engine;

import java.lang.reflect.Method;
import java.util.List;

import jp.selvevik.globalClass.AdController;
import jp.selvevik.globalClass.Game;
import jp.selvevik.globalClass.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start and its push service. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * True when any log line under the tag contains the text anywhere in its message.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) return true;
        return false;
    }

    /**
     * After setup the Global points back at the activity, its FrameLayout is the content view's
     * first child and android_dip matches the display density. Start has also brought up ads, push
     * and the engine (once), along with the alarm helper, whose boot year is the current one and
     * whose stored tracking ID equals Global's.
     */
    @Test
    public void startsAndFollowsItsLifecycle() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        Global global = activity.global;
        assertSame(activity, global.activity);
        assertSame(global.fLayout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(activity.getResources().getDisplayMetrics().density, global.android_dip, 0);
        assertNotNull(global.util);
        assertNotNull(global.sound);
        assertNotNull(global.mNative);
        assertTrue(logged("adTrace", "init MobileAds.initialize"));
        assertNotNull("push_init ran", OneSignal.getDeviceState());
        assertEquals(1, Engine.calls("initActivity").size());
        assertEquals(Game.getYear(), global.alarm.getBootY());
        assertEquals(global.TRACKING_ID, global.alarm.getStringPref("BaseAlarmUtility", "TID"));
        assertTrue(AppActivity.isForeGround);
        assertSame(global, AppActivity.staticGlobal);

        // The engine starts the ads through JNI, which passes over Java's access rules.
        Method initAd = AdController.class.getDeclaredMethod("native_initAd");
        initAd.setAccessible(true);
        initAd.invoke(global.ad);
        // Global.log writes only while isDebugTrace is on. The flag is static, so finally turns it
        // off again even if stopping throws, which keeps the other tests' logs unchanged.
        Global.isDebugTrace = true;
        try {
            controller.pause().stop();
        } finally {
            Global.isDebugTrace = false;
        }
        assertTrue("forwarded to the AdController", logged("adTrace", "onStop()"));
        // Stopping clears the foreground flag, and destroying clears staticGlobal, so no static
        // field keeps the finished activity's Global.
        assertFalse(AppActivity.isForeGround);
        controller.destroy();
        assertNull(AppActivity.staticGlobal);
    }

    /**
     * Subscription starts off and tags reach OneSignal as given. Allowing and then subscribing
     * turns subscription on and stores userAllow 1 in the push preferences file; refusing stores
     * 0.
     */
    @Test
    public void pushSettings() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertFalse("push is off until the user allows it", activity.push_isSubscription());
        activity.push_setTag("stage", "12");
        assertEquals("12", OneSignal.getSentTags().get("stage"));
        activity.push_setUserAllow(true);
        activity.push_setSubscription(true);
        assertTrue(activity.push_isSubscription());
        assertEquals(1, activity.global.util.getPreferencesInt("push", "userAllow"));
        activity.push_setUserAllow(false);
        assertEquals(0, activity.global.util.getPreferencesInt("push", "userAllow"));

        // push_isAllow looks channels up by their visible name, not their ID: importance none
        // counts as refused, low as allowed, and a name with no channel as allowed.
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("c1", "News", NotificationManager.IMPORTANCE_NONE));
        manager.createNotificationChannel(new NotificationChannel("c2", "Info", NotificationManager.IMPORTANCE_LOW));
        assertFalse(activity.push_isAllow("News"));
        assertTrue(activity.push_isAllow("Info"));
        assertTrue(activity.push_isAllow("No such channel"));

        // The settings page is the system's app notification screen for this package.
        activity.push_showSettingPage();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /**
     * userAllow must already be 1 in the push file before the activity is built for subscription
     * to be on from the start.
     */
    @Test
    public void pushOnWhenTheUserAllowedItBefore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("push", 0).edit().putInt("userAllow", 1).commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(activity.push_isSubscription());
    }

    /**
     * In the foreground a push is not shown, but its data still reaches the engine; after stop it
     * is shown as well. Values arrive as strings, so 3 becomes "3", with the keys in insertion
     * order.
     */
    @Test
    public void pushShownInBackgroundAndHandedToTheEngine() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        NotificationManager manager = controller.get().getSystemService(NotificationManager.class);
        JSONObject data = new JSONObject().put("event", "gift").put("count", 3);

        OneSignal.deliverPush(controller.get(), "Title", "Body", data);
        assertEquals("hidden in the foreground", 0, shadowOf(manager).size());
        controller.pause().stop();
        OneSignal.deliverPush(controller.get(), "Title", "Body", data);
        assertEquals(1, shadowOf(manager).size());

        List<Object[]> received = Engine.calls("onPushRecieved");
        assertEquals(2, received.size());
        assertArrayEquals(new String[] {"event", "count"}, (String[]) received.get(1)[0]);
        assertArrayEquals(new String[] {"gift", "3"}, (String[]) received.get(1)[1]);

        // After destroy the push is still shown, but the engine gets no call, so the count stays
        // at two.
        controller.destroy();
        OneSignal.deliverPush(controller.get(), "Title", "Body", data);
        assertEquals("shown, but no activity to hand it to", 2, shadowOf(manager).size());
        assertEquals(2, Engine.calls("onPushRecieved").size());

        // A fresh activity in the background shows a push with null data and hands the engine an
        // empty key array.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause().stop();
        OneSignal.deliverPush(controller.get(), "Title", "Body", null);
        assertEquals("a push with no data is shown too", 3, shadowOf(manager).size());
        assertArrayEquals(new String[0], (String[]) Engine.calls("onPushRecieved").get(2)[0]);
    }
}
