/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdImpression() { }
    public void onAdClicked() { }
    public void onAdFailedToLoad(LoadAdError error) { }
}
