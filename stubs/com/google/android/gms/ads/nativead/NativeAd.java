/*
 * Stand-in for part of the ads SDK, which no registry here serves: a loaded native ad and its
 * assets: e() headline, c() body, d() call-to-action, f() icon, g() media, j() star rating, each
 * null when the ad lacks it; a() destroys the ad.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import b1.n_2;

public class NativeAd {
    private final String headline, body, callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Destroys the ad; a test ad holds nothing to release. */
    public void a() {
    }

    public String e() {
        return headline;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public Image f() {
        return null;
    }

    public n_2 g() {
        return null;
    }

    public Double j() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface LoadedListener {
        void onLoaded(NativeAd ad);
    }
}
