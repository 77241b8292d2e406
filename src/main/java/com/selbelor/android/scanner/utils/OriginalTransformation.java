/*
 * Glide transformation that applies only rotation and keeps colours as they are, giving the plain
 * choice beside the black and white and grey transformations.
 */
package com.selbelor.android.scanner.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class OriginalTransformation extends BitmapTransformation {
  private static final String ID = "com.selbelor.android.scanner.OriginalTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  /**
   * Rotation angle in degrees, used only when above zero; it takes no part in equality or the
   * cache key.
   */
  private final float degrees;


  public OriginalTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override
  public boolean equals(Object o) {
    // All instances compare equal regardless of angle, consistent with the constant hashCode.
    return o instanceof OriginalTransformation;
  }

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap result = toTransform;
    if (degrees > 0) {
      result = ScannerUtils.rotateBitmap(toTransform, degrees);
    }
    // With an angle of zero or below this is the input bitmap itself, not a copy.
    return result;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public int hashCode() {
    return -959323083;
  }

}
