/*
 * View binding for layout activity_text_size, written by hand in the shape a generator gives it:
 * one field per view with an id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsafen.islamicapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Every view is looked up once, in the constructor, so callers read the fields directly instead of
 * searching the tree again.
 */
public final class ActivityTextSizeBinding {
    private final ScrollView rootView;
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout adLoadingView;
    public final Button backButton, defaultButton, setButton;
    public final TextView bismillahText, arabicText, urduText, englishText;
    public final SeekBar bismillahSeekBar, arabicSeekBar, urduSeekBar, englishSeekBar;
    public final TextView bismillahSizeText, arabicSizeText, urduSizeText, englishSizeText;

    /**
     * findViewById returns null for an id the layout lacks, and that null would sit in the final
     * field unnoticed until the field is used.
     */
    private ActivityTextSizeBinding(ScrollView rootView) {
        this.rootView = rootView;
        // The ad container and its loading placeholder are separate views, so each can be shown or
        // hidden on its own.
        adContainer = rootView.findViewById(R.id.ad_container);
        adLoadingView = rootView.findViewById(R.id.ad_loading_view);
        backButton = rootView.findViewById(R.id.back_button);
        defaultButton = rootView.findViewById(R.id.default_button);
        setButton = rootView.findViewById(R.id.set_button);
        bismillahText = rootView.findViewById(R.id.bismillah_text);
        arabicText = rootView.findViewById(R.id.arabic_text);
        urduText = rootView.findViewById(R.id.urdu_text);
        englishText = rootView.findViewById(R.id.english_text);
        bismillahSeekBar = rootView.findViewById(R.id.bismillah_seek_bar);
        arabicSeekBar = rootView.findViewById(R.id.arabic_seek_bar);
        urduSeekBar = rootView.findViewById(R.id.urdu_seek_bar);
        englishSeekBar = rootView.findViewById(R.id.english_seek_bar);
        bismillahSizeText = rootView.findViewById(R.id.bismillah_size_text);
        arabicSizeText = rootView.findViewById(R.id.arabic_size_text);
        urduSizeText = rootView.findViewById(R.id.urdu_size_text);
        englishSizeText = rootView.findViewById(R.id.english_size_text);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityTextSizeBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is inflated unattached and gets no layout parameters from a
        // parent. The cast needs the layout's root to be a ScrollView, or it throws
        // ClassCastException.
        return new ActivityTextSizeBinding((ScrollView) inflater.inflate(R.layout.activity_text_size, null, false));
    }
}
