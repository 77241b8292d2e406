/*
 * Glide transformation that rotates a bitmap when given a positive angle and then converts it to
 * greyscale through the native ImageNativeUtils.getGrayBitmap.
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

public class GreyTransformation extends BitmapTransformation {
  /**
   * Fixed identifier whose UTF-8 bytes begin the disk cache key; the angle follows, so each angle
   * maps to its own entry.
   */
  private static final String ID = "com.selbelor.android.scanner.GreyTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  private final float degrees;


  public GreyTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override
  public boolean equals(Object o) {
    // Two GreyTransformation objects compare equal when their angles match, consistent with
    // hashCode.
    return o instanceof GreyTransformation && ((GreyTransformation) o).degrees == degrees;
  }

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap result = toTransform;
    // Rotation happens only for angles above zero; 0 or any negative value skips it.
    if (degrees > 0) {
      result = ScannerUtils.rotateBitmap(toTransform, degrees);
    }

    return ImageNativeUtils.getGrayBitmap(result);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
  }

  @Override
  public int hashCode() {
    return Util.hashCode(degrees, 316516931);
  }

}
