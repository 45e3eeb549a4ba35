/*
 * Schedules local notifications through the activity's AlarmUtility and checks them where Android
 * keeps them. The AlarmManager shadow holds each pending alarm, and delivery calls
 * AlarmReceiver.onReceive directly with the intent saved inside the alarm's PendingIntent. The
 * alarms AlarmUtility stores outlive the AlarmManager entries, and a reboot re-arms from them.
 * getNextScheduledAlarm removes the alarm it returns from the shadow's list while
 * peekNextScheduledAlarm leaves it there, so an empty list after a pop shows that nothing new was
 * armed.
 */
package melriria.app.nazotoki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import jp.selvevik.globalClass.AlarmUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local notifications as the engine schedules them and Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private AppActivity activity;
    private AlarmUtility alarm;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarm = activity.global.alarm;
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        notifications = shadowOf(activity.getSystemService(NotificationManager.class));
    }

    /**
     * The month is 1-based, as AlarmUtility takes it, hence m - 1 for Calendar. set leaves the
     * current milliseconds in place, so callers compare whole seconds on both sides.
     */
    private static long at(int y, int m, int d, int h, int mi, int s) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, d, h, mi, s);
        return calendar.getTimeInMillis() / 1000;
    }

    private Intent intentOf(ScheduledAlarm scheduled) {
        return shadowOf(scheduled.operation).getSavedIntent();
    }

    private void deliver(Intent intent) {
        new AlarmReceiver().onReceive(activity.getApplicationContext(), intent);
    }

    @Test
    public void scheduleAndCancel() {
        alarm.setNotificationString("a1", "Main", "Sub");
        // setAlarm takes the date 1-based and schedules a wake-up alarm at that exact second,
        // tagged with the name plus INTENT and aimed at AlarmReceiver.
        alarm.setAlarm("a1", 2031, 12, 24, 9, 30, 15);
        ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());
        assertEquals(at(2031, 12, 24, 9, 30, 15), scheduled.getTriggerAtMs() / 1000);
        assertEquals("a1INTENT", intentOf(scheduled).getAction());
        assertEquals(AlarmReceiver.class.getName(), intentOf(scheduled).getComponent().getClassName());

        alarm.deleteAlarm("a1");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // A -1 field means now.
        alarm.setAlarm("a2", -1, 1, 1, 1, 1, 1);
        // Now is checked within 2 seconds, which allows for the time the call itself takes.
        assertEquals(System.currentTimeMillis() / 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs() / 1000, 2);
        alarm.setDebugAlarm("a3", 60);
        // a2 and a3 both stay scheduled, so the debug alarm counts alongside the ordinary ones.
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    /**
     * An intent without an action is ignored. The real one shows notification 111 on channel
     * notification1, with the title and text from setNotificationString and the app's icon, and
     * logs AlarmShow with hour 9.
     */
    @Test
    public void alarmFiresOnceAndOpensTheApp() {
        alarm.setNotificationString("a1", "Main", "Sub");
        alarm.setAlarm("a1", 2031, 12, 24, 9, 30, 15);
        Intent fired = intentOf(alarms.getNextScheduledAlarm());
        deliver(new Intent());   // no action: ignored
        assertTrue(notifications.getAllNotifications().isEmpty());

        deliver(fired);
        Notification shown = notifications.getNotification(111);
        assertEquals("notification1", shown.getChannelId());
        assertEquals("Main", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sub", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification_icon, shown.getSmallIcon().getResId());
        assertTrue(ShadowLog.getLogsForTag("tracker").get(0).msg.startsWith("AlarmShow hour=9"));
        // The receiver hands back the same time, so the alarm is not armed again.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Once the alarm has fired, getAlarmY gives -1 for its name.
        assertEquals(-1, alarm.getAlarmY("a1"));

        // Tapping it opens the app with the hour; the app's own receipt of it tracks and starts again.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(9, tapped.getIntExtra("hour", 0));
        // The app handles the tapped intent by logging AlarmBoot with the hour and starting
        // AppActivity with FLAG_ACTIVITY_NEW_TASK, which a start from outside an activity needs.
        alarm.onReceive(AppActivity.class, "a1", tapped, tapped.getAction());
        List<ShadowLog.LogItem> tracked = ShadowLog.getLogsForTag("tracker");
        assertEquals("AlarmBoot hour=9", tracked.get(tracked.size() - 1).msg);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The app's own AlarmUtility keeps the default handler, which refuses: nothing is shown or armed again.
        alarm.setAlarm("a2", 2031, 12, 24, 9, 30, 15);
        // a2's alarm is popped before its own delivery, so the empty list afterwards means it was
        // not armed again, and the single notification means a2 showed nothing.
        Intent refused = intentOf(alarms.getNextScheduledAlarm());
        alarm.onReceive(AppActivity.class, "a2", refused, refused.getAction());
        assertEquals(1, notifications.size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Both alarms are stored, a2 is deleted, and then every AlarmManager entry is cancelled, as a
     * reboot clears them. BOOT_COMPLETED brings back only a1, at its stored second.
     */
    @Test
    public void rebootRearmsRegisteredAlarmsOnly() {
        alarm.setAlarm("a1", 2031, 12, 24, 9, 30, 15);
        alarm.setAlarm("a2", 2032, 1, 2, 3, 4, 5);
        alarm.deleteAlarm("a2");
        AlarmManager manager = activity.getSystemService(AlarmManager.class);
        for (ScheduledAlarm scheduled : alarms.getScheduledAlarms()) manager.cancel(scheduled.operation);

        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("a1INTENT", intentOf(alarms.peekNextScheduledAlarm()).getAction());
        assertEquals(at(2031, 12, 24, 9, 30, 15), alarms.peekNextScheduledAlarm().getTriggerAtMs() / 1000);
    }

    /**
     * 300 draws must reach 0, 1 and 2; any value of 3 or more, or below 0, would throw on the
     * array index.
     */
    @Test
    public void randomStaysBelowMax() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++) seen[AlarmUtility.random(3)] = true;
        assertTrue(seen[0] && seen[1] && seen[2]);
    }
}
