package jp.selvevik.globalClass;

import android.content.Context;

/**
 * Small stored settings, one SharedPreferences file per name.
 */
public class Util {
    private Context context;

    public Util(Context context) {
        this.context = context;
    }

    /**
     * 0 when the key was never set.
     */
    public int getPreferencesInt(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void setPreferencesInt(String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
