/*
 * Schedules named alarms through AlarmManager and shows a notification when one fires. Each alarm
 * ID gets its own SharedPreferences file holding year, month, day, hour, minute, second and two
 * texts, and a shared index file records which IDs are active. setAlarm stores the time and arms
 * it through alarmSet and _alarmSet. The receiver class passed to the constructor is expected to
 * hand broadcasts to onReceive or autoActionAllAlarmOnReceive: a fire asks the installed Handler
 * whether to notify and when to fire next, saves that and rearms, a boot rearms from stored
 * values, and a notification tap opens the start activity. A stored -1 in any time field means no
 * alarm.
 */
package jp.selvevik.globalClass;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class AlarmUtility {


    private static final String BASENAME = "BaseAlarmUtility";
    private static final String ALARM_Y = "alarmY";
    private static final String ALARM_M = "alarmM";
    private static final String ALARM_D = "alarmD";
    private static final String ALARM_H = "alarmH";
    private static final String ALARM_Mi = "alarmMi";
    private static final String ALARM_S = "alarmS";
    private static final String MAIN_TEXT = "mainText";
    private static final String SUB_TEXT = "subText";
    private Context context;
    private static final String NOTIFICATION_NAME = "NOTIFICATION";
    private static final String INTENT_ACTION_NAME = "INTENT";


    /**
     * Broadcast receiver class targeted by every scheduled PendingIntent, whose action is the
     * alarm ID followed by "INTENT".
     */
    private Class<?> alarmReceiver;

    /**
     * Activity named in the notification's tap intent; onReceive takes its own startActivity
     * argument when it relaunches the app.
     */
    private Class<?> startActivity;


    /**
     * The default setNextAlarm returns the very object it was given, which onReceive treats as an
     * unchanged time and so would not rearm.
     */
    private Handler handler = new Handler() {

        @Override
        public Time setNextAlarm(String alarmID, Time time) {
            return time;
        }

        @Override
        public void onStartAppWithNotification(String alarmID) {
        }

        @Override
        public boolean checkAllowShowNotification(String alarmID, Time time) {
            return false;
        }
    };

    /**
     * Resets both locale flags, then sets at most one of them from the language code "ja" or "ko".
     * With a non-null global it stores the tracking ID and Game's current date as the boot day,
     * overwriting them on every construction.
     */
    public AlarmUtility(Context context, Class<?> startActivity, Class<?> alarmReceiver, Global global) {
        trace("new 初期化");
        this.alarmReceiver = alarmReceiver;
        this.startActivity = startActivity;

        Global.isLocation_Korea = false;
        Global.isLocation_Japan = false;
        if (context.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
            Global.isLocation_Japan = true;
        } else if (context.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
            Global.isLocation_Korea = true;
        }

        // Must stay before the preference writes below, because getAlarmPF dereferences context.
        this.context = context;

        if (global != null) {
            setStringPref(BASENAME, "TID", global.TRACKING_ID);
            setPref(BASENAME, "BOOT_Y", Game.getYear());
            setPref(BASENAME, "BOOT_M", Game.getMonth());
            setPref(BASENAME, "BOOT_D", Game.getDay());
        }

    }

    /**
     * Should be called before a fire broadcast reaches onReceive; until then the refusing default
     * handler is used.
     */
    public void setHandler(Handler h) {
        this.handler = h;
    }

    /**
     * Returns an empty string when the constructor never stored a tracking ID.
     */
    private String getTID() {
        SharedPreferences pf = getAlarmPF(BASENAME);
        return pf.getString("TID", "");
    }

    //ブートの日
    public int getBootY() {
        // Returns -1 until a constructor call with a non-null global has stored the date; getBootM
        // and getBootD follow the same rule.
        SharedPreferences pf = getAlarmPF(BASENAME);
        return pf.getInt("BOOT_Y", -1);
    }

    public int getBootM() {
        SharedPreferences pf = getAlarmPF(BASENAME);
        return pf.getInt("BOOT_M", -1);
    }

    public int getBootD() {
        SharedPreferences pf = getAlarmPF(BASENAME);
        return pf.getInt("BOOT_D", -1);
    }


    /**
     * Each pfName is a separate preferences file, so every alarm ID and the index each live in
     * their own file.
     */
    private SharedPreferences getAlarmPF(String pfName) {
        return context.getApplicationContext().getSharedPreferences(pfName,
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * commit writes synchronously, so the getPref calls that alarmSet makes right after a save see
     * the new value.
     */
    public void setPref(String pfName, String key, int intData) {
        SharedPreferences pf = getAlarmPF(pfName);
        SharedPreferences.Editor editor = pf.edit();
        editor.putInt(key, intData);
        editor.commit();
    }

    public void setStringPref(String pfName, String key, String string) {
        SharedPreferences pf = getAlarmPF(pfName);
        SharedPreferences.Editor editor = pf.edit();
        editor.putString(key, string);
        editor.commit();
    }

    public void setLongPref(String pfName, String key, long longData) {
        SharedPreferences pf = getAlarmPF(pfName);
        SharedPreferences.Editor editor = pf.edit();
        editor.putLong(key, longData);
        editor.commit();
    }

    /**
     * The -1 default doubles as the "unset" marker that alarmSet and onReceive test for.
     */
    public int getPref(String pfName, String key) {
        SharedPreferences pf = getAlarmPF(pfName);
        return pf.getInt(key, -1);
    }

    public String getStringPref(String pfName, String key) {
        SharedPreferences pf = getAlarmPF(pfName);
        return pf.getString(key, "");
    }

    public long getLongPref(String pfName, String key) {
        SharedPreferences pf = getAlarmPF(pfName);
        return pf.getLong(key, -1);
    }


    /**
     * These setters stay private so that stored times change only through setAlarm, onReceive and
     * deleteAlarm.
     */
    private void setAlarmY(String alarmID, int y) {
        setPref(alarmID, ALARM_Y, y);
    }

    private void setAlarmM(String alarmID, int m) {
        setPref(alarmID, ALARM_M, m);
    }

    private void setAlarmD(String alarmID, int d) {
        setPref(alarmID, ALARM_D, d);
    }

    private void setAlarmH(String alarmID, int h) {
        setPref(alarmID, ALARM_H, h);
    }

    private void setAlarmMi(String alarmID, int mi) {
        setPref(alarmID, ALARM_Mi, mi);
    }

    private void setAlarmS(String alarmID, int s) {
        setPref(alarmID, ALARM_S, s);
    }

    /**
     * The texts are read only when the notification is built, so a change applies at the next fire
     * without rearming.
     */
    public void setNotificationString(String alarmID, String mainText, String subText) {
        setStringPref(alarmID, MAIN_TEXT, mainText);
        setStringPref(alarmID, SUB_TEXT, subText);
    }

    public int getAlarmY(String alarmID) {
        return getPref(alarmID, ALARM_Y);
    }

    public int getAlarmM(String alarmID) {
        return getPref(alarmID, ALARM_M);
    }

    public int getAlarmD(String alarmID) {
        return getPref(alarmID, ALARM_D);
    }

    public int getAlarmH(String alarmID) {
        return getPref(alarmID, ALARM_H);
    }

    public int getAlarmMi(String alarmID) {
        return getPref(alarmID, ALARM_Mi);
    }

    public int getAlarmS(String alarmID) {
        return getPref(alarmID, ALARM_S);
    }

    public String getNotificationMainText(String alarmID) {
        return getStringPref(alarmID, MAIN_TEXT);
    }

    public String getNotificationSubText(String alarmID) {
        return getStringPref(alarmID, SUB_TEXT);
    }


    /**
     * The index maps an ID to 1 when active and 0 when deleted; entries are never removed, so the
     * logged size also counts deleted IDs.
     */
    private void allAlarmIdsSet(String alarmID, boolean isAdd) {
        SharedPreferences pf = getAlarmPF(BASENAME + "_allIDs");
        pf.edit().putInt(alarmID, isAdd ? 1 : 0).commit();
        trace("allAlarmIdsSet size:" + pf.getAll().size() + "  alarmID:" + alarmID + "  isAdd:" + isAdd);
    }

    /**
     * Passes the broadcast to onReceive for each ID flagged 1. onReceive matches the action
     * against each ID, so only the owning ID handles a fire or a tap, while BOOT_COMPLETED rearms
     * every active ID.
     */
    public void autoActionAllAlarmOnReceive(Class<?> startActivity, Intent intent, String action) {
        SharedPreferences pf = getAlarmPF(BASENAME + "_allIDs");
        trace("AlarmUtility autoActionAllAlarmOnReceive size:" + pf.getAll().size());
        for (String key : pf.getAll().keySet()) {
            trace("[" + key + "] = [" + pf.getInt(key, 0) + "]");
            if (pf.getInt(key, 0) == 1) {
                onReceive(startActivity, key, intent, action);
            }
        }
    }

    public void onReceive(Class<?> startActivity, String alarmID, Intent intent, String action) {
        trace("onReceive :" + alarmID);
        // A boot drops all AlarmManager alarms, so each stored time is scheduled again without
        // showing anything.
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            trace("再起動した");
            alarmSet(alarmID);
        } else if (action.equals(alarmID + INTENT_ACTION_NAME)) {
            trace("通知を出す");
            // A stored -1 in any field, as after deleteAlarm, makes the whole time fall back to
            // Game's current clock.
            Time time = new Time(getAlarmY(alarmID), getAlarmM(alarmID), getAlarmD(alarmID), getAlarmH(alarmID), getAlarmMi(alarmID), getAlarmS(alarmID));
            if (time.y == -1 || time.m == -1 || time.d == -1 || time.h == -1 || time.mi == -1 || time.s == -1) {
                time.y = Game.getYear();
                time.m = Game.getMonth();
                time.d = Game.getDay();
                time.h = Game.getHour();
                time.mi = Game.getMinute();
                time.s = Game.getSecond();
            }

            // The default handler always answers false, so no notification appears until
            // setHandler installs one. When refused, y is set to -1 so the passed time is not
            // rearmed.
            if (handler.checkAllowShowNotification(alarmID, time)) {
                makeNotification(alarmID);

                // If the handler returns the same fields, for example 7:00:00 again, y becomes -1
                // and nothing is rearmed; returning the next day's 7:00:00 rearms. Changing the
                // given object's fields and returning that same object also compares as equal.
                Time time2 = handler.setNextAlarm(alarmID, time);
                if (time.y == time2.y && time.m == time2.m && time.d == time2.d && time.h == time2.h && time.mi == time2.mi && time.s == time2.s) {
//                同じ時刻の場合キャンセルする
                    time2.y = -1;
                }
                time = time2;
            } else {
                time.y = -1;
            }


            // All six fields are saved before alarmSet, because alarmSet reads the time back from
            // preferences and returns early when y is -1.
            setAlarmY(alarmID, time.y);
            setAlarmM(alarmID, time.m);
            setAlarmD(alarmID, time.d);
            setAlarmH(alarmID, time.h);
            setAlarmMi(alarmID, time.mi);
            setAlarmS(alarmID, time.s);

            alarmSet(alarmID);


        } else if (action.equals(alarmID + NOTIFICATION_NAME)) {
            trace("通知からアプリ起動");
            Bundle bundle = intent.getExtras();


            // Stays "-1" only when the intent has no extras; a bundle without "hour" gives 0.
            String hour = "-1";
            if (bundle != null) {
                hour = bundle.getInt("hour") + "";
            }
            Native.setTracker(context, "AlarmBoot", new String[]{"hour"}, new String[]{hour});

            handler.onStartAppWithNotification(alarmID);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a context that
            // is not an activity.
            Intent intent2 = new Intent(context.getApplicationContext(), startActivity);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }


    }

    public void setAlarm(String alarmID, int y, int m, int d, int h, int mi, int s) {
        // A -1 in any argument replaces all six with the current time, so the alarm is due at
        // once.
        if (y == -1 || m == -1 || d == -1 || h == -1 || mi == -1 || s == -1) {
            y = Game.getYear();
            m = Game.getMonth();
            d = Game.getDay();
            h = Game.getHour();
            mi = Game.getMinute();
            s = Game.getSecond();
        }

        Time time = new Time(y, m, d, h, mi, s);
        setAlarmY(alarmID, time.y);
        setAlarmM(alarmID, time.m);
        setAlarmD(alarmID, time.d);
        setAlarmH(alarmID, time.h);
        setAlarmMi(alarmID, time.mi);
        setAlarmS(alarmID, time.s);
        alarmSet(alarmID);
        allAlarmIdsSet(alarmID, true);
    }

    /**
     * Arms the fire broadcast without storing a time, so onReceive uses the stored fields or now.
     * afterSec is multiplied as an int, so it must stay below 2147484 for the product to fit.
     */
    public void setDebugAlarm(String alarmID, int afterSec) {
        trace("何秒後に出るか " + afterSec);
        _alarmSet(alarmID, System.currentTimeMillis() + (afterSec * 1000));
    }


    /**
     * Setting only y to -1 is enough for every sentinel check; the other fields and the texts stay
     * stored.
     */
    public void deleteAlarm(String alarmID) {
        _alarmSet(alarmID, -1);
        setAlarmY(alarmID, -1);

        allAlarmIdsSet(alarmID, false);
    }

    private void alarmSet(String alarmID) {
        trace("alarmSet y:" + getAlarmY(alarmID) + " m:" + getAlarmM(alarmID) + " d:" + getAlarmD(alarmID) + " h:" + getAlarmH(alarmID) + " mi:" + getAlarmMi(alarmID) + " s:" + getAlarmS(alarmID));

        if (getAlarmY(alarmID) == -1 || getAlarmM(alarmID) == -1 || getAlarmD(alarmID) == -1 || getAlarmH(alarmID) == -1 || getAlarmMi(alarmID) == -1 || getAlarmS(alarmID) == -1) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, so a stored month of 12 becomes 11 for December.
        // Milliseconds keep the current instant's value because set leaves them untouched.
        cal.set(getAlarmY(alarmID), getAlarmM(alarmID) - 1, getAlarmD(alarmID), getAlarmH(alarmID), getAlarmMi(alarmID), getAlarmS(alarmID));

        _alarmSet(alarmID, cal.getTimeInMillis());
    }

    private void _alarmSet(String alarmID, long millSec) {
        try {
            // PendingIntents that differ only in action are distinct, so each alarm ID keeps one
            // pending broadcast and arming it again replaces its earlier time.
            Intent intent = new Intent(context.getApplicationContext(), alarmReceiver);
            intent.setAction(alarmID + INTENT_ACTION_NAME);

            PendingIntent sender = PendingIntent.getBroadcast(context.getApplicationContext(),
                    0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // -1 is the cancel signal from deleteAlarm rather than a time.
            if (millSec == -1) {
                sender.cancel();
                am.cancel(sender);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, millSec, sender);

                // Negative when the target time is already past.
                long after = millSec - System.currentTimeMillis();
                trace(
                        "  あと秒:" + after / 1000 +
                                "  あと分;" + after / 1000 / 60 +
                                "  あと時;" + after / 1000 / 60 / 60 +
                                "  あと日;" + after / 1000 / 60 / 60 / 24);
            }

        } catch (Exception e) {
            trace("_alarmSet: " + e.getLocalizedMessage());
        }
    }


    /**
     * Builds a notification whose title and ticker are the main text and whose body is the sub
     * text; tapping it sends the action the alarm ID followed by "NOTIFICATION" to the start
     * activity.
     */
    private void makeNotification(String alarmID) {
        Native.setTracker(context, "AlarmShow", new String[]{"hour"}, new String[]{getPref(alarmID, ALARM_H) + ""});

        NotificationManager manager;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose ID already exists does not add a second channel, so this
            // runs on every notification.
            manager.createNotificationChannel(new NotificationChannel("notification1", "お知らせ", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent notificationIntent = new Intent(context.getApplicationContext(), startActivity);
        notificationIntent.setAction(alarmID + NOTIFICATION_NAME);

        // The hour extra is read back in onReceive when the notification is tapped.
        notificationIntent.putExtra("hour", getPref(alarmID, ALARM_H));

        // FLAG_CANCEL_CURRENT replaces any earlier tap intent with the same action, so the extras
        // always carry the current hour.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context.getApplicationContext(),
                0,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);


        Resources res = context.getResources();
        // getIdentifier returns 0 when no drawable named notification_icon exists.
        int id = res.getIdentifier("notification_icon", "drawable", context.getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "notification1");
        builder.setContentIntent(contentIntent);
        builder.setTicker(getNotificationMainText(alarmID));
        builder.setSmallIcon(id);
        builder.setVibrate(null);
        builder.setSound(null);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(getNotificationMainText(alarmID));
        builder.setContentText(getNotificationSubText(alarmID));


        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);


        // The fixed ID 111 makes each new notification replace the one before it, whatever alarm
        // ID raised it.
        manager.notify(111, builder.build());
        trace("通知:" + getNotificationMainText(alarmID) + "  " + getNotificationSubText(alarmID));
    }

    public static int random(int max) {
        // Math.random() * max is below max for a positive max, so the modulo changes nothing; with
        // max 6, 0.99 gives 5.94, which truncates to 5.
        return (int) (Math.random() * max % max);//0～max-1
    }

    public static void trace(String str) {
        Log.d("mydebug_alarm", str);
    }


    /**
     * The three callbacks choose the time to arm after a fire, react to a notification tap, and
     * decide whether a fire shows anything. It is a non-static inner class, so instances need an
     * enclosing AlarmUtility.
     */
    abstract public class Handler {
        abstract public Time setNextAlarm(String alarmID, Time time);

        abstract public void onStartAppWithNotification(String alarmID);

        abstract public boolean checkAllowShowNotification(String alarmID, Time time);

    }

    /**
     * Month is 1-based as stored; the constructor is package-private, so handlers elsewhere can
     * only edit the instance they are given.
     */
    public class Time {
        public int y;
        public int m;
        public int d;
        public int h;
        public int mi;
        public int s;

        Time(int y, int m, int d, int h, int mi, int s) {
            this.y = y;
            this.m = m;
            this.d = d;
            this.h = h;
            this.mi = mi;
            this.s = s;
        }
    }
}
