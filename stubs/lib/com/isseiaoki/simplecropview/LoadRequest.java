/*
 * Stand-in for com.isseiaoki.simplecropview.LoadRequest of the SimpleCropView library (served by
 * no registry here): loads an image uri into a CropImageView, optionally with a crop frame given
 * in the image's own pixels.
 */
package com.isseiaoki.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoadRequest {
  private final CropImageView view;
  private final Uri uri;
  private RectF initialFrameRect;

  LoadRequest(CropImageView view, Uri uri) {
    this.view = view;
    this.uri = uri;
  }

  public LoadRequest initialFrameRect(RectF rect) {
    initialFrameRect = rect;
    return this;
  }

  /** Loads on an io thread and reports to the callback on the main thread. */
  public void execute(LoadCallback callback) {
    executeAsCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback::onSuccess, callback::onError);
  }

  /** Decodes on the subscribing thread; completes once the view shows the image. */
  public Completable executeAsCompletable() {
    return Completable.create(emitter -> view.loadSync(uri, initialFrameRect, emitter));
  }
}
