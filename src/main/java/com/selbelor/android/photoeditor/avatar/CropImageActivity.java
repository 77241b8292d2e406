/*
 * Square crop of a picture chosen as an avatar. Reads the source Uri from the "AVATAR_URI" extra,
 * shows it in the crop view and, on apply, writes the cropped square as a JPEG into the cache
 * folder and returns its file Uri under "AVATAR_RES" with RESULT_OK. Cancel or back returns
 * RESULT_CANCELED.
 */
package com.selbelor.android.photoeditor.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;
import com.selbelor.android.R;
import com.selbelor.android.photoeditor.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CropImageActivity extends BaseActivity {

  public static final String EXTRA_URI = "AVATAR_URI";
  public static final String EXTRA_RESULT = "AVATAR_RES";

  public CropImageView cropImageView;
  public Uri sourceUri;
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop_image);
    sourceUri = getIntent().getParcelableExtra(EXTRA_URI);
    cropImageView = findViewById(R.id.avatarCropImageView);
    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
    findViewById(R.id.tvCropCancel).setOnClickListener(v -> finishCancelled());
    findViewById(R.id.tvCropApply).setOnClickListener(v -> cropAndFinish());
    if (sourceUri == null) {
      finishCancelled();
      return;
    }
    disposables.add(cropImageView.load(sourceUri)
        .executeAsCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> { }, this::showErrorAndFinish));
  }

  public void cropAndFinish() {
    showLoading("");
    disposables.add(cropImageView.crop(sourceUri)
        .executeAsSingle()
        .flatMap(bitmap -> Single.fromCallable(() -> save(bitmap)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(uri -> {
          hideLoading();
          setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, uri));
          finish();
        }, this::showErrorAndFinish));
  }

  public Uri save(Bitmap bitmap) throws IOException {
    File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return Uri.fromFile(file);
  }

  private void showErrorAndFinish(Throwable e) {
    hideLoading();
    showMessage(e.getMessage() != null ? e.getMessage() : getString(R.string.generic_error));
    finishCancelled();
  }

  private void finishCancelled() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }
}
