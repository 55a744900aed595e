/*
 * Stand-in for part of the ads SDK, which no registry here serves: the view that shows a native ad's
 * media. The stand-in's ads have none, so it stays empty.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b1.n_2;

public class MediaView extends FrameLayout {
    n_2 mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(n_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
