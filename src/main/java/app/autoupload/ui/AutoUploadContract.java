/*
 * Presenter contract for the auto upload screen. start must run first to build the upload streams;
 * callers then observe them, toggle auto upload, and save, remove, delete or clear queued
 * UploadTask entries.
 */
package app.autoupload.ui;

import app.search.model.UploadTask;
import app.ui.mvvm.FileViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;

public interface AutoUploadContract extends FileViewModel<AutoUploadView> {

  void observeVideoUploads(Consumer<List<UploadTask>> uiAction);

  void disableAutoUpload();

  void removeUpload(UploadTask uploadTask);

  void saveUpload(UploadTask uploadTask);

  void saveAllUploads();

  boolean hasVideoItems();

  void clearUploadQueue();

  boolean hasPictureItems();

  void deleteUpload(UploadTask uploadTask);

  void observePictureUploads(Consumer<List<UploadTask>> uiAction);

  void enableAutoUpload(String accountName);

  void clearAllUploads();

  void start();

}
