/*
 * Shows one surah chosen by the "pos" argument. Its Arabic, Urdu and English texts and its audio
 * resource are all read at that index and styled with cached fonts and the drawer color for that
 * index. The play button drives a local MediaPlayer, and a background Runnable copies the player's
 * position into the seek bar. The options menu starts or stops NotificationService, shares the
 * shown text, and stores a repetition choice in preferences. Audio focus is requested when the
 * view is built and given up at destroy; pause, focus loss and destroy pause or release the player.
 */
package com.dalsafen.islamicapp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Shows the text, translations and audio of the selected surah
 */

public class FragmentOne extends Fragment implements Runnable,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener{

    // tags for Drawer Item
    public final static String ITEM_NAME = "itemName";
    public final static String IMAGE_RESOURCE_ID = "iconResourceID";
    public final static String DESC = "description";



    public FragmentOne() {
    }


    String[] referenceArray;


    ImageView title_img;
    TextView english_txt, arabic_txt, urdu_txt;
    ImageButton play;

    public static ArrayList<String> positionId = new ArrayList<String>();

    int increment = 0;
    /**
     * Null whenever no player is held: stopPlaying releases and nulls it, and onClick creates a
     * new one when needed.
     */
    private MediaPlayer mPlay;
    SeekBar seekbar;
    public static int pos;
    /**
     * Static, so the most recently created instance overwrites it. It is parsed with
     * Integer.parseInt at every use, so a non-numeric argument throws.
     */
    public static String intentHolder;


    View dummy1, dummy2;

    TextView tvItemName;

    TextView title_arabic;

    public static boolean isSurahPlaying = false; // to check when quran surah is being played

    Cursor cursor;

    /**
     * Enabling the options menu here makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    @Override
    public void onAttach(Context activity) {
        setHasOptionsMenu(true);
        super.onAttach(activity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout_one, container, false);


        seekbar = rootView.findViewById(R.id.seekBar);
        seekbar.setOnSeekBarChangeListener(this);
        seekbar.setEnabled(false); //Block SeekBar Until Play is Pressed!


        dummy1 = rootView.findViewById(R.id.dummy1);
        dummy2 = rootView.findViewById(R.id.dummy2);

        play = rootView.findViewById(R.id.playbtn);
        english_txt = rootView.findViewById(R.id.english_text);

        arabic_txt = rootView.findViewById(R.id.arabic_text);

        urdu_txt = rootView.findViewById(R.id.urdu_text);
        title_arabic = rootView.findViewById(R.id.title_arabic);

        play.setOnClickListener(this);

        // All four arrays, GetMyResources.audio and CustomDrawerAdapter.custom_Color are indexed
        // by the same position. Their orders must match, and with six colors only indices 0 to 5
        // work.
        String[] titles = getResources().getStringArray(R.array.title_arabic);
        String[] arabic_text = getResources().getStringArray(R.array.arabic_text);
        String[] urdu_text = getResources().getStringArray(R.array.urdu_Translation);
        String[] english_text = getResources().getStringArray(R.array.english_Translation);

        // pos is the key and value is 0,1,2,3, etc
        intentHolder = getArguments().getString("pos");
        // Releases a player left over from an earlier view of this instance before a new one is
        // created, so the old player is not left holding resources.
        stopPlaying();

        // MediaPlayer.create returns a prepared player, but it is only started by the play button.
        mPlay = MediaPlayer.create(getActivity(),
                GetMyResources.audio[Integer.parseInt(intentHolder)]);



        Typeface tf = FontCache.get("fonts/DroidSerif-Regular.ttf", getActivity());

        english_txt.setTypeface(tf);

        // Each text is wrapped in doubled apostrophes. The share dialog reads these view texts
        // back, so shared messages include them.
        english_txt.setText("''" + english_text[Integer.parseInt(intentHolder)] + "''");

        Typeface tf1 = FontCache.get("fonts/Amiri-Bold.ttf", getActivity());

        arabic_txt.setTypeface(tf1);
        arabic_txt.setText("''" + arabic_text[Integer.parseInt(intentHolder)] + "''");
        title_arabic.setTypeface(tf1);
        title_arabic.setText(titles[Integer.parseInt(intentHolder)]);
        // For example, pos "2" gives custom_Color[2], R.color.t_3, for the title and both dummy
        // views, matching drawer row 3.
        title_arabic.setBackgroundResource(CustomDrawerAdapter.custom_Color[Integer.parseInt(intentHolder)]);


        Typeface tf_urdu = FontCache.get("fonts/JameelNooriNastaleeqKasheeda.ttf", getActivity());

        urdu_txt.setTypeface(tf_urdu);
        urdu_txt.setText("''" + urdu_text[Integer.parseInt(intentHolder)] + "''");

        dummy1.setBackgroundResource(CustomDrawerAdapter.custom_Color[Integer.parseInt(intentHolder)]);
        dummy2.setBackgroundResource(CustomDrawerAdapter.custom_Color[Integer.parseInt(intentHolder)]);


        // Registers this fragment as the focus listener before anything plays, so
        // onAudioFocusChange receives later changes.
        requestAudioFocus();
        return rootView;
    }

    /**
     * Polls the player every millisecond and pushes its position into the seek bar. Duration is
     * read once at the start.
     */
    public void run() {
        int currentPosition = mPlay.getCurrentPosition();
        int total = mPlay.getDuration();
        // The loop ends when the position reaches the duration, when mPlay becomes null after
        // stopPlaying, or when a call inside the try throws. While paused the position stays below
        // the duration, so the loop keeps running.
        while (mPlay != null && currentPosition < total) {
            try {
                Thread.sleep(1);
                currentPosition = mPlay.getCurrentPosition();
            } catch (Exception e) {
                return;
            }
            seekbar.setProgress(currentPosition);
        }
    }

