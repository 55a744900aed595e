/*
 * This class prints a plain-text picture of the launched app to standard output. It shows the
 * action bar title, then each drawer row's number, name and Arabic title, then the four texts of
 * the first surah page. The only checks are the ones inside MainActivityTest.launch.
 */
package com.dalsafen.islamicapp;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app in Robolectric from its launcher intent
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void printTheScreen() {
        MainActivity activity = MainActivityTest.launch().get();
        StringBuilder screen = new StringBuilder("Action bar: " + activity.getSupportActionBar().getTitle() + "\nDrawer:\n");
        ListView drawer = activity.findViewById(R.id.left_drawer);
        ListAdapter adapter = drawer.getAdapter();
        // Each row is built from the adapter with no recycled view, the same way the list first
        // makes it.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, drawer);
            for (int id : new int[]{R.id.position, R.id.drawer_itemName, R.id.title_txt}) {
                screen.append("  ").append(((TextView) row.findViewById(id)).getText());
            }
            screen.append('\n');
        }
        screen.append("Page:\n");
        for (int id : new int[]{R.id.title_arabic, R.id.arabic_text, R.id.urdu_text, R.id.english_text}) {
            screen.append("  ").append(MainActivityTest.text(activity, id)).append('\n');
        }
        // print is used rather than println because every line already ends with a newline.
        System.out.print(screen);
    }
}
