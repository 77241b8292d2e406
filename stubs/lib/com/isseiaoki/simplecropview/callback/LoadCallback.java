/*
 * Stand-in for com.isseiaoki.simplecropview.callback.LoadCallback of the SimpleCropView library
 * (served by no registry here): told when CropImageView has finished loading an image.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
  void onSuccess();

  void onError(Throwable e);
}
