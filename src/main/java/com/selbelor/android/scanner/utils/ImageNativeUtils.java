/*
 * Exposes the scanner's image processing: corner detection, a four-corner crop, colour filters and
 * scaling, all as static calls on Bitmaps. The native libraries it was written for (opencv_java4,
 * Scanner) are not in the project; ScannerImageOps does the work in Java.
 */
package com.selbelor.android.scanner.utils;

import android.graphics.Bitmap;

public class ImageNativeUtils {
  public static float[] getPoints(Bitmap image) { return ScannerImageOps.points(image); }

  /**
   * Corners are passed as x, y pairs in the order tl, tr, bl, br (the crop view's keys 0 to 3).
   */
  public static Bitmap getScannedBitmap(Bitmap image,
                                               float tl_x, float tl_y,
                                               float tr_x, float tr_y,
                                               float bl_x, float bl_y,
                                               float br_x, float br_y) {
    return ScannerImageOps.warp(image, tl_x, tl_y, tr_x, tr_y, bl_x, bl_y, br_x, br_y);
  }


  public static Bitmap getMagicColorBitmap(Bitmap src) { return ScannerImageOps.magicColor(src); }

  public static Bitmap getGrayBitmap(Bitmap src) { return ScannerImageOps.grey(src); }

  public static Bitmap getBWBitmap(Bitmap src) { return ScannerImageOps.blackWhite(src); }

  public static Bitmap getScaledBitmap(Bitmap src, float width, float height) { return ScannerImageOps.scaled(src, width, height); }

}
