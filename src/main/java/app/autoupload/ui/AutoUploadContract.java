/*
 * Presenter contract for the auto upload screen. start must run first to build the upload streams;
 * callers then observe them, toggle auto upload, and save, remove, delete or clear queued
 * UploadTask entries.
 */
package app.autoupload.ui;

import app.search.model.UploadTask;
import app.ui.mvvm.FileViewModel;

import java.util.List;

import l.b.c0.d;

public interface AutoUploadContract extends FileViewModel<AutoUploadView> {

  void observeVideoUploads(d<List<UploadTask>> uiAction);

  void disableAutoUpload();

  void removeUpload(UploadTask uploadTask);

  void saveUpload(UploadTask uploadTask);

  void saveAllUploads();

  boolean hasVideoItems();

  void clearUploadQueue();

  boolean hasPictureItems();

  void deleteUpload(UploadTask uploadTask);

  void observePictureUploads(d<List<UploadTask>> uiAction);

  void enableAutoUpload(String accountName);

  void clearAllUploads();

  void start();

}
