/*
 * Exposes image processing that runs in native code: corner detection, a four-corner crop, colour
 * filters and scaling, all as static calls on Bitmaps.
 */
package com.selbelor.android.scanner.utils;

import android.graphics.Bitmap;

public class ImageNativeUtils {
  static {
    // The class initializer loads both libraries once, before any native method here can run; a
    // missing library makes class loading fail with UnsatisfiedLinkError.
    System.loadLibrary("opencv_java4");
    System.loadLibrary("Scanner");
  }

  public static native float[] getPoints(Bitmap image);

  /**
   * Corners are passed as x, y pairs in the order bl, br, tr, tl.
   */
  public static native Bitmap getScannedBitmap(Bitmap image,
                                               float bl_x, float bl_y,
                                               float br_x, float br_y,
                                               float tr_x, float tr_y,
                                               float tl_x, float tl_y);


  public static native Bitmap getMagicColorBitmap(Bitmap src);

  public static native Bitmap getGrayBitmap(Bitmap src);

  public static native Bitmap getBWBitmap(Bitmap src);

  public static native Bitmap getScaledBitmap(Bitmap src, float width, float height);

}
