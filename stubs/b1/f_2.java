/*
 * Stand-in for part of the ads SDK, which no registry here serves: the native ad loader. Built by
 * f_2.a_2 (b: the loaded-ad listener, d: the options, c: the ad listener), a(request) loads: on
 * the main thread, after the caller returns, it hands the listener a plain test ad with headline,
 * body and call-to-action and no icon, media or rating, then tells the ad listener it loaded.
 */
package b1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class f_2 {
    private final a_2 builder;

    f_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(g_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            builder.onLoaded.onLoaded(new NativeAd("Test ad", "A test ad for " + builder.adUnitId, "Open"));
            builder.adListener.n();
        });
    }

    public static class a_2 {
        final String adUnitId;
        NativeAd.LoadedListener onLoaded;
        NativeAdOptions options;
        d_2 adListener = new d_2() {
        };

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 b(NativeAd.LoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public a_2 d(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public a_2 c(d_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
