package jp.selvevik.globalClass;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Log;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Java side of the bridge to the C++ engine: the native methods call into the engine, the
 * others are helpers the engine and the shell share.
 */
public class Native {
    private Global global;

    public Native(Global global) {
        this.global = global;
    }

    native void onVideoAdRewardOK();
    native void onVideoAdStart();
    native void onVideoAdClosed();
    native void callBackAsyncOpe(long pointer, boolean isOK);
    public native void onPushRecieved(String[] keys, String[] values);

    /**
     * The object's names go to keys[0] and their values, as strings, to values[0]. Text that is
     * no JSON object leaves both as they were.
     */
    public void jsonDecode(String json, String[][] keys, String[][] values) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray names = object.names();
            int count = names == null ? 0 : names.length();
            keys[0] = new String[count];
            values[0] = new String[count];
            for (int i = 0; i < count; i++) {
                keys[0][i] = names.getString(i);
                values[0][i] = object.getString(keys[0][i]);
            }
        } catch (JSONException e) {
            Global.trace("jsonDecode", e.getMessage());
        }
    }

    /**
     * null gives the system default; any other name is a font file in the assets.
     */
    public Typeface getTypeFace(String name) {
        if (name == null) return Typeface.DEFAULT;
        return Typeface.createFromAsset(global.activity.getAssets(), name);
    }

    public boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Shows an alert with an OK button, on the UI thread.
     */
    public class CreateAlertBridge {
        public CreateAlertBridge(final String title, final String message) {
            global.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(global.activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("OK", null)
                            .show();
                }
            });
        }
    }

    public static class MyScrollView extends ScrollView {
        public MyScrollView(Context context) {
            super(context);
        }
    }

    /**
     * The app's analytics event. No analytics service is joined, so the event and its key=value
     * pairs go to the log.
     */
    public static void setTracker(Context context, String event, String[] keys, String[] values) {
        String sl = event;
        for (int i = 0; i < keys.length; i++) {
            sl += " " + keys[i] + "=" + values[i];
        }
        Log.i("tracker", sl);
    }
}
