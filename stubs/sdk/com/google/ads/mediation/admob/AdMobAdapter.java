/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.ads.mediation.admob;

public class AdMobAdapter { }
