/*
 * Holds the intent action strings, the foreground notification id and the default text sizes,
 * plus a helper that supplies a fallback bitmap.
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

  // TextSizeActivity's default text sizes in sp, each inside its seek bar's range.
  public static final int BismillahSize = 40;
  public static final int ArabicTextSize = 50;
  public static final int UrduTextSize = 25;
  public static final int EnglishTextSize = 25;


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
