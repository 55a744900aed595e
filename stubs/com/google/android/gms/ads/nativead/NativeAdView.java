/*
 * Stand-in for part of the ads SDK, which no registry here serves: the frame that holds a native ad's
 * asset views. The app registers each asset view and then the ad, which the frame keeps.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    MediaView mediaView;
    View headlineView, bodyView, callToActionView, iconView, starRatingView;
    NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
