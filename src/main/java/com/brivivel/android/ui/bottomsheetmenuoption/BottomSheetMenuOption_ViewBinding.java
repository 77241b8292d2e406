/*
 * Connects BottomSheetMenuOption to its inflated layout. The constructor, which ButterKnife.bind
 * looks up for the target class, assigns each annotated view field and attaches a click listener
 * for every @OnClick method; unbind undoes both. Every lookup is required, so a layout missing any
 * of these ids fails at bind time with an IllegalStateException that names the field or method.
 * Clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the target's fields have been cleared.
 */
package com.brivivel.android.ui.bottomsheetmenuoption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class BottomSheetMenuOption_ViewBinding implements Unbinder {
  public BottomSheetMenuOption target;

  /**
   * The binding keeps its own references to the clickable views. The favourite view is bound only
   * for its click and has no field on the target, and unbind needs these references to remove the
   * listeners.
   */
  public View detailFileView;

  public View removeFileView;

  public View downloadFileView;

  public View renameFileView;

  public View moveFileView;

  public View sendFileView;

  public View copyFileView;

  public View wallpaperView;

  public View offlineFileView;

  public View sendToFolderView;

  public View favoriteView;

  public BottomSheetMenuOption_ViewBinding(final BottomSheetMenuOption target, View source) {
    this.target = target;

    // Reused for each clickable lookup; the description string is what the exception reports when
    // an id is absent.
    View view;
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.textView, "field 'fileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_download_file, "field 'actionDownloadFile' and method 'actionDownload'");
    target.actionDownloadFile = view;
    downloadFileView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs the action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDownload();
      }
    });
    // Sync and cancel-sync are bound only as fields with no click handler, and bindFileState
    // always hides them.
    target.actionSyncFile = Utils.findRequiredView(source, R.id.action_sync_file, "field 'actionSyncFile'");
    target.actionCancelSync = Utils.findRequiredView(source, R.id.action_cancel_sync, "field 'actionCancelSync'");
    view = Utils.findRequiredView(source, R.id.action_rename_file, "field 'actionRenameFile' and method 'actionRename'");
    target.actionRenameFile = view;
    renameFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRename();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_move, "field 'actionMoveFile' and method 'actionMoveFileClick'");
    target.actionMoveFile = view;
    moveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMoveFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_copy, "field 'actionCopyFile' and method 'actionCopy'");
    target.actionCopyFile = view;
    copyFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_remove_file, "field 'actionRemoveFile' and method 'actionRemoveFileClick'");
    target.actionRemoveFile = view;
    removeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRemoveFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_send_file, "field 'actionSendFile' and method 'actionSendFileClick'");
    target.actionSendFile = view;
    sendFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSendFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_keep_files_offline, "field 'actionOfflineFile' and method 'actionOffline'");
    target.actionOfflineFile = view;
    offlineFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOffline();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_set_as_wallpaper, "field 'actionSetAsWallpaperFile' and method 'actionSetAsWallpaper'");
    target.actionSetAsWallpaperFile = view;
    wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSetAsWallpaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.clFileDetails, "field 'actionDetailFile' and method 'actionDetailFileClick'");
    target.actionDetailFile = view;
    detailFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDetailFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_send_to_folder, "field 'actionSendToFolder' and method 'actionSendToFolder'");
    target.actionSendToFolder = view;
    sendToFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSendToFolder();
      }
    });
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteImg'", ImageView.class);
    target.offlineImg = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'offlineImg'", ImageView.class);
    target.favoriteText = Utils.findRequiredViewAsType(source, R.id.favorite_text, "field 'favoriteText'", TextView.class);
    target.offlineText = Utils.findRequiredViewAsType(source, R.id.offline_text, "field 'offlineText'", TextView.class);
    target.titleRemove = Utils.findRequiredViewAsType(source, R.id.remove_title, "field 'titleRemove'", TextView.class);
    // A click target only: R.id.action_favorite has no field on BottomSheetMenuOption, so the view
    // is held solely in favoriteView.
    view = Utils.findRequiredView(source, R.id.action_favorite, "method 'actionFavorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetMenuOption target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields become null so the fragment no longer holds the views; any later use of
    // them throws NullPointerException.
    target.thumbnail = null;
    target.fileName = null;
    target.actionDownloadFile = null;
    target.actionSyncFile = null;
    target.actionCancelSync = null;
    target.actionRenameFile = null;
    target.actionMoveFile = null;
    target.actionCopyFile = null;
    target.actionRemoveFile = null;
    target.actionSendFile = null;
    target.actionOfflineFile = null;
    target.actionSetAsWallpaperFile = null;
    target.actionDetailFile = null;
    target.actionSendToFolder = null;
    target.favoriteImg = null;
    target.offlineImg = null;
    target.favoriteText = null;
    target.offlineText = null;
    target.titleRemove = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the fragment.
    downloadFileView.setOnClickListener(null);
    downloadFileView = null;
    renameFileView.setOnClickListener(null);
    renameFileView = null;
    moveFileView.setOnClickListener(null);
    moveFileView = null;
    copyFileView.setOnClickListener(null);
    copyFileView = null;
    removeFileView.setOnClickListener(null);
    removeFileView = null;
    sendFileView.setOnClickListener(null);
    sendFileView = null;
    offlineFileView.setOnClickListener(null);
    offlineFileView = null;
    wallpaperView.setOnClickListener(null);
    wallpaperView = null;
    detailFileView.setOnClickListener(null);
    detailFileView = null;
    sendToFolderView.setOnClickListener(null);
    sendToFolderView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
