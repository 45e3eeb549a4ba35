/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{code:" + code + ", message:" + message + "}";
    }
}
