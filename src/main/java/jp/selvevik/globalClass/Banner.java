package jp.selvevik.globalClass;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner at (x, y) in the game's layout, made by AdController.native_banner_add.
 */
public class Banner {
    public Banner(final Global global, final int incNo, final int x, final int y) {
        final String adID = global.ad.ADMOB_DEV_ID + "/" + global.ad.ADMOB_BANNER_ID;
        // Like AdController's loads, an empty or "0" ID sends no request.
        if (adID.endsWith("/") || adID.endsWith("/0")) return;
        global.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdController.Release_Log("admob バナー", incNo, x, y);
                AdView adView = new AdView(global.activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adID);
                adView.setX(x);
                adView.setY(y);
                global.fLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                adView.loadAd(global.ad.getGADRequest());
            }
        });
    }
}
