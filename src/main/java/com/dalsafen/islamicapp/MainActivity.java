/*
 * The launcher. Lists the six surahs in a navigation drawer through CustomDrawerAdapter and shows
 * the chosen one in the content frame as a FragmentOne whose "pos" argument is the row index.
 */
package com.dalsafen.islamicapp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer toggle is created in onCreate and then used by onPostCreate, onConfigurationChanged
 * and onOptionsItemSelected, so those three rely on onCreate having run first.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read by CustomDrawerAdapter at each row's position.
     */
    public static String[] arabic_title;

    DrawerLayout drawerLayout;
    ListView drawerList;
    ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The titles are loaded before the adapter is built because CustomDrawerAdapter reads this
        // array as it draws each row.
        arabic_title = getResources().getStringArray(R.array.title_arabic);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        // There is one DrawerItem per entry of the title array, so a row's index is also the index
        // that selectItem passes on for the page.
        List<DrawerItem> items = new ArrayList<DrawerItem>();
        for (String name : getResources().getStringArray(R.array.title)) {
            items.add(new DrawerItem(name));
        }
        drawerList.setAdapter(new CustomDrawerAdapter(this, R.layout.custom_drawer_item, items));
        drawerList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fresh start opens the first surah. After a recreation the fragment manager restores
        // the page that was shown, and a replace here would discard it.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    private void selectItem(int position) {
        FragmentOne fragment = new FragmentOne();
        Bundle args = new Bundle();
        // The index travels as text, so row 3 becomes "3".
        args.putString("pos", String.valueOf(position));
        fragment.setArguments(args);
        // The replace drops the page already in content_frame, so only one page exists at a time.
        // No back-stack entry is added, so Back does not return to the previous surah.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the restore step makes the toggle icon match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes a home-button press to open or close the drawer. Any other item falls
        // through to the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
