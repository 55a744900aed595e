/*
 * A foreground service that plays the audio resources in GetMyResources.audio one after another,
 * showing the current title from the title string array and an "n/total" counter in a custom
 * notification. The notification's buttons send intents back to this service, and onStartCommand
 * acts on each intent's action. The handlers share the player in mplayer, the position in
 * increment, and the RemoteViews and Notification built by showNotification.
 * STARTFOREGROUND_ACTION must arrive first, because the other actions write into views and repost
 * status. A completion listener moves through the list, and after the last track a saved
 * preference decides whether playback loops or stops.
 */
package com.dalsafen.islamicapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.TextView;

public class NotificationService extends Service implements AudioManager.OnAudioFocusChangeListener {

    private final String LOG_TAG = "NotificationService" ;
    MediaPlayer mplayer;
    /**
     * Index of the current track, used for both GetMyResources.audio and surahName.
     */
    int increment = 0;
    int AudioArraySize;
    RemoteViews view_two;
    RemoteViews views;
    /**
     * While true, the next play toggle first writes the title and counter for the current index.
     * It is cleared after that write and set again when the list finishes.
     */
    Boolean checkAudioStatus = true;
    String[] surahName;
    TextView surah_name;
    Notification status;


    @Override
    public void onCreate() {
        // Audio focus is requested once, when the service is created, before any track plays.
        requestAudioFocus();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The player is stopped and the notification removed before focus is given up and the
        // screen's play control is set back to "PlayAll". A NullPointerException in these steps is
        // caught, so super.onDestroy still runs.
        try {
            stopPlaying();
            stopForeground(true);
            stopSelf();
            ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
            FragmentOne.play_icon.setIcon(android.R.drawable.ic_media_play);
            FragmentOne.play_icon.setTitle("PlayAll");
        }catch (NullPointerException e){

        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The titles and the track count are read again on every command.
        surahName = getResources().getStringArray(R.array.title);
        AudioArraySize = GetMyResources.audio.length;
        if (intent.getAction().equals(Constants.ACTION.STARTFOREGROUND_ACTION)) {
            showNotification();
            // This runs after showNotification because it writes into the views that call creates.
            StartPlayAllAudios();
            }
        else if(intent.getAction().equals(Constants.ACTION.PREVIOUS_ACTION))
        {
            --increment;
            // This plays only while the index is still non-negative. Stepping back from the first
            // item lands in the else branch and puts the index back at 0 without restarting
            // playback.
            if(increment >= 0)
            {
                stopPlaying();
                mplayer = MediaPlayer.create(getApplicationContext(), GetMyResources.audio[increment]);
                mplayer.start();
                views.setTextViewText(R.id.audio_name, "" + surahName[increment]);
                views.setTextViewText(R.id.remaining_audio, (increment + 1) + "/" + AudioArraySize);
                views.setImageViewResource(R.id.status_bar_play, android.R.drawable.ic_media_pause);
                // The completion listener belongs to a single MediaPlayer, so each newly created
                // player needs it attached again.
                CustomonAudioCompleteListner();
                startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);
            }  else {
                increment = 0;
            }
        }
        else if(intent.getAction().equals(Constants.ACTION.NEXT_ACTION))
        {
            // With 5 tracks and increment at 4, this makes 5, which fails the bound and is clamped
            // back to 4. The last track keeps playing.
            ++increment;
            if(increment < AudioArraySize)
            {
                stopPlaying();
                mplayer = MediaPlayer.create(getApplicationContext(), GetMyResources.audio[increment]);
                mplayer.start();
                views.setTextViewText(R.id.audio_name,""+surahName[increment]);
                views.setTextViewText(R.id.remaining_audio,(increment+1)+"/"+AudioArraySize);
                views.setImageViewResource(R.id.status_bar_play,android.R.drawable.ic_media_pause);
                CustomonAudioCompleteListner();
                startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);
            }else {
                increment = AudioArraySize-1;
            }
            // Reattaches the listener to the player that is current whenever the index sits on the
            // last track.
            if(increment == AudioArraySize-1)
            {
                CustomonAudioCompleteListner();
            }
        }

        else if(intent.getAction().equals(Constants.ACTION.PLAY_ACTION))
        {
            // Toggles between pause and play on the current player.
            StartPlayAllAudios();
        }

