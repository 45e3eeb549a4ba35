package jp.selvevik.globalClass;

import java.util.HashMap;

/**
 * Base of every activity of the game: builds the Global, starts the ads and the push service,
 * and passes the lifecycle on to the AdController.
 */
public class Activity extends android.app.Activity {
    static {
        System.loadLibrary("game");
    }

    public Global global;
    /**
     * Channel name to whether its notifications are allowed, filled by push_isAllow.
     */
    public HashMap<String, Boolean> isAllowMap = new HashMap<String, Boolean>();

    /**
     * Called from onCreate before the engine is set up.
     */
    public void start() {
        global = new Global(this);
        setContentView(global.fLayout);
        AdController.glViewScale = global.android_dip;
        global.ad = new AdController();
        global.ad.init(global);
        push_init();
    }

    public void push_init() { }
    public void push_setTag(String key, String value) { }
    public void push_showSettingPage() { }
    public void push_setSubscription(boolean isSubscribe) { }
    public boolean push_isSubscription() { return false; }
    public boolean push_isAllow(final String channelName) { return false; }
    public void push_setUserAllow(boolean isAllow) { }
    public void push_showAuthorizationAlert() { }

    @Override
    protected void onStart() {
        super.onStart();
        global.ad.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        global.ad.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        global.ad.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        global.ad.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        global.ad.onDestroy();
    }
}
