package jp.selvevik.globalClass;

import android.util.Log;
import android.widget.FrameLayout;

/**
 * What every part of the shell shares: the activity, its content layout, the bridge to the
 * engine and the helpers built around them.
 */
public class Global {
    public static boolean isDebugTrace = false;
    public static boolean isLocation_Japan;
    public static boolean isLocation_Korea;

    public Activity activity;
    public FrameLayout fLayout;
    public Native mNative;
    public Sound sound;
    public Util util;
    public AdController ad;
    public AlarmUtility alarm;
    public float android_dip;
    public String TRACKING_ID = "YOUR_TRACKING_ID";

    public Global(Activity activity) {
        this.activity = activity;
        fLayout = new FrameLayout(activity);
        android_dip = activity.getResources().getDisplayMetrics().density;
        mNative = new Native(this);
        sound = new Sound();
        util = new Util(activity);
    }

    /**
     * Joins the values with a trailing comma, as AdController.Release_Log does. Only logged while
     * isDebugTrace is on.
     */
    public static void log(String tag, Object... values) {
        if (!isDebugTrace) return;
        String sl = "";
        for (int i = 0; i < values.length; i++) {
            sl += values[i] + ",";
        }
        Log.d(tag, sl);
    }

    public static void trace(Object... values) {
        log("mydebug", values);
    }

    public static class CGPoint {
        public float x, y;
    }

    public static class CGSize {
        public float width, height;
    }

    public static class CGRect {
        public CGPoint origin = new CGPoint();
        public CGSize size = new CGSize();
    }

    public static CGRect CGRectMake(float x, float y, float w, float h) {
        CGRect rect = new CGRect();
        rect.origin.x = x;
        rect.origin.y = y;
        rect.size.width = w;
        rect.size.height = h;
        return rect;
    }

    public static CGSize CGSizeMake(float w, float h) {
        CGSize size = new CGSize();
        size.width = w;
        size.height = h;
        return size;
    }
}
