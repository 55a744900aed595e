/*
 * Holds a drawer row's name plus an optional image reference, given either as a string or as an
 * int. Each constructor sets the name and at most one image field, leaving the others null or 0.
 * CustomDrawerAdapter reads only the name.
 */
package com.dalsafen.islamicapp;

public class DrawerItem {

    String ItemName;
    String desc;
    String imgResID_str;
    int imgResID_1;
    int imgResID_2;
    String txt;

    public DrawerItem(String itemName) {
        this.ItemName = itemName;
    }

    public DrawerItem(String imgResID, String itemName) {
        this.imgResID_str = imgResID;
        this.ItemName = itemName;
    }

    public DrawerItem(String itemName, int imgResID) {
        this.imgResID_1 = imgResID;
        this.ItemName = itemName;
    }

    public DrawerItem(String imgResID_arabics, String itemName, String explanation) {
        this.imgResID_str = imgResID_arabics;
        this.ItemName = itemName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public int getImgResID() {
        return imgResID_1;
    }

    public String getImgResID_str() {
        return imgResID_str;
    }

}
