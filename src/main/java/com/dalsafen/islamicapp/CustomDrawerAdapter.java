/*
 * Adapter that builds drawer rows from a DrawerItem list. Each row shows the item name, its
 * 1-based number, and an Arabic title taken from MainActivity.arabic_title at the row's position.
 * That title uses the Amiri font on a background from custom_Color at the same index. Rows reuse
 * inflated views through a holder stored in the view's tag. FragmentOne reads custom_Color too, so
 * a page gets the same color as its drawer row.
 */
package com.dalsafen.islamicapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    /**
     * Indexed directly by row position. It has six entries, so a list longer than six makes
     * getView throw at position 6.
     */
    public static int[] custom_Color = {R.color.t_1,
            R.color.t_2, R.color.t_3, R.color.t_4, R.color.t_5, R.color.t_6};

    Context context;
    List<DrawerItem> drawerItemList;
    int layoutResID;

    View view;

    int posFoDB = 0;

    public CustomDrawerAdapter(Context context, int layoutResID, List<DrawerItem> listItems) {
        super(context, layoutResID, listItems);
        this.context = context;
        drawerItemList = listItems;
        this.layoutResID = layoutResID;
    }

    /**
     * Swaps the list that getCount and getView read from and asks the list view to redraw.
     */
    public void setAdapter(List<DrawerItem> items) {

        drawerItemList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drawerItemList.size();
    }


    /**
     * Reassigned on every getView call, so it only describes the row currently being bound.
     */
    DrawerItemHolder drawerHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.view = convertView;

        // With no recycled view, the row is inflated and its views are looked up once. A recycled
        // view already carries its holder in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = view.findViewById(R.id.drawer_itemName);
            drawerHolder.txt_position_two = view.findViewById(R.id.position);
            drawerHolder.title_arabic = view.findViewById(R.id.title_txt);


            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }
        // Rows are numbered from one, so position 0 shows "1".
        int position_now = position + 1;

        DrawerItem dItem = this.drawerItemList.get(position);

        drawerHolder.ItemName.setText(dItem.getItemName());

        drawerHolder.txt_position_two.setText(position_now + "");


        // FontCache hands back the same Typeface after the first load, so binding a row does not
        // reread the asset.
        Typeface choiceTypeface = FontCache.get("fonts/Amiri-Bold.ttf", getContext());

        drawerHolder.title_arabic.setTypeface(choiceTypeface);
        drawerHolder.title_arabic.setText(MainActivity.arabic_title[position] + "");
        drawerHolder.title_arabic.setBackgroundResource(custom_Color[position]);

        return view;
    }

    private static class DrawerItemHolder {
        TextView ItemName;
        TextView title_arabic, txt_position_two;

    }

    public static class itemsForDB {

        public static String position_ONE, position_TWO, Title;

        public static int img_dua;


    }
}
