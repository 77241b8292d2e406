/*
 * Runs one capture-and-crop round. It launches the camera, shows the photo, overlays a four-corner
 * crop polygon on the detected document edges and sends the chosen corners to the view model. The
 * view model drives the screen through openCamera, loadPhoto, setCropPoints and
 * openPreviewDocument. The activity reports user events back through photoSuccess, searchDocument,
 * cropPhoto and onBack. The photo URI lives in the view model and is saved in the instance state,
 * so a recreated activity keeps it without launching the camera again.
 */
package com.selbelor.android.scanner.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.custom.PolygonView;
import com.selbelor.android.scanner.di.DaggerScannerActivityComponent;
import com.selbelor.android.scanner.di.ScannerActivityModule;
import com.selbelor.android.scanner.preview.PreviewDocumentActivity;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.di.component.ActivityInjector;
import app.preview.loader.GlideHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanDocumentActivity
    extends BaseActivity<ScanDocumentViewModelInterface>
    implements ScanDocumentView {

  private static final String PHOTO_URI = "photo_uri";
  /**
   * Ties the camera result in onActivityResult to the request made in openCamera.
   */
  private static final int CAMERA_REQUEST_CODE = 1001;

  @BindView(R.id.ivPhoto)
  public ImageView ivPhoto;
  @BindView(R.id.pvCropView)
  public PolygonView pvCropView;
  @BindView(R.id.toolbarEditPhoto)
  public Toolbar toolbar;
  @BindView(R.id.ivToolbarClose)
  public ImageView ivToolbarCancel;
  @BindView(R.id.tvToolbarApply)
  public TextView tvToolbarApply;
  @BindView(R.id.tvToolbarTitle)
  public TextView tvToolbarTitle;

  @Override
  public void openPreviewDocument() {
    Intent intent = new Intent(this, PreviewDocumentActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void setCropPoints(Bitmap bitmap, List<PointF> corners) {
    Map<Integer, PointF> pointFMap = orderedValidEdgePoints(bitmap, corners);
    pvCropView.setPoints(pointFMap);
    pvCropView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled result, for any request code, goes through onBack; that closes the screen or
    // opens the preview, depending on whether pages already exist.
    if (resultCode == Activity.RESULT_CANCELED) {
      // User cancelled the image capture
      getViewModel().onBack();
      return;
    } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
      // Image capture successful
      getViewModel().photoSuccess();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    getViewModel().onBack();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_photo;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The view model is injected and attached here, before super.onCreate, which is why
    // performDependencyInjection is left empty.
    initViewModel();
    super.onCreate(savedInstanceState);
    updateToolbarTitle();

    if (savedInstanceState == null) {
      // Posting defers start until the queued main-thread work has run, so ivPhoto has its
      // laid-out size before a photo is loaded and the crop margins are measured against it.
      ivPhoto.post(this::startViewModel);
    } else {
      // Relies on onSaveInstanceState having stored a URI under PHOTO_URI; a missing key would
      // give Uri.parse a null.
      getViewModel().setPhotoUri(Uri.parse(savedInstanceState.getString(PHOTO_URI)));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Needs a non-null photoUri, which start sets before the camera opens.
    savedInstanceState.putString(PHOTO_URI, getViewModel().getPhotoUri().toString());
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // Lets this activity use code and resources delivered in a Play feature split.
    SplitCompat.installActivity(this);
  }

  @OnClick({R.id.ivToolbarClose, R.id.tvToolbarClose})
  public void closeScanner() {
    getViewModel().onBack();
  }

  @OnClick(R.id.tvToolbarApply)
  public void applyCrop() {
    Map<Integer, PointF> pointFMap = pvCropView.getPoints();
    getViewModel().cropPhoto(pointFMap);
  }

  @Override
  public void openCamera(Uri cameraOutputUri) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera writes the full image to this URI and the returned Intent is not read, so
    // photoSuccess later reloads the photo from the same URI.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
    // start the image capture Intent
    startActivityForResult(intent, CAMERA_REQUEST_CODE);
  }

  @Override
  public void loadPhoto(Uri photoUri) {
    GlideHelper.glideWithActivity(this).load(photoUri).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(
          Drawable resource, Object model,
          Target<Drawable> target, DataSource dataSource,
          boolean isFirstResource) {
        // The bitmap passed on is the one Glide decoded for ivPhoto, which may be scaled to the
        // view; the corner points and crop margins all refer to that bitmap. Returning false lets
        // Glide still place the drawable into ivPhoto.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        getViewModel().searchDocument(bitmap);
        return false;
      }

      @Override
      public boolean onLoadFailed(
          GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        // A failed load is not reported to the view model, so no contour search starts.
        return false;
      }
    }).into(ivPhoto);
  }

  @Override
  public void performDependencyInjection(ActivityInjector activityInjector) {
    // Injection happens in initViewModel()
  }

  public void initViewModel() {
    DaggerScannerActivityComponent.builder()
        .applicationComponent(((com.brivivel.android.MainApp) getApplication()).getApplicationComponent())
        .scannerActivityModule(new ScannerActivityModule(this))
        .build()
        .inject(this);
    getViewModel().onAttach(this);
  }

  private Map<Integer, PointF> orderedValidEdgePoints(Bitmap bitmap, List<PointF> pointFList) {
    setMarginToCropView(bitmap);
    Map<Integer, PointF> orderedPoints =
        pvCropView.getOrderedPoints(pointFList, 0, 0);

    boolean isValidShape = pvCropView.isValidShape(orderedPoints);

    // If PolygonView rejects the detected corners, the crop starts from the whole bitmap outline
    // instead.
    return isValidShape ? orderedPoints : getOutlinePoints(bitmap);
  }

  private void setMarginToCropView(Bitmap bitmap) {
    // Margins that align the crop view with the bitmap centred in ivPhoto
    int pvPaddingTop;
    int pvPaddingLeft;
    int pvPaddingRight;
    int pvPaddingBottom;
    // The margins centre the polygon view over the bitmap. For example, with ivPhoto at 1080x1920
    // and the bitmap at 1080x1440, the differences are 0 and 480, giving 240 top and bottom and 0
    // at the sides. An odd difference loses one pixel in the halving.
    int imageWidth =
        ivPhoto.getWidth() - bitmap.getWidth();
    int imageHeight =
        ivPhoto.getHeight() - bitmap.getHeight();

    pvPaddingLeft = imageWidth / 2;
    pvPaddingRight = imageWidth / 2;
    pvPaddingTop = imageHeight / 2;
    pvPaddingBottom = imageHeight / 2;

    ViewGroup.LayoutParams indentation = pvCropView.getLayoutParams();

    // Requires pvCropView to sit in a ConstraintLayout; any other parent makes this cast throw
    // ClassCastException.
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) indentation;

    params.topMargin = pvPaddingTop;
    params.leftMargin = pvPaddingLeft;
    params.rightMargin = pvPaddingRight;
    params.bottomMargin = pvPaddingBottom;

    pvCropView.setLayoutParams(indentation);
  }

  private Map<Integer, PointF> getOutlinePoints(Bitmap bitmap) {
    Map<Integer, PointF> outlinePoints = new HashMap<>();
    // Keys 0 to 3 are top-left, top-right, bottom-left and bottom-right in bitmap pixels, the
    // order getScannedBitmap reads them in.
    outlinePoints.put(0, new PointF(0, 0));
    outlinePoints.put(1, new PointF(bitmap.getWidth(), 0));
    outlinePoints.put(2, new PointF(0, bitmap.getHeight()));
    outlinePoints.put(3, new PointF(bitmap.getWidth(), bitmap.getHeight()));
    return outlinePoints;
  }

  private void updateToolbarTitle() {
    tvToolbarTitle.setText(R.string.scan_document_toolbar_title);
    tvToolbarApply.setText(getString(R.string.action_next_toolbar));
  }

  private void startViewModel() {
    getViewModel().start();
  }

  @Override
  public String getStringFromResourceId(int resourceId, Object... formatArgs) {
    return getString(resourceId, formatArgs);
  }
}
