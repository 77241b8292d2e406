/*
 * Stand-in for com.isseiaoki.simplecropview.CropRequest of the SimpleCropView library (served by
 * no registry here): crops an image uri with the frame, rotation and mode set on a CropImageView.
 */
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class CropRequest {
  private final CropImageView view;
  private final Uri uri;

  CropRequest(CropImageView view, Uri uri) {
    this.view = view;
    this.uri = uri;
  }

  /** Decodes and crops on the subscribing thread. */
  public Single<Bitmap> executeAsSingle() {
    return Single.fromCallable(() -> view.cropSync(uri));
  }
}
