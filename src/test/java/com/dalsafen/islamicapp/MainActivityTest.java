/*
 * These tests check MainActivity's drawer and the page it opens first. The class also provides the
 * launch and text helpers that the other test classes use. launch fixes every recording's reported
 * length first and checks that the app's launcher intent names MainActivity. It then drives the
 * activity through setup and idles the main looper, so the first surah page is committed before
 * any test looks at it.
 */
package com.dalsafen.islamicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app the way the launcher does, the host told each recitation lasts 3 s. */
    static ActivityController<MainActivity> launch() {
        // The provider must be set before any player is created and applies to every source. Here
        // every source is reported as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible, in the order the system uses.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs the fragment transaction from selectItem(0), so content_frame holds the
        // first page when the controller is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSurahsAndOpensTheChosenOne() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        String[] names = activity.getResources().getStringArray(R.array.title);
        String[] arabic = activity.getResources().getStringArray(R.array.title_arabic);
        assertEquals(6, drawer.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            // Row numbers are shown from one, so row 0 reads "1".
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.position)).getText().toString());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.drawer_itemName)).getText().toString());
            TextView title = row.findViewById(R.id.title_txt);
            assertEquals(arabic[i], title.getText().toString());
            // Each row's title background comes from CustomDrawerAdapter.custom_Color at the same
            // index.
            assertEquals(activity.getColor(CustomDrawerAdapter.custom_Color[i]), ((ColorDrawable) title.getBackground()).getColor());
        }
        // Without any click, the page shows the first surah's Arabic title.
        assertEquals(arabic[0], text(activity, R.id.title_arabic));

        // The click is followed by an idle because the page swap is committed asynchronously.
        shadowOf(drawer).performItemClick(4);
        ShadowLooper.idleMainLooper();
        assertEquals(arabic[4], text(activity, R.id.title_arabic));
        // The activity is taken down so the page releases its player.
        controller.pause().stop().destroy();
    }

    @Test
    public void helpersGiveTheAlbumArtAndSwapTheDrawerList() {
        MainActivity activity = launch().get();
        assertNotNull(Constants.getDefaultAlbumArt(activity));
        ListView drawer = activity.findViewById(R.id.left_drawer);
        CustomDrawerAdapter adapter = (CustomDrawerAdapter) drawer.getAdapter();
        // After the list is swapped, the count and the row views must follow the new list of two
        // items.
        adapter.setAdapter(Arrays.asList(new DrawerItem("First"), new DrawerItem("Second")));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, drawer);
        assertEquals("Second", ((TextView) row.findViewById(R.id.drawer_itemName)).getText().toString());
    }
}
