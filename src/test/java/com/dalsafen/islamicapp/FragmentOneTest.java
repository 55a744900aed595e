/*
 * These tests drive the surah page inside MainActivity under Robolectric. Each test launches the
 * app through MainActivityTest.launch, where every recording is reported as 3000 ms long, then
 * acts on the fragment held in content_frame. The page's private player field is read by
 * reflection to check play state and position. The play button's background resource shows which
 * art it carries. Menu dialogs are opened through the shadow activity, and the main looper is
 * idled after clicks so any posted work runs before the assertions.
 */
package com.dalsafen.islamicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FragmentOneTest {

    /**
     * launch sets this controller and closeThePage reads it, so every test must call launch.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        controller = MainActivityTest.launch();
        return controller.get();
    }

    /** Releases the page's player, which ends its progress thread. */
    @After
    public void closeThePage() {
        // A test may already have destroyed the activity itself, as
        // playButtonPlaysPausesAndCompletionResets does, and in that case the teardown is skipped.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static FragmentOne page(MainActivity activity) {
        // content_frame holds the FragmentOne that MainActivity.selectItem placed there.
        return (FragmentOne) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static MediaPlayer player(FragmentOne page) throws Exception {
        // The field is private, so a rename makes getDeclaredField throw NoSuchFieldException. The
        // tests expect it to be null once the player has been released.
        Field field = FragmentOne.class.getDeclaredField("mPlay");
        field.setAccessible(true);
        return (MediaPlayer) field.get(page);
    }

    private static MediaPlayer player(MainActivity activity) throws Exception {
        return player(page(activity));
    }

    private static int art(MainActivity activity) {
        // getCreatedFromResId gives the drawable resource the background was built from, which
        // tells the play art from the pause art.
        return shadowOf(activity.findViewById(R.id.playbtn).getBackground()).getCreatedFromResId();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the button click posted to the main thread before the caller checks
        // the result.
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog openDialog(MainActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTheChosenSurahOnItsColourInItsFonts() {
        MainActivity activity = launch();
        // The page replacement is committed asynchronously, so the looper is idled before the
        // views of row 3 are read.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(3);
        ShadowLooper.idleMainLooper();
        // The title and both dummy views are expected to carry the same colour, t_4, for the row
        // at index 3.
        int colour = activity.getColor(R.color.t_4);
        for (int id : new int[]{R.id.title_arabic, R.id.dummy1, R.id.dummy2}) {
            assertEquals(colour, ((ColorDrawable) activity.findViewById(id).getBackground()).getColor());
        }
        assertEquals(activity.getResources().getStringArray(R.array.title_arabic)[3], MainActivityTest.text(activity, R.id.title_arabic));
        int[] views = {R.id.arabic_text, R.id.urdu_text, R.id.english_text};
        int[] arrays = {R.array.arabic_text, R.array.urdu_Translation, R.array.english_Translation};
        String[] fonts = {"fonts/Amiri-Bold.ttf", "fonts/JameelNooriNastaleeqKasheeda.ttf", "fonts/DroidSerif-Regular.ttf"};
        for (int i = 0; i < 3; i++) {
            TextView view = activity.findViewById(views[i]);
            // Each text is shown between two pairs of single quotes, so a verse x reads ''x''.
            assertEquals("''" + activity.getResources().getStringArray(arrays[i])[3] + "''", view.getText().toString());
            // assertSame checks identity, so this holds only if FontCache returns the same
            // Typeface object for a path on every call.
            assertSame(FontCache.get(fonts[i], activity), view.getTypeface());
        }
        assertTrue(MainActivityTest.text(activity, R.id.english_text).contains("Lord of mankind"));
    }

    @Test
    public void playButtonPlaysPausesAndCompletionResets() throws Exception {
        MainActivity activity = launch();
        View play = activity.findViewById(R.id.playbtn);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        play.performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.pause, art(activity));
        // The bar's maximum equals the 3000 ms duration that launch reports for every recording.
        assertEquals(3000, bar.getMax());
        play.performClick();
        assertFalse(player(activity).isPlaying());
        assertEquals(R.drawable.play, art(activity));

        play.performClick();
        // Idling 3100 ms carries play past the 3000 ms end. Completion then releases the player,
        // restores the play art and returns the bar to zero.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertNull(player(activity));
        assertEquals(R.drawable.play, art(activity));
        assertEquals(0, bar.getProgress());

        play.performClick();
        // The fragment is kept now, so the same page's field can be read after the lifecycle steps
        // below.
        FragmentOne page = page(activity);
        // Pausing the activity while audio plays must pause the player and restore the play art.
        // The destroy that follows must release the player.
        controller.pause();
        assertFalse(player(page).isPlaying());
        assertEquals(R.drawable.play, art(activity));
        controller.stop().destroy();
        assertNull(player(page));
    }

    @Test
    public void onlyADragSeeks() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.playbtn).performClick();
        // Play is started and then paused, so the position stays fixed while the two seek
        // callbacks are tried.
        activity.findViewById(R.id.playbtn).performClick();
        int paused = player(activity).getCurrentPosition();
        SeekBar bar = activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // A change with fromUser false, as when code moves the bar, must leave the player where it
        // paused.
        listener.onProgressChanged(bar, 1000, false);
        ShadowLooper.idleMainLooper();
        assertEquals(paused, player(activity).getCurrentPosition());
        // Only a change marked as coming from the user seeks, so 2000 lands the player at 2000 ms.
        listener.onProgressChanged(bar, 2000, true);
        ShadowLooper.idleMainLooper();
        assertEquals(2000, player(activity).getCurrentPosition());
    }

    @Test
    public void repetitionIsStoredOnOkOnly() {
        MainActivity activity = launch();
        AlertDialog dialog = openDialog(activity, R.id.repetition);
        // Item 0 confirmed with OK is stored. Item 1 then chosen but cancelled must not overwrite
        // it.
        shadowOf(dialog).clickOnItem(0);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        dialog = openDialog(activity, R.id.repetition);
        shadowOf(dialog).clickOnItem(1);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Reading with a default of -1 tells an absent key apart from a stored 0.
        assertEquals(0, activity.getSharedPreferences("RadioBtnPositionRP", Context.MODE_PRIVATE).getInt("RPAudio", -1));
    }

    @Test
    public void shareSendsTheChosenTextOnce() {
        MainActivity activity = launch();
        String title = MainActivityTest.text(activity, R.id.title_arabic);
        String arabic = MainActivityTest.text(activity, R.id.arabic_text);
        String urdu = MainActivityTest.text(activity, R.id.urdu_text);
        String english = MainActivityTest.text(activity, R.id.english_text);
        // Share items 0 to 3 send the Arabic, the Urdu, the English, or all three joined by blank
        // lines. Each is preceded by the title and a blank line.
        String[] expected = {arabic, urdu, english, arabic + "\n\n" + urdu + "\n\n" + english};
        for (int i = 0; i < 4; i++) {
            shadowOf(openDialog(activity, R.id.share)).clickOnItem(i);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(title + "\n\n" + expected[i], send.getStringExtra(Intent.EXTRA_TEXT));
            // getNextStartedActivity consumes what it returns, so a null here shows that each
            // choice started exactly one chooser.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void linksOpenTheStoreTheDeveloperPageOrThePrivacyPolicy() {
        MainActivity activity = launch();
        String store = "market://details?id=com.dalsafen.islamicapp";
        String developer = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        String privacy = "https://docs.example/privacy/README.md";
        // With activity checking on, starting an intent that nothing resolves would fail. So each
        // of the three links gets a viewer activity registered to resolve it.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String url : new String[]{store, developer, privacy}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "viewer";
            info.activityInfo.name = "viewer.View";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view(url), info);
        }
        // More apps opens the developer page and review opens the store page. The suggestion
        // dialog's OK opens the store page again, which is why the store link appears twice below.
        shadowOf(activity).clickMenuItem(R.id.moreapps);
        shadowOf(activity).clickMenuItem(R.id.review);
        press(openDialog(activity, R.id.suggestion), AlertDialog.BUTTON_POSITIVE);
        shadowOf(activity).clickMenuItem(R.id.privacy);
        // The host hands the started intents back newest first.
        for (String url : new String[]{privacy, store, store, developer}) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }
    }

    @Test
    public void aLossOfFocusPauses() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.playbtn).performClick();
        // This is the listener the page gave in its last audio-focus request, and calling it
        // directly plays the system's part.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A permanent loss pauses playback. The button then restarts play so that a transient loss
        // can be checked the same way, including the return of the play art.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player(activity).isPlaying());
        activity.findViewById(R.id.playbtn).performClick();
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player(activity).isPlaying());
        assertEquals(R.drawable.play, art(activity));
    }
}
