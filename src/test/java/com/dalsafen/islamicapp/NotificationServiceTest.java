/*
 * These tests drive NotificationService under Robolectric by sending it intents carrying the
 * Constants actions. Every recording is reported as 1000 ms long. The tests then read the name and
 * counter text of the foreground notification. One ServiceController is made on the first send and
 * reused, so successive actions reach the same service instance. Idling the main looper for a
 * chosen time lets recordings finish and the service move on. The last test starts from the surah
 * page and checks that its play-all menu item starts the service.
 */
package com.dalsafen.islamicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * JUnit makes a new instance for each test, so every test begins with no controller and a
     * start id of zero.
     */
    private ServiceController<NotificationService> controller;
    private int startId;

    @Before
    public void oneSecondRecitations() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private NotificationService send(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationService.class).setAction(action);
        if (controller == null) {
            controller = Robolectric.buildService(NotificationService.class, intent).create();
        }
        // The pre-increment numbers successive commands 1, 2, 3 and so on, as the system would.
        return controller.withIntent(intent).startCommand(0, ++startId).get();
    }

    private NotificationService start() {
        return send(Constants.ACTION.STARTFOREGROUND_ACTION);
    }

    /** The notification's name and counter, as the status bar shows them. */
    private static String shown(NotificationService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification's remote views are inflated into a new FrameLayout so their text views
        // can be read.
        View view = notification.contentView.apply(service, new FrameLayout(service));
        return ((TextView) view.findViewById(R.id.audio_name)).getText() + " "
                + ((TextView) view.findViewById(R.id.remaining_audio)).getText();
    }

    private static void play(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startShowsTheFirstSurahAndPlaysIt() {
        NotificationService service = start();
        // Starting shows the first of the six surahs, with the counter at 1/6.
        assertEquals("Al-Mu'awwidhatayn 1/6", shown(service));
        assertTrue(service.mplayer.isPlaying());
        assertEquals(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, shadowOf(service).getLastForegroundNotificationId());
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // An importance above IMPORTANCE_NONE means the channel is not blocked, so the
        // notification can be shown.
        assertTrue(manager.getNotificationChannel(channel).getImportance() > NotificationManager.IMPORTANCE_NONE);
        Intent open = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(Constants.ACTION.MAIN_ACTION, open.getAction());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousMoveAndStopAtTheEnds() {
        NotificationService service = start();
        // Previous at the first surah keeps it there, and play goes on.
        send(Constants.ACTION.PREVIOUS_ACTION);
        assertEquals("Al-Mu'awwidhatayn 1/6", shown(service));
        assertTrue(service.mplayer.isPlaying());
        // Six nexts from 1/6 stop at 6/6, because the extra one does not wrap round.
        for (int i = 0; i < 6; i++) {
            send(Constants.ACTION.NEXT_ACTION);
        }
        assertEquals("An-Nasr 6/6", shown(service));
        assertTrue(service.mplayer.isPlaying());
        send(Constants.ACTION.PREVIOUS_ACTION);
        assertEquals("Al-Kafirun 5/6", shown(service));
    }

    @Test
    public void playPausesAndResumesAndATransientLossPauses() {
        NotificationService service = start();
        // The same PLAY action pauses and then resumes.
        send(Constants.ACTION.PLAY_ACTION);
        assertFalse(service.mplayer.isPlaying());
        send(Constants.ACTION.PLAY_ACTION);
        assertTrue(service.mplayer.isPlaying());
        shadowOf((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.mplayer.isPlaying());
    }

    @Test
    public void playsOnAndAtTheEndOffersPlayAgainOrRepeats() {
        NotificationService service = start();
        // 1050 ms is just past one 1000 ms recording, so the service has moved on to the second
        // surah.
        play(1050);
        assertEquals("Al-Ikhlas 2/6", shown(service));
        // Five more recordings carry play past the sixth. With no repetition stored, the service
        // stops at "Play Again" 6/6 and releases its player.
        play(5 * 1050);
        assertEquals("Play Again 6/6", shown(service));
        assertNull(service.mplayer);

        // Choice 0 is written to the same file and key that the page's repetition dialog uses. The
        // PLAY action then starts again from the first surah.
        service.getSharedPreferences("RadioBtnPositionRP", Context.MODE_PRIVATE).edit().putInt("RPAudio", 0).commit();
        send(Constants.ACTION.PLAY_ACTION);
        assertEquals("Al-Mu'awwidhatayn 1/6", shown(service));
        play(6 * 1050);
        // With that choice, after six recordings' time the service shows 1/6 and is still playing,
        // instead of stopping at "Play Again".
        assertEquals("Al-Mu'awwidhatayn 1/6", shown(service));
        assertTrue(service.mplayer.isPlaying());
    }

    @Test
    public void stopStopsPlaying() {
        NotificationService service = start();
        send(Constants.ACTION.STOPFOREGROUND_ACTION);
        assertNull(service.mplayer);
        // Stop releases the player, and the service ends itself rather than waiting to be stopped
        // from outside.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playAllOnThePageStartsTheServiceAndReadsStop() {
        ActivityController<MainActivity> page = MainActivityTest.launch();
        MainActivity activity = page.get();
        activity.findViewById(R.id.playbtn).performClick();
        // The menu item is built by id alone, and onMenuItemSelected hands it to the activity's
        // options handling as a real tap would.
        RoboMenuItem item = new RoboMenuItem(R.id.playallaudios);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Constants.ACTION.STARTFOREGROUND_ACTION, started.getAction());
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The item's title turns to "Stop" once the service starts. The page's own player, started
        // just before, is paused, and its button shows the play art again.
        assertEquals("Stop", item.getTitle().toString());
        assertEquals(R.drawable.play, shadowOf(activity.findViewById(R.id.playbtn).getBackground()).getCreatedFromResId());
        page.pause().stop().destroy();
    }
}
