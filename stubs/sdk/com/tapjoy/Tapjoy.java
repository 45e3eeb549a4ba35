/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): keeps the consent the app sets. */
package com.tapjoy;

public class Tapjoy {
    private static String userConsent;

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static String getUserConsent() {
        return userConsent;
    }
}
