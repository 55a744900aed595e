/*
 * Holds the intent action strings and the foreground notification id, plus a helper that supplies
 * a fallback bitmap.
 */
package com.dalsafen.islamicapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Constants {


  public interface ACTION {
    public static String MAIN_ACTION = "com.dalsafen.islamicapp.action.main";
    public static String INIT_ACTION = "com.dalsafen.islamicapp.action.init";
    public static String PREVIOUS_ACTION = "com.dalsafen.islamicapp.action.prev";
    public static String PLAY_ACTION = "com.dalsafen.islamicapp.action.play";
    public static String PAUSE_ACTION = "com.dalsafen.islamicapp.action.pause";
    public static String STOP_ACTION = "com.dalsafen.islamicapp.action.stop";
    public static String NEXT_ACTION = "com.dalsafen.islamicapp.action.next";
    public static String STARTFOREGROUND_ACTION = "com.dalsafen.islamicapp.action.startforeground";
    public static String STOPFOREGROUND_ACTION = "com.dalsafen.islamicapp.action.stopforeground";
  }

  public interface NOTIFICATION_ID {
    public static int FOREGROUND_SERVICE = 101;
  }


  /**
   * Decodes a platform drawable into a Bitmap. Any Exception or Error thrown while decoding,
   * including running out of memory, is swallowed and null is returned, so callers must be ready
   * for null.
   */
  public static Bitmap getDefaultAlbumArt(Context context) {
    Bitmap bm = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    try {
      bm = BitmapFactory.decodeResource(context.getResources(),
              android.R.drawable.dark_header, options);
    } catch (Error ee) {
    } catch (Exception e) {
    }
    return bm;
  }

}