        else if (intent.getAction().equals(Constants.ACTION.STOPFOREGROUND_ACTION)) {
            // Runs the teardown in onDestroy directly.
            onDestroy();
        }
        // Every action ends by posting the notification again under the same id. Changes made
        // to the RemoteViews only appear once that happens.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);
        // If the system kills the service, it is restarted and the last intent is delivered again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Plays or pauses the current track and sets the notification button icon to match. Any
     * NullPointerException is caught and ignored, such as one from views being null before
     * showNotification has run.
     */
    private void StartPlayAllAudios() {
        try {
            if(checkAudioStatus) {
                views.setTextViewText(R.id.audio_name,surahName[increment]);
                views.setTextViewText(R.id.remaining_audio,(increment+1)+"/"+AudioArraySize);
                checkAudioStatus = false;
            }
            // The player is created only when none exists, so a paused track resumes where it
            // stopped. A track is rebuilt from increment only after stopPlaying has cleared
            // mplayer.
            if (mplayer == null) {
                mplayer = MediaPlayer.create(getApplicationContext(), GetMyResources.audio[increment]);
            }
            if(mplayer.isPlaying()){
                mplayer.pause();
                views.setImageViewResource(R.id.status_bar_play, android.R.drawable.ic_media_play);
                }
             else {
                mplayer.start();
                views.setImageViewResource(R.id.status_bar_play,android.R.drawable.ic_media_pause);
            }
            CustomonAudioCompleteListner();
        }catch (NullPointerException e){

        }
    }
    private void CustomonAudioCompleteListner(){
        // When a track ends, the index moves forward and the next track is chained. After the last
        // track, the list loops or stops depending on the preference.
        mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                ++increment;
                // The counter is written before the bound check. With 5 tracks it reads "6/5"
                // after the last one, until the loop branch writes "1/5" or the stop branch writes
                // "5/5".
                views.setTextViewText(R.id.remaining_audio,(increment+1)+"/"+AudioArraySize);

                if(increment < AudioArraySize) {
                    // The finished player is released before the next one is created, so only one
                    // player is held at a time.
                    mplayer.stop();
                    mplayer.release();
                    mplayer = MediaPlayer.create(getApplicationContext(), GetMyResources.audio[increment]);
                    mplayer.start();
                    views.setTextViewText(R.id.audio_name,""+surahName[increment]);
                    CustomonAudioCompleteListner();
                }else if(loadRadioBtnPositionRepetition("RPAudio")==0)
                {
                    increment = 0;
                    stopPlaying();
                    mplayer = MediaPlayer.create(getApplicationContext(), GetMyResources.audio[increment]);
                    mplayer.start();
                    views.setTextViewText(R.id.audio_name,""+surahName[increment]);
                    views.setTextViewText(R.id.remaining_audio,(increment+1)+"/"+AudioArraySize);
                    views.setImageViewResource(R.id.status_bar_play,android.R.drawable.ic_media_pause);
                    CustomonAudioCompleteListner();
                } else {
                    stopPlaying();
                    views.setTextViewText(R.id.remaining_audio,increment+"/"+AudioArraySize);
                    views.setTextViewText(R.id.audio_name,"Play Again");
                    views.setImageViewResource(R.id.status_bar_play,android.R.drawable.ic_media_play);
                    // Resetting the index and flag means the next play starts again from the first
                    // track with fresh title text. stopPlaying has already cleared the player, so
                    // a new one is created.
                    increment = 0;
                    checkAudioStatus = true;

                }
                // Reposting is needed here too because this callback runs outside onStartCommand.
                startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);
            }
        });
    }
    private void stopPlaying() {
        if (mplayer != null) {
            mplayer.stop();
            mplayer.release();
            // Clearing the field lets StartPlayAllAudios tell that a new player must be created.
            mplayer = null;
        }
    }
    private void showNotification() {
        views = new RemoteViews(getPackageName(), R.layout.status_bar);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Constants.ACTION.MAIN_ACTION);
        // Tapping the notification opens MainActivity in a new task and clears any old one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Intent prevIntent = new Intent(this, NotificationService.class);
        prevIntent.setAction(Constants.ACTION.PREVIOUS_ACTION);
        // All four button intents use request code 0. They stay separate PendingIntents because
        // their actions differ, and action is part of intent equality.
        PendingIntent prevPendingIntent = PendingIntent.getService(this, 0,
                prevIntent, 0);
        Intent playIntent = new Intent(this, NotificationService.class);
        playIntent.setAction(Constants.ACTION.PLAY_ACTION);
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0,
                playIntent, 0);
        Intent nextIntent = new Intent(this, NotificationService.class);
        nextIntent.setAction(Constants.ACTION.NEXT_ACTION);
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);
        Intent stopIntent = new Intent(this, NotificationService.class);
        stopIntent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0,
                stopIntent, 0);
        views.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_prev, prevPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_next, nextPendingIntent);
        views.setOnClickPendingIntent(R.id.cancel_noti, stopPendingIntent);

        // From Android O, a notification must be posted to a channel. Low importance keeps it
        // silent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.reminder.audiorecording";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "My Background Service",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(channel);

            status = new Notification.Builder(this, CHANNEL_ID)
                    .build();
        }

        else
            {
            status = new Notification();
            }

        // The custom layout, ongoing flag, icon and tap action are set straight on the
        // notification's public fields.
        status.contentView = views;
        status.flags = Notification.FLAG_ONGOING_EVENT;
        status.icon = R.drawable.stop;
        status.contentIntent = pendingIntent;

      startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);

    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        // Returns the stop drawable from Lollipop on and the notification drawable on earlier
        // versions.
        return useWhiteIcon ? R.drawable.stop : R.drawable.notification;
    }

    private void requestAudioFocus() {
        AudioManager am  = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream. The callback is this service's
        // onAudioFocusChange.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a transient loss is handled: the track pauses and the button shows play. Playback
        // does not resume here when focus returns, so the play button must start it again.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
        Log.e("ContentValues","AUDIOFOCUS_LOSS_TRANSIENT");
        if(mplayer != null && mplayer.isPlaying()) {
            mplayer.pause();
            views.setImageViewResource(R.id.status_bar_play, android.R.drawable.ic_media_play);
            startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, status);
              }
        }
    }

    private int loadRadioBtnPositionRepetition(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("RadioBtnPositionRP", Context.MODE_PRIVATE);
        // Reads the int from the private "RadioBtnPositionRP" preferences, and returns 1 when the
        // key is missing.
        return sharedPreferences.getInt(key,1);
    }
}
