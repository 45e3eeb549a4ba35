/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: its response info is there once the load is answered. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The layout gives the banner its place; the size asks nothing more of the stand-in. */
    public void setAdSize(AdSize adSize) { }

    public void loadAd(AdRequest request) {
        MobileAds.load(new ResponseInfo(), info -> responseInfo = info, error -> { });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
