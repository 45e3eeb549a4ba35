/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration(null);
    private static String failNext;
    private static String failNextShow;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        later(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** The network's side, for tests: the next load of any kind fails with this message. */
    public static void failNextLoad(String message) {
        failNext = message;
    }

    /** The device's side, for tests: the next show of any kind fails with this message. */
    public static void failNextShow(String message) {
        failNextShow = message;
    }

    /** Answers come later on the main looper, as they do from the network. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load later: the ad, or the failure a test asked for. */
    public static <T> void load(T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        later(() -> {
            String message = failNext;
            failNext = null;
            if (message != null) failed.accept(new LoadAdError(3, message));
            else loaded.accept(ad);
        });
    }

    /** Shows a full-screen ad later, in the real order; the reward comes between impression and dismiss. */
    public static void show(Supplier<FullScreenContentCallback> callback, Runnable reward) {
        later(() -> {
            String message = failNextShow;
            failNextShow = null;
            if (message != null) {
                callback.get().onAdFailedToShowFullScreenContent(new AdError(1, message));
                return;
            }
            callback.get().onAdShowedFullScreenContent();
            callback.get().onAdImpression();
            reward.run();
            callback.get().onAdDismissedFullScreenContent();
        });
    }
}
