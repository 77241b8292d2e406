/*
 * Defines what the scan view model may ask of the scanner screen. loadPhoto, openCamera,
 * setCropPoints, openPreviewDocument and finish are the scanner steps. The other methods restate
 * BottomSheetView members such as loading indicators, errors, choosers and account dialogs.
 */
package com.selbelor.android.scanner.scan;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;

import subscription.AccountPlan;
import app.search.model.SyncEntry;
import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface ScanDocumentView extends BottomSheetView {

  void loadPhoto(Uri photoUri);

  void openCamera(Uri cameraOutputUri);

  /**
   * cornerPoints are four points in the pixel space of the given bitmap, from native detection,
   * and may not form a valid shape.
   */
  void setCropPoints(Bitmap bitmap, List<PointF> cornerPoints);

  void openPreviewDocument();

  /**
   * Matches Activity.finish, so an activity meets this method without writing it.
   */
  void finish();

  @Override
  String getStringFromResourceId(int resourceId);

  /**
   * Not inherited, unlike the one-argument form; it adds format arguments for a string resource.
   */
  String getStringFromResourceId(int resourceId, Object... formatArgs);

  @Override
  void goToSplash();

  @Override
  void hideLoading();

  @Override
  void hideLoadingContent();

  @Override
  void onError(int messageResId);

  @Override
  void onError(Exception exception);

  @Override
  void onError(String message);

  @Override
  void removeShortcuts();

  @Override
  void showClaroPaySnackbar(AccountPlan accountPlan);

  @Override
  void showDetailsActivity(OCFile file);

  @Override
  void showEditImage(OCFile file);

  @Override
  void showExternalLink(SyncEntry entry);

  @Override
  void showLoading();

  @Override
  void showLoading(int messageResId);

  @Override
  void showLoading(String message);

  @Override
  void showLoadingContent();

  @Override
  void showOpenWithChooser(OCFile file);

  @Override
  void showReadOnly();

  @Override
  void showResolveConflictsFilesDialog(List<Long> fileIds, boolean flag, OCFile file);

  @Override
  void showSendChooser(OCFile file);

  @Override
  void showSetAsWallpaperChooser(OCFile file);

  @Override
  void showTimeToCancel(String timeToCancel);

  @Override
  void showUpgradePlan();

  @Override
  void showVerifyClaroPay(String value);

  @Override
  void showVerifyTelmex(String value, String otherValue, boolean flag);

  @Override
  void startIntentForRichDocument(OCFile file);
}
