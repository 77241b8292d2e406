/*
 * Glide transformation that applies only rotation and keeps colours as they are, giving the plain
 * choice beside the black and white and grey transformations.
 */
package com.selbelor.android.scanner.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class OriginalTransformation extends BitmapTransformation {
  private static final String ID = "com.selbelor.android.scanner.OriginalTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  /**
   * Rotation angle in degrees, used only when above zero; it takes part in equality and the cache
   * key, so a turned page is not served from the cache at its old angle.
   */
  private final float degrees;


  public OriginalTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override
  public boolean equals(Object o) {
    // Instances compare equal when their angles match, consistent with hashCode.
    return o instanceof OriginalTransformation && ((OriginalTransformation) o).degrees == degrees;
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
    messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
  }

  @Override
  public int hashCode() {
    return Util.hashCode(degrees, -959323083);
  }

}
