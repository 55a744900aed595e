/*
 * Keeps one interstitial ad ready for the app's screens. loadAd asks for one when none is held,
 * isAdLoaded tells whether one is ready, showAd shows it once and, when it is dismissed, calls the
 * showing screen's onAdDismissed.
 */
package common;

import android.app.Activity;

import com.dalsafen.islamicapp.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import b1.g_2;

public enum AdManager {
    INSTANCE;

    private InterstitialAd interstitialAd;

    public void loadAd(Activity activity) {
        if (interstitialAd == null) {
            InterstitialAd.load(activity.getApplicationContext(), activity.getString(R.string.interstitialAdUnitId),
                    new g_2.a_2().g(), ad -> interstitialAd = ad);
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void showAd(Activity activity) {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setOnDismissed(() -> ((AdDismissListener) activity).onAdDismissed());
        ad.show(activity);
    }

    /**
     * A screen coming back gets a new ad in place of one shown before.
     */
    public void onActivityResumed(Activity activity) {
        loadAd(activity);
    }
}
