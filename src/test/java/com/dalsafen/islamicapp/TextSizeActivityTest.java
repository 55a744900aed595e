/*
 * These tests check TextSizeActivity, where four seek bars set the Bismillah, Arabic, Urdu and
 * English text sizes. The parallel arrays below give, for each index, the preferences file, the
 * size label, the sample text, the bar and the default size, so index 2 is the Urdu one in every
 * array. assertSizes checks that each label shows the number and that each sample's size equals
 * that number in sp. Sizes are stored under the key "size" in each file, and stored returns -1 for
 * a file never written. The Set test relies on AdManager already holding an interstitial.
 */
package com.dalsafen.islamicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import common.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextSizeActivityTest {

    private static final String[] FILES = {"BismillahTextSize", "ArabicTextSize", "UrduTextSize", "EnglishTextSize"};
    private static final int[] LABELS = {R.id.bismillah_size_text, R.id.arabic_size_text, R.id.urdu_size_text, R.id.english_size_text};
    private static final int[] SAMPLES = {R.id.bismillah_text, R.id.arabic_text, R.id.urdu_text, R.id.english_text};
    private static final int[] BARS = {R.id.bismillah_seek_bar, R.id.arabic_seek_bar, R.id.urdu_seek_bar, R.id.english_seek_bar};
    /**
     * The defaults come from Constants in the same Bismillah, Arabic, Urdu, English order.
     */
    private static final int[] DEFAULTS = {Constants.BismillahSize, Constants.ArabicTextSize, Constants.UrduTextSize, Constants.EnglishTextSize};

    private static TextSizeActivity start() {
        TextSizeActivity activity = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertSizes(Activity activity, int... sizes) {
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(sizes[i]), ((TextView) activity.findViewById(LABELS[i])).getText().toString());
            // The size is in sp and is converted to pixels with scaledDensity, so 30 at a
            // scaledDensity of 1.0 gives 30 px. The 0.01 tolerance absorbs float rounding.
            float px = sizes[i] * activity.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(px, ((TextView) activity.findViewById(SAMPLES[i])).getTextSize(), 0.01f);
        }
    }

    private static int stored(Context context, int i) {
        return context.getSharedPreferences(FILES[i], Context.MODE_PRIVATE).getInt("size", -1);
    }

    @Test
    public void opensWithTheDefaultsOrTheStoredSizes() {
        // A first start with nothing stored shows the defaults. Sizes saved afterwards appear on
        // the next start, which shows they are read when the activity is created.
        assertSizes(start(), DEFAULTS);
        TextSizeActivity activity = start();
        int[] sizes = {55, 70, 30, 45};
        for (int i = 0; i < 4; i++) {
            activity.getSharedPreferences(FILES[i], Context.MODE_PRIVATE).edit().putInt("size", sizes[i]).commit();
        }
        assertSizes(start(), sizes);
    }

    @Test
    public void barsChangeTheirSampleAndDefaultRestores() {
        TextSizeActivity activity = start();
        int[] sizes = {33, 77, 16, 59};
        for (int i = 0; i < 4; i++) {
            ((SeekBar) activity.findViewById(BARS[i])).setProgress(sizes[i]);
        }
        assertSizes(activity, sizes);
        // Default restores every sample and also moves the bars back, as the Arabic bar's check
        // below shows.
        activity.findViewById(R.id.default_button).performClick();
        assertSizes(activity, DEFAULTS);
        assertEquals(Constants.ArabicTextSize, ((SeekBar) activity.findViewById(R.id.arabic_seek_bar)).getProgress());
    }

    @Test
    public void setStoresTheSizesAndFinishesOnceTheAdIsDismissed() {
        TextSizeActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.urdu_seek_bar)).setProgress(42);
        // Pressing Set shows the held interstitial and gives it up, so isAdLoaded turns false.
        assertTrue(AdManager.INSTANCE.isAdLoaded());
        activity.findViewById(R.id.set_button).performClick();
        assertFalse(AdManager.INSTANCE.isAdLoaded());
        // Only the Urdu bar moved, to 42. The other three files still get their defaults written,
        // so Set stores all four sizes.
        int[] expected = {Constants.BismillahSize, Constants.ArabicTextSize, 42, Constants.EnglishTextSize};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], stored(activity, i));
        }
        // The activity is finishing with RESULT_OK once the click returns.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backAndUpCancelAndStoreNothing() {
        TextSizeActivity back = start();
        ((SeekBar) back.findViewById(R.id.english_seek_bar)).setProgress(50);
        back.findViewById(R.id.back_button).performClick();
        TextSizeActivity up = start();
        // The home item acts like the back button: it finishes with RESULT_CANCELED.
        shadowOf(up).clickMenuItem(android.R.id.home);
        for (TextSizeActivity activity : new TextSizeActivity[]{back, up}) {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        // -1 shows the English file was never written, although its bar had moved to 50.
        assertEquals(-1, stored(back, 3));
    }

    @Test
    public void bindsTheLoadedNativeAd() {
        TextSizeActivity activity = start();
        // The loading placeholder is hidden and the container shown once a native ad has been
        // bound into it.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_view).getVisibility());
        View container = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeAdView ad = (NativeAdView) ((android.view.ViewGroup) container).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The icon and its frame are GONE, but the stars are only INVISIBLE, so they keep their
        // space in the layout.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon_layout).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
        // Binding the ad leaves the activity open.
        assertFalse(activity.isFinishing());
    }
}
