/*
 * A screen that AdManager tells when the interstitial ad it showed there is dismissed.
 */
package common;

public interface AdDismissListener {
    void onAdDismissed();
}
