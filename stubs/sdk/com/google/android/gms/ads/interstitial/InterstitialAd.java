/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    public final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() { };

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Context and request are ignored here, unlike the SDK, which sends the request to the ad
     * server before answering.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.load(new InterstitialAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        MobileAds.show(() -> callback, () -> { });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