    // play icon
    static MenuItem play_icon;
    Menu menu_play;

    /**
     * When NotificationService is already running as the menu is built, the first menu item gets
     * the stop icon and title.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        menu_play = menu;
        // Kept in a static field so onClick can change this item later; it stays null until a menu
        // has been created.
        play_icon = menu.findItem(R.id.playallaudios);


        if (isServiceRunning()) {
            menu.getItem(0).setIcon(android.R.drawable.picture_frame);
            menu.getItem(0).setTitle("Stop");
        }


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Tries the market scheme first. If no app handles it, ActivityNotFoundException
            // triggers the web store page instead.
            case R.id.moreapps: {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + "ExampleDeveloper")));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleDeveloper")));
                }
                return true;
            }

            case R.id.share: {

                ArrayList<CharSequence> items = new ArrayList<CharSequence>();
                items.add("Arabic");
                items.add("Urdu");
                items.add("English");
                items.add("All Translations");
                // List order fixes the indices the click handler tests: 0 Arabic, 1 Urdu, 2
                // English, 3 all translations.
                final CharSequence[] myItems = items.toArray(new CharSequence[items.size()]);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Choose Translations To Share");
                builder.setItems(myItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        String title;
                        title = title_arabic.getText()
                                .toString();

                        String arabic;
                        arabic = arabic_txt.getText()
                                .toString();

                        String urdu;
                        urdu = urdu_txt.getText()
                                .toString();

                        String english;
                        english = english_txt.getText()
                                .toString();
                        // Texts are read from the views at tap time. Choosing 1, for example,
                        // matches the first chain and shares title plus Urdu. The second chain
                        // tests only 2 and 3, so each choice shares exactly once.
                        if (item == 0)
                            ShareDua(title + "\n\n" + arabic);
                        else if (item == 1)
                            ShareDua(title + "\n\n" + urdu);

                        if (item == 2)
                            ShareDua(title + "\n\n" + english);
                        else if (item == 3)
                            ShareDua(title + "\n\n" + arabic + "\n\n" + urdu + "\n\n" + english);
                    }
                });
                builder.setCancelable(true);
                builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                AlertDialog ad = builder.create();
                ad.show();
                return true;
            }
            case R.id.repetition: {
                ShowAudioRepetitionDialogue();

                return true;
            }
            case R.id.suggestion: {
                contentSuggestionDialogue();

                return true;
            }
            // If no app can open the page, the exception is ignored and the item still counts as
            // handled.
            case R.id.privacy:
                try {
                    String url = "https://docs.example/privacy/README.md";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ignored) {

                }
                return true;


            // Opens this package's store page; any failure is ignored, and unlike moreapps there
            // is no web fallback.
            case R.id.review:

                try {
                    String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception ignore) {

                }

                return true;

            // The fragment's own player is paused first so it and the service do not play
            // together. The service is then toggled based on whether it is found running; starting
            // it sends STARTFOREGROUND_ACTION and switches the item to the stop icon and title.
            case R.id.playallaudios: {
                if (mPlay != null && mPlay.isPlaying()) {
                    mPlay.pause();
                    play.setBackgroundResource(R.drawable.play);
                }

                if (isServiceRunning()) {

                    Intent stopIntent = new Intent(getActivity(), NotificationService.class);
                    getActivity().stopService(stopIntent);
                    item.setIcon(android.R.drawable.ic_media_play);
                    item.setTitle("PlayAll");
                    isSurahPlaying = false;

                } else {

                    Intent playIntent = new Intent(getActivity(), NotificationService.class);
                    playIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
                    getActivity().startService(playIntent);
                    item.setIcon(android.R.drawable.picture_frame);
                    item.setTitle("Stop");
                    isSurahPlaying = true;
                }

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The radio preselection comes from the saved "RPAudio" value, which defaults to 1, "Remove
     * Repetition". Taps store the index in the position field, OK writes that field to
     * preferences, and Cancel writes nothing.
     */
    public void ShowAudioRepetitionDialogue() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence[] items = new CharSequence[]{
                "Add Repetition", "Remove Repetition"};
        builder.setTitle("Select Audio Repetition");
        builder.setSingleChoiceItems(items, loadRadioBtnPositionRepetition("RPAudio"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position = which;

                    }
                });

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        saveRadioBtnPositionRepetition(position);

                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Suggest opens this package's store page, and any failure to open it is ignored.
     */
    private void contentSuggestionDialogue() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Attention!");
        builder.setMessage("Application is tested and verified, as we are humans, if you find any mistake in the content, feel free to inform us in the comment section. Thank you!");


        builder.setPositiveButton("Suggest ", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception ignore) {

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Last radio index tapped in the repetition dialog, read by that dialog's OK button.
     */
    int position;

    /**
     * Sends plain text through a chooser titled with the app name; "" + message turns a null
     * message into the text "null".
     */
    private void ShareDua(String message) { // share
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "" + message);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources()
                .getString(R.string.app_name)));
    }

    /**
     * Scans the running services for one whose class name equals NotificationService's, returning
     * at the first match.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the service first so only one source plays, then toggles the local player.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playbtn) {


            if (isServiceRunning()) {

                Intent stopIntent = new Intent(getActivity(), NotificationService.class);
                getActivity().stopService(stopIntent);
                play_icon.setIcon(android.R.drawable.ic_media_play);
                play_icon.setTitle("PlayAll");
            }

            // mPlay is null after the completion listener or onDestroy has run stopPlaying, so the
            // next tap builds a fresh player from the same audio index.
            if (mPlay == null) {

                mPlay = MediaPlayer.create(getActivity(),
                        GetMyResources.audio[Integer.parseInt(intentHolder)]);

                // makes the seekbar focusable
                seekbar.setEnabled(true);
            }
            if (mPlay.isPlaying()) {
                mPlay.pause();
                isSurahPlaying = false;
                play.setBackgroundResource(R.drawable.play);

            } else {
                mPlay.start();
                isSurahPlaying = true;
                seekbar.setEnabled(true);
                // The seek bar's max is the duration in milliseconds, so progress values from
                // run() and seekTo share the same unit.
                seekbar.setMax(mPlay.getDuration());
                // Every start launches a new progress thread.
                new Thread(this).start();
                play.setBackgroundResource(R.drawable.pause);
            }
            // The listener is set on each tap. On completion the player is released and the button
            // and seek bar are reset, so the next tap reaches the creation branch above.
            mPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


                @Override
                public void onCompletion(MediaPlayer mp) {

                    stopPlaying();
                    play.setBackgroundResource(R.drawable.play);
                    seekbar.setProgress(0);

                }
            });
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only drags by the user seek; progress set by run() arrives with fromUser false and does not
     * seek the player. Any exception is logged, and the bar is disabled and reset to zero.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        try {
            if (mPlay == null) {
                Toast.makeText(getActivity(), "Media is not running",
                        Toast.LENGTH_SHORT).show();
                seekBar.setProgress(0);
            } else {
                if (fromUser) {
                    mPlay.seekTo(progress);
                }
            }
        } catch (Exception e) {
            Log.e("seek bar", "" + e);
            seekBar.setEnabled(false);
            seekbar.setProgress(0);
        }

    }

    /**
     * Stop, release, then null, so later checks see no player. The null check makes repeated calls
     * harmless, and isSurahPlaying is cleared only when a player existed.
     */
    private void stopPlaying() {
        if (mPlay != null) {
            mPlay.stop();
            mPlay.release();
            mPlay = null;
            isSurahPlaying = false;
        }
    }

    /**
     * Releases the player so its native resources are freed with the fragment, and gives up the
     * audio focus that onCreateView requested.
     */
    @Override
    public void onDestroy() {

        stopPlaying();
        ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        super.onDestroy();

    }




    /**
     * Pauses without releasing, so pressing play afterwards resumes from the same position.
     */
    @Override
    public void onPause() {
        if (mPlay != null && mPlay.isPlaying()) {
            mPlay.pause();
            play.setBackgroundResource(R.drawable.play);
            Log.e("ContentValues", "onPause");
        }
        super.onPause();
    }


    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(FragmentOne.this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * A loss of focus, transient or not, pauses; other focus changes leave the player as it is.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        //  Use the parameter itself - focusChange to determine what is the focus change and  make the necessary changes appropriate
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Log.e("ContentValues", "4 = AUDIOFOCUS_LOSS_TRANSIENT");

            if (mPlay != null && mPlay.isPlaying()) {
                mPlay.pause();
                play.setBackgroundResource(R.drawable.play);
            }
        }
    }


    /**
     * Clears the preference file before writing, so it only ever holds RPAudio. commit writes
     * synchronously.
     */
    private void saveRadioBtnPositionRepetition(int idRP) {
        SharedPreferences preference = getActivity().getSharedPreferences("RadioBtnPositionRP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.putInt("RPAudio", idRP);
        editor.commit();

    }

    /**
     * Returns 1 when nothing is saved, so the dialog starts on "Remove Repetition".
     */
    private int loadRadioBtnPositionRepetition(String RPanswer) {
        SharedPreferences preference = getActivity().getSharedPreferences("RadioBtnPositionRP", Context.MODE_PRIVATE);
        return preference.getInt(RPanswer, 1);
    }
}
