/*
 * Runs the scanner logic. On start it creates a cache-file URI and has the view open the camera,
 * or reloads an existing URI. It detects document corners in the loaded bitmap on a background
 * scheduler. On crop it warps the bitmap to the chosen four points, saves it and appends the
 * result to the scanned-documents list before opening the preview. searchDocument sets photoBitmap
 * and scanCroppedPhoto replaces it, so cropPhoto must come after searchDocument. Both background
 * jobs report back on the main thread and show loading until they finish.
 */
package com.selbelor.android.scanner.scan;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.utils.ImageNativeUtils;
import com.selbelor.android.scanner.utils.ScannerUtils;

import app.data.di.AppDataComponent;
import app.files.preview.ImageEditState;
import app.ui.mvvm.FileActionsPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanDocumentViewModel extends FileActionsPresenter<ScanDocumentView>
    implements ScanDocumentViewModelInterface {

  private Bitmap photoBitmap;
  private Uri photoUri;

  public ScanDocumentViewModel(AppDataComponent dataManager) {
    super(dataManager);
  }

  @Override
  public void cropPhoto(Map<Integer, PointF> points) {
    // An exception thrown inside scanCroppedPhoto reaches onCropError through the Single, just
    // like an explicit onError.
    Single<ImageEditState> single = Single.create(emitter ->
        scanCroppedPhoto(points, emitter));

    getView().showLoading();
    single.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(this::onCropSuccess, this::onCropError);
  }

  @Override
  public Uri getPhotoUri() {
    return photoUri;
  }

  @Override
  public void onBack() {
    // With no pages collected the screen closes; otherwise the preview of the pages collected so
    // far opens.
    if (dataManager.getOrphans().isEmpty()) {
      getView().finish();
    } else {
      getView().openPreviewDocument();
    }
  }

  @Override
  public void photoSuccess() {
    getView().loadPhoto(photoUri);
  }

  @Override
  public void searchDocument(Bitmap bitmap) {
    photoBitmap = bitmap;
    Single<List<PointF>> single = Single.create(emitter ->
        detectContourPoints(bitmap, emitter));

    getView().showLoading();
    single.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(list -> this.onContourDetected(bitmap, list), this::onContourError);
  }

  @Override
  public void setPhotoUri(Uri photoUri) {
    this.photoUri = photoUri;
  }

  @Override
  public void start() {
    // photoUri is null only on a first start; a URI restored through setPhotoUri loads the photo
    // without opening the camera.
    if (photoUri == null) {
      photoUri = createImageUri(createImageFile());
      getView().openCamera(photoUri);
    } else {
      getView().loadPhoto(photoUri);
    }
  }

  private File createImageFile() {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    // The name has one-second resolution, so two captures in the same second share one file.
    return new File(getContext().getCacheDir(), "IMG_" + timeStamp + ".jpg");
  }

  private Uri createImageUri(File photoFile) {
    // The authority must match a FileProvider that covers the cache directory; otherwise
    // getUriForFile throws IllegalArgumentException.
    String authority = dataManager.getContext().getString(com.selbelor.android.R.string.file_provider_authority);
    return FileProvider.getUriForFile(getContext(), authority, photoFile);
  }

  private void detectContourPoints(Bitmap photoBitmap, SingleEmitter<List<PointF>> emitter)
      throws Exception {
    // An exception from native detection is routed by Single.create to onContourError.
    emitter.onSuccess(getContourEdgePoints(photoBitmap));
  }

  private void onContourDetected(Bitmap photoBitmap, List<PointF> contourPoints)
      throws Exception {
    getView().hideLoading();
    getView().setCropPoints(photoBitmap, contourPoints);
  }

  private void onContourError(Throwable throwable)
      throws Exception {
    getView().hideLoading();
    // getMessage may be null for some exceptions, so the view can receive a null text.
    getView().onError(throwable.getMessage());
  }

  private List<PointF> getContourEdgePoints(Bitmap photoBitmap) {
    // The native call returns four x values and then four y values, so points[i] pairs with
    // points[i+4]. For example, {10,90,10,90,5,5,80,80} gives (10,5), (90,5), (10,80) and (90,80).
    float[] points = ImageNativeUtils.getPoints(photoBitmap);
    float x1 = points[0];
    float x2 = points[1];
    float x3 = points[2];
    float x4 = points[3];
    float y1 = points[4];
    float y2 = points[5];
    float y3 = points[6];
    float y4 = points[7];
    List<PointF> pointFList = new ArrayList<>();
    pointFList.add(new PointF(x1, y1));
    pointFList.add(new PointF(x2, y2));
    pointFList.add(new PointF(x3, y3));
    pointFList.add(new PointF(x4, y4));
    return pointFList;
  }

  private Bitmap getScannedBitmap(Bitmap original, Map<Integer, PointF> points) {
    // Keys 0 to 3 must all be present, or points.get returns null and this throws. They are passed
    // to native code in key order.
    float x1 = (points.get(0).x) * 1.0f;
    float x2 = (points.get(1).x) * 1.0f;
    float x3 = (points.get(2).x) * 1.0f;
    float x4 = (points.get(3).x) * 1.0f;
    float y1 = (points.get(0).y) * 1.0f;
    float y2 = (points.get(1).y) * 1.0f;
    float y3 = (points.get(2).y) * 1.0f;
    float y4 = (points.get(3).y) * 1.0f;

    String test =
        "POints(" + x1 + "," + y1 + ")(" + x2 + "," + y2 + ")(" + x3 + "," + y3 + ")(" + x4 + ","
            + y4 + ")";

    return ImageNativeUtils.getScannedBitmap(original, x1, y1, x2, y2, x3, y3, x4, y4);
  }

  private void scanCroppedPhoto(Map<Integer, PointF> pointFMap, SingleEmitter<ImageEditState> single)
      throws Exception {
    // Overwrites photoBitmap with the cropped result once it is saved, so a second cropPhoto would
    // work on the already cropped image.
    Bitmap croppedBitmap = getScannedBitmap(photoBitmap, pointFMap);
    Uri uri = ScannerUtils.getUriFromBitmap(getContext(), croppedBitmap);
    // scanned photo is different from null if it was success recovery
    if (uri != null) {
      photoBitmap = croppedBitmap;
      ImageEditState imageEditState = new ImageEditState();
      imageEditState.setUri(uri);
      single.onSuccess(imageEditState);
    } else {
      single.onError(
          new Exception(dataManager.getContext().getString(com.selbelor.android.R.string.common_error)));
    }
  }

  private void onCropSuccess(ImageEditState imageEditState)
      throws Exception {
    getView().hideLoading();
    // Appends to the same list onBack checks, so back from a later scan opens the preview.
    dataManager.getOrphans().add(imageEditState);
    getView().openPreviewDocument();
  }

  private void onCropError(Throwable throwable)
      throws Exception {
    getView().hideLoading();
    getView().onError(R.string.error_crop);
  }
}
