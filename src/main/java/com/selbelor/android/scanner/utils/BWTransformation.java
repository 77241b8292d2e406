/*
 * Glide transformation that rotates a bitmap when given a positive angle and then turns it into
 * black and white through the native ImageNativeUtils.getBWBitmap.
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

public class BWTransformation extends BitmapTransformation {
  /**
   * Fixed identifier whose UTF-8 bytes begin the disk cache key; the angle follows, so each angle
   * has its own cache entry.
   */
  private static final String ID = "com.selbelor.android.scanner.BWTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  private final float degrees;


  public BWTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override
  public boolean equals(Object o) {
    // Equality depends on the type and on degrees; hashCode below agrees with this.
    return o instanceof BWTransformation && ((BWTransformation) o).degrees == degrees;
  }

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap result = toTransform;
    // Only angles above zero rotate; for example -90 or 0 leaves the bitmap unrotated.
    if (degrees > 0) {
      result = ScannerUtils.rotateBitmap(toTransform, degrees);
    }

    return ImageNativeUtils.getBWBitmap(result);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
  }

  @Override
  public int hashCode() {
    return Util.hashCode(degrees, 12419033);
  }

}
