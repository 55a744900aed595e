/*
 * View binding for layout native_ad_layout, written by hand in the shape a generator gives it:
 * one field per view with an id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalsafen.islamicapp.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLayoutBinding {
    private final NativeAdView rootView;
    /**
     * This field is the same object as rootView, exposed under a second name.
     */
    public final NativeAdView nativeAdView;
    public final MediaView adMedia;
    public final TextView adHeadline, adBody;
    public final Button adCallToAction;
    public final ImageView adIcon;
    public final FrameLayout adIconLayout;
    public final RatingBar adStars;

    private NativeAdLayoutBinding(NativeAdView rootView) {
        this.rootView = rootView;
        nativeAdView = rootView;
        // Each lookup happens once, when the binding is made. A missing id leaves that field null.
        adMedia = rootView.findViewById(R.id.ad_media);
        adHeadline = rootView.findViewById(R.id.ad_headline);
        adBody = rootView.findViewById(R.id.ad_body);
        adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
        adIcon = rootView.findViewById(R.id.ad_icon);
        adIconLayout = rootView.findViewById(R.id.ad_icon_layout);
        adStars = rootView.findViewById(R.id.ad_stars);
    }

    public NativeAdView getRoot() {
        return rootView;
    }

    public static NativeAdLayoutBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a NativeAdView for this cast to succeed. The view is inflated
        // without a parent, so the caller still has to attach it.
        return new NativeAdLayoutBinding((NativeAdView) inflater.inflate(R.layout.native_ad_layout, null, false));
    }
}
