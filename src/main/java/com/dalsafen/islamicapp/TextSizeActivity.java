/*
 * Lets the user preview and save four text sizes (Bismillah, Arabic, Urdu, English), each kept as
 * the int key "size" in its own SharedPreferences file, and shows a native ad while the screen is
 * open. onCreate builds the views, starts both ads and calls setupViews, which reads the stored
 * sizes and ties each SeekBar to its sample text and number label. The number labels are the
 * working state: the SeekBar listeners and resetDefaults write them, and saveSizes parses them
 * back into preferences. Every way out of the screen sets a result and then either shows
 * AdManager's ad, with onAdDismissed finishing later, or finishes at once.
 */
package com.dalsafen.islamicapp;

import common.AdDismissListener;
import common.AdManager;

import databinding.ActivityTextSizeBinding;
import databinding.NativeAdLayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import b1.d_2;
import b1.f_2;
import b1.g_2;
import b1.m_2;
import b1.n_2;
import b1.w_2;
import b1.x_2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Activity for adjusting text sizes for Quran
 */
public final class TextSizeActivity extends AppCompatActivity implements AdDismissListener {
    /**
     * Set in onCreate and used until onDestroy; every view access, including the ad callbacks,
     * goes through it.
     */
    private ActivityTextSizeBinding binding;
    /**
     * Holds only the ad currently shown; onNativeAdLoaded calls a() on any earlier one before
     * replacing it, and onDestroy does the same.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Initialize view binding
        binding = ActivityTextSizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The up arrow this shows is handled in onOptionsItemSelected through the same
        // closeActivity path as the back button.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Initialize the ad manager
        AdManager.INSTANCE.loadAd(this);
        
        // Load native ad
        loadNativeAd();

        // Set click listeners
        binding.backButton.setOnClickListener(v -> onBackClick());
        binding.defaultButton.setOnClickListener(v -> onDefaultClick());
        binding.setButton.setOnClickListener(v -> onSaveClick());

        // Initialize text sizes and seekbars
        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            // Called only when an ad was kept by onNativeAdLoaded; ads rejected there have already
            // had a() called.
            nativeAd.a();
        }
        // The shimmer may still be running when the screen closes before any ad callback arrives,
        // so it is stopped here as well.
        binding.adLoadingView.stopShimmer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item takes the cancel path; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // AdManager is told about the resume before super.onResume runs.
        AdManager.INSTANCE.onActivityResumed(this);
        super.onResume();
    }

    @Override
    public void onAdDismissed() {
        // Called back after a full-screen ad shown by onSaveClick or closeActivity closes, so
        // finishing is delayed until then; the result was set before the ad appeared.
        finish();
    }

    private void setupViews() {
        // Bismillah and Arabic samples share one typeface, so only three fonts are fetched.
        Typeface arabicTypeface = FontCache.get("fonts/Saleem_QuranFont_shipped.ttf", getApplicationContext());
        Typeface urduTypeface = FontCache.get("fonts/NotoNastaliqUrdu-Regular.ttf", getApplicationContext());
        Typeface englishTypeface = FontCache.get("fonts/ShortBaby-Mg2w.ttf", getApplicationContext());

        // Get the stored sizes
        int bismillahSize = getBismillahSize("size");
        int arabicSize = getArabicSize("size");
        int urduSize = getUrduSize("size");
        int englishSize = getEnglishSize("size");

        Log.e("checkSizes", "bismillahSize = " + bismillahSize);
        Log.e("checkSizes", "arabicSize = " + arabicSize);
        Log.e("checkSizes", "urduSize = " + urduSize);
        Log.e("checkSizes", "englishSize = " + englishSize);

        // Set the sizes to the sample text
        binding.bismillahText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bismillahSize);
        binding.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
        binding.urduText.setTextSize(TypedValue.COMPLEX_UNIT_SP, urduSize);
        binding.englishText.setTextSize(TypedValue.COMPLEX_UNIT_SP, englishSize);

        // These labels are what saveSizes parses later, so they must always hold plain integer
        // text.
        binding.bismillahSizeText.setText(bismillahSize + "");
        binding.arabicSizeText.setText(arabicSize + "");
        binding.urduSizeText.setText(urduSize + "");
        binding.englishSizeText.setText(englishSize + "");

        binding.bismillahText.setTypeface(arabicTypeface);
        binding.arabicText.setTypeface(arabicTypeface);
        binding.urduText.setTypeface(urduTypeface);
        binding.englishText.setTypeface(englishTypeface);

        // Initialize Bismillah seek bar
        binding.bismillahSeekBar.setMax(60);
        binding.bismillahSeekBar.setMin(30);
        // Progress is set before the listener is attached, so this first value does not fire
        // onProgressChanged; the label and sample were already set above.
        binding.bismillahSeekBar.setProgress(bismillahSize);
        binding.bismillahSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the bar only changes the preview and the label; nothing is stored until
                // the set button calls saveSizes.
                binding.bismillahText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                binding.bismillahSizeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Initialize Arabic seek bar
        binding.arabicSeekBar.setMax(80);
        binding.arabicSeekBar.setMin(40);
        binding.arabicSeekBar.setProgress(arabicSize);
        binding.arabicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                binding.arabicSizeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Initialize Urdu seek bar
        binding.urduSeekBar.setMax(60);
        binding.urduSeekBar.setMin(15);
        binding.urduSeekBar.setProgress(urduSize);
        binding.urduSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.urduText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                binding.urduSizeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Initialize English seek bar
        binding.englishSeekBar.setMax(60);
        binding.englishSeekBar.setMin(20);
        binding.englishSeekBar.setProgress(englishSize);
        binding.englishSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.englishText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                binding.englishSizeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.nativeAdUnitId);

        f_2.a_2 builder = new f_2.a_2(this, adUnitId);
        // The loaded ad is handed to the static onNativeAdLoaded together with this activity,
        // which checks the activity's state first.
        builder.b(ad -> onNativeAdLoaded(this, ad));

        // The built x_2 is passed into the NativeAdOptions builder below and then to the loader
        // through d().
        x_2 videoOptions = new x_2.a_2()
                .b(true)
                .a();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .h(videoOptions)
                .a();
        builder.d(adOptions);

        f_2 adLoader = builder.c(new d_2() {
            @Override
            public void h(m_2 loadAdError) {
                super.h(loadAdError);
                // If ad fails to load, cleanup views
                binding.adLoadingView.stopShimmer();
                binding.adLoadingView.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.GONE);
            }
            
            @Override
            public void n() {
                super.n();
                // Hide the loading view and show the ad container
                binding.adLoadingView.stopShimmer();
                binding.adLoadingView.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        }).a();
        // The request starts here; the callbacks above may run after onCreate has returned.
        adLoader.a(new g_2.a_2().g());
    }

    private static void onNativeAdLoaded(TextSizeActivity activity, NativeAd nativeAd) {
        Log.e("App2", "onAdload native");
        // An ad that arrives after the screen started closing or while it is being recreated is
        // not kept: a() is called on it and nothing is inflated.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.a();
            return;
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        activity.nativeAd = nativeAd;
        NativeAdLayoutBinding adBinding = NativeAdLayoutBinding.inflate(activity.getLayoutInflater());
        activity.populateAdView(nativeAd, adBinding);
        // Old children are removed first so that only one ad layout is ever inside the container.
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(adBinding.getRoot());
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each size lives in its own preferences file with the caller's key; setupViews always passes
     * "size", the same key the save methods write.
     */
    private int getArabicSize(String key) {
        SharedPreferences sp = getSharedPreferences("ArabicTextSize", Context.MODE_PRIVATE);
        return sp.getInt(key, Constants.ArabicTextSize);
    }

