/*
 * Stand-in for part of the ads SDK, which no registry here serves: options for a native ad request,
 * built by new NativeAdOptions.Builder().h(videoOptions).a().
 */
package com.google.android.gms.ads.nativead;

import b1.x_2;

public class NativeAdOptions {
    final x_2 videoOptions;

    NativeAdOptions(x_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class Builder {
        private x_2 videoOptions;

        public Builder h(x_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions a() {
            return new NativeAdOptions(videoOptions);
        }
    }
}
