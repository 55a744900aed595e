/*
 * Stand-in for part of the ads SDK, which no registry here serves: a full-screen ad. load hands the
 * callback a test ad on the main thread, after the caller returns; show has nothing to display and
 * reports the ad dismissed at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b1.g_2;

public class InterstitialAd {
    private Runnable onDismissed = () -> { };

    public static void load(Context context, String adUnitId, g_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new InterstitialAd()));
    }

    public void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    public void show(Activity activity) {
        onDismissed.run();
    }

    public interface LoadCallback {
        void onLoaded(InterstitialAd ad);
    }
}