    private int getEnglishSize(String key) {
        SharedPreferences sp = getSharedPreferences("EnglishTextSize", Context.MODE_PRIVATE);
        return sp.getInt(key, Constants.EnglishTextSize);
    }

    private int getUrduSize(String key) {
        SharedPreferences sp = getSharedPreferences("UrduTextSize", Context.MODE_PRIVATE);
        return sp.getInt(key, Constants.UrduTextSize);
    }

    private int getBismillahSize(String key) {
        SharedPreferences sp = getSharedPreferences("BismillahTextSize", Context.MODE_PRIVATE);
        return sp.getInt(key, Constants.BismillahSize);
    }

    private void onBackClick() {
        closeActivity();
    }

    private void onDefaultClick() {
        resetDefaults();
    }

    /**
     * The OK result is stored before the ad decision, so it holds whether finish comes now or from
     * onAdDismissed.
     */
    private void onSaveClick() {
        saveSizes();
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isAdLoaded()) {
            adManager.showAd(this);
        } else {
            finish();
        }
    }

    /**
     * All sub-views are registered on the NativeAdView first, and setNativeAd is called only after
     * they are filled.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdLayoutBinding adBinding) {
        NativeAdView adView = adBinding.nativeAdView;
        adView.setMediaView(adBinding.adMedia);
        adView.setHeadlineView(adBinding.adHeadline);
        adView.setBodyView(adBinding.adBody);
        adView.setCallToActionView(adBinding.adCallToAction);
        adView.setIconView(adBinding.adIcon);
        adView.setStarRatingView(adBinding.adStars);

        adBinding.adHeadline.setText(nativeAd.e());
        n_2 mediaContent = nativeAd.g();
        if (mediaContent != null) {
            adBinding.adMedia.setMediaContent(mediaContent);
        }
        if (nativeAd.c() == null) {
            // Body, call-to-action and stars become INVISIBLE when their value is null, which
            // keeps their space, while a missing icon hides both the icon and its layout with GONE
            // so the row collapses.
            adBinding.adBody.setVisibility(View.INVISIBLE);
        } else {
            adBinding.adBody.setVisibility(View.VISIBLE);
            adBinding.adBody.setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adBinding.adCallToAction.setVisibility(View.INVISIBLE);
        } else {
            adBinding.adCallToAction.setVisibility(View.VISIBLE);
            adBinding.adCallToAction.setText(nativeAd.d());
        }
        if (nativeAd.f() == null) {
            adBinding.adIcon.setVisibility(View.GONE);
            adBinding.adIconLayout.setVisibility(View.GONE);
        } else {
            adBinding.adIcon.setImageDrawable(nativeAd.f().a());
            adBinding.adIcon.setVisibility(View.VISIBLE);
        }
        if (nativeAd.j() == null) {
            adBinding.adStars.setVisibility(View.INVISIBLE);
        } else {
            // The rating arrives as a Double and is narrowed to float for the rating bar, for
            // example 4.5 stays 4.5.
            adBinding.adStars.setRating((float) nativeAd.j().doubleValue());
            adBinding.adStars.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

        // The media content is read again after setNativeAd, and the callback is attached only
        // when a controller exists and c() returns true.
        mediaContent = nativeAd.g();
        w_2 mediaController = mediaContent != null ? mediaContent.getVideoController() : null;
        if (mediaController != null && mediaContent.c()) {
            mediaController.a(new VideoCallback());
        }
    }

    // Video controller callback for the native ad media
    public static final class VideoCallback extends w_2.a_2 {
        VideoCallback() {
        }

        @Override
        public void a() {
            super.a();
        }
    }

    private void saveArabicSize(int i) {
        SharedPreferences Sprefs = getSharedPreferences("ArabicTextSize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Sprefs.edit();
        // clear() runs before putInt, so after commit this file holds only "size"; commit writes
        // synchronously, so the value is stored before the screen finishes.
        editor.clear();
        editor.putInt("size", i);
        editor.commit();
    }

    private void saveEnglishSize(int i) {
        SharedPreferences Sprefs = getSharedPreferences("EnglishTextSize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Sprefs.edit();
        editor.clear();
        editor.putInt("size", i);
        editor.commit();
    }

    private void saveUrduSize(int i) {
        SharedPreferences Sprefs = getSharedPreferences("UrduTextSize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Sprefs.edit();
        editor.clear();
        editor.putInt("size", i);
        editor.commit();
    }

    private void saveBismillahSize(int i) {
        SharedPreferences Sprefs = getSharedPreferences("BismillahTextSize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Sprefs.edit();
        editor.clear();
        editor.putInt("size", i);
        editor.commit();
    }

    private void saveSizes() {
        Log.e("checkSizes", "SetButton = ");
        // Values come from the labels, not the SeekBars; for example, after dragging the Arabic
        // bar to 55 the label reads "55" and 55 is saved.
        saveBismillahSize(Integer.parseInt(binding.bismillahSizeText.getText().toString()));
        saveArabicSize(Integer.parseInt(binding.arabicSizeText.getText().toString()));
        saveUrduSize(Integer.parseInt(binding.urduSizeText.getText().toString()));
        saveEnglishSize(Integer.parseInt(binding.englishSizeText.getText().toString()));
        // The caller gets RESULT_OK with an empty Intent; the sizes themselves travel only through
        // preferences.
        setResult(Activity.RESULT_OK, new Intent());
    }

    /**
     * Nothing is saved here; defaults reach preferences only if the set button is pressed
     * afterwards.
     */
    private void resetDefaults() {
        Log.e("checkSizes", "DefaultButton = ");
        int bismillahDefault = Constants.BismillahSize;
        int arabicDefault = Constants.ArabicTextSize;
        int urduDefault = Constants.UrduTextSize;
        int englishDefault = Constants.EnglishTextSize;
        
        binding.bismillahText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bismillahDefault);
        binding.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicDefault);
        binding.urduText.setTextSize(TypedValue.COMPLEX_UNIT_SP, urduDefault);
        binding.englishText.setTextSize(TypedValue.COMPLEX_UNIT_SP, englishDefault);
        binding.bismillahSizeText.setText(bismillahDefault + "");
        binding.arabicSizeText.setText(arabicDefault + "");
        binding.urduSizeText.setText(urduDefault + "");
        binding.englishSizeText.setText(englishDefault + "");
        
        // The SeekBars move last; when a default differs from the current progress the listener
        // fires and writes the same default into the sample and label again.
        binding.bismillahSeekBar.setProgress(bismillahDefault);
        binding.arabicSeekBar.setProgress(arabicDefault);
        binding.urduSeekBar.setProgress(urduDefault);
        binding.englishSeekBar.setProgress(englishDefault);
    }

    private void closeActivity() {
        // RESULT_CANCELED is set first so that the back button and the up arrow both report a
        // cancel, whether the screen ends now or after an ad.
        setResult(Activity.RESULT_CANCELED, new Intent());
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isAdLoaded()) {
            adManager.showAd(this);
        } else {
            finish();
        }
    }
}
