/*
 * Each getter reads its own fresh Calendar in the default time zone, so a date built from several
 * calls can straddle a second, day or year boundary.
 */
package jp.selvevik.globalClass;

import java.util.Calendar;

/**
 * The current local time, field by field. Months are 1-based, as AlarmUtility stores them.
 */
public class Game {
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH starts January at 0, so January returns 1.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
