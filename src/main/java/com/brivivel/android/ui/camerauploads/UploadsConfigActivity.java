/*
 * Screen for configuring automatic photo and video uploads. Photo requests go through
 * showUploadSettings and video requests through showFolderPicker; each checks storage permission,
 * asks for it under code 1001 or 1002 when missing, and otherwise shows the matching confirmation
 * dialog built in onCreate. onRequestPermissionsResult routes the same codes back to those dialogs
 * or turns the option off, and the dialog buttons write the choice into the AutoUploadsPresenter
 * view model. Folder choice runs through SelectFolderActivity with code 1007, and
 * setAutoUploadEnabled hands the current flags to FolderSyncActivity.
 */
package com.brivivel.android.ui.camerauploads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import analytics.BundleParams;

import app.binding.UploadsConfigBinding;
import app.injection.ActivityInjector;
import app.util3.PermissionUtils;
import app.util3.UiExtensionsKt;

import cameraupload.CameraUploadsSettingsView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;

import java.util.Arrays;

public final class UploadsConfigActivity extends BaseActivity implements CameraUploadsSettingsView {
    public static final String TAG = UploadsConfigActivity.class.getSimpleName();
    /**
     * Both dialogs are created in onCreate, so showing either one before onCreate has run would
     * hit a null field.
     */
    public AlertDialog photoDialog;
    public AlertDialog videoDialog;

    public static final Companion companion = new Companion();

    @Override
    public UploadsConfigBinding createBinding(LayoutInflater inflater) {
        return UploadsConfigBinding.inflate(inflater);
    }
    
    /**
     * Confirm handler for the photo dialog: it dismisses the dialog, turns photo uploads on and
     * logs the analytics event, whereas the cancel handler below turns them off without logging.
     */
    public static final void onPhotoDialogConfirm(UploadsConfigActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AutoUploadsPresenter) activity.getViewModel()).setPhotoUploadsEnabled(true);
        activity.trackEvent("Secciones Menú", "Configuración de cargas", "Sincronizar fotos");
    }
    
    public static final void onPhotoDialogCancel(UploadsConfigActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AutoUploadsPresenter) activity.getViewModel()).setPhotoUploadsEnabled(false);
    }
    
    /**
     * Video counterpart of the photo handlers above, with its own analytics label.
     */
    public static final void onVideoDialogConfirm(UploadsConfigActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AutoUploadsPresenter) activity.getViewModel()).setVideoUploadsEnabled(true);
        activity.trackEvent("Secciones Menú", "Configuración de cargas", "Sincronizar videos");
    }
    
    public static final void onVideoDialogCancel(UploadsConfigActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AutoUploadsPresenter) activity.getViewModel()).setVideoUploadsEnabled(false);
    }
    
    /**
     * Hides the custom toolbar's start and end icons and installs it as the action bar so the up
     * arrow appears, which onSupportNavigateUp then handles.
     */
    public void setupToolbar() {
        ((UploadsConfigBinding) binding).toolbar.startIcon.setVisibility(View.GONE);
        ((UploadsConfigBinding) binding).toolbar.endIcon.setVisibility(View.GONE);
        setSupportActionBar(((UploadsConfigBinding) binding).toolbar.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Asks for storage permission unless auto upload was already rejected; after a rejection it
     * asks again only when the system would show a rationale. requestCode decides which branch of
     * onRequestPermissionsResult handles the answer.
     */
    public final void requestStoragePermission(int requestCode) {
        if (!((AutoUploadsPresenter) getViewModel()).isAutoUploadRejected()) {
            PermissionUtils.requestPermissions(this, requestCode);
        } else if (PermissionUtils.shouldShowRationale(this) || !((AutoUploadsPresenter) getViewModel()).isAutoUploadRejected()) {
            PermissionUtils.requestPermissions(this, requestCode);
        } else {
            // Rejected before and no rationale can be shown: give up on auto uploads
            ((AutoUploadsPresenter) getViewModel()).markStoragePermissionDenied();
            ((AutoUploadsPresenter) getViewModel()).onError(R.string.permission_denied);
            // Mask 1 makes the helper ignore the false argument and store false, so the rejected
            // flag is cleared after the denial is recorded; both upload kinds are then switched
            // off.
            AutoUploadsPresenter.AutoUploadDefaults.autoUploadRejected((AutoUploadsPresenter) getViewModel(), false, 1, null);
            ((AutoUploadsPresenter) getViewModel()).setPhotoUploadsEnabled(false);
            ((AutoUploadsPresenter) getViewModel()).setVideoUploadsEnabled(false);
        }
    }
    
    @Override
    public void trackEvent(String category, String action, String tag) {
        AutoUploadsPresenter presenter = (AutoUploadsPresenter) getViewModel();
        
        // When no view model is present, the event is dropped.
        if (presenter != null) {
            presenter.logEvent(new BundleParams(category, action, tag));
        }
    }

    @Override
    public void setAutoUploadEnabled(boolean updateConfirmation) {
        // The flags are read from the view model at call time, so FolderSyncActivity gets the
        // current photo and video choices, while updateConfirmation travels as is_setup.
        Intent callbackIntent = new Intent(this, FolderSyncActivity.class);
        callbackIntent.putExtra("is_setup", updateConfirmation);
        callbackIntent.putExtra("photo_uploads", ((AutoUploadsPresenter) getViewModel()).isPhotoUploadsEnabled());
        callbackIntent.putExtra("video_uploads", ((AutoUploadsPresenter) getViewModel()).isVideoUploadsEnabled());
        startActivity(callbackIntent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1007 is the request code that showConfirmation uses for SelectFolderActivity.
        if (requestCode == 1007) {
            // Any result other than RESULT_OK, including a cancel, clears the saved-folder message
            // with an empty string.
            if (resultCode == RESULT_OK) {
                OCFile file = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
                CharSequence filePath = file.getRemotePath();
                
                // An empty remote path is ignored, so nothing is stored and no message is shown.
                if (filePath.length() > 0) {
                    ((AutoUploadsPresenter) getViewModel()).setUploadFolder(file.getRemotePath());
                    String string = getString(R.string.screenshots_saved_folder_description);
                    // The one-element array is spread as the varargs of String.format, so the
                    // remote path fills the resource's single format argument.
                    String format = String.format(string, Arrays.copyOf(new Object[]{file.getRemotePath()}, 1));
                    ((AutoUploadsPresenter) getViewModel()).showSavedFolderMessage(format);
                }
            } else {
                ((AutoUploadsPresenter) getViewModel()).showSavedFolderMessage("");
            }
        }
        
        // The base handler runs for every request code, after the folder handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar and view model are set up before the dialogs, and both dialogs must exist
        // before either show method or a permission result tries to display them.
        super.onCreate(savedInstanceState);
        setupToolbar();
        ((AutoUploadsPresenter) getViewModel()).init();
        String message = getString(R.string.auto_upload_permission_message_photos);
        // Each dialog's buttons call the static handlers and pass this activity so they can reach
        // the view model.
        photoDialog = UiExtensionsKt.createConfirmDialog(this, message, (dialog, which) -> {
            onPhotoDialogConfirm(this, dialog, which);
        }, (dialog, which) -> {
            onPhotoDialogCancel(this, dialog, which);
        }
        );
        message = getString(R.string.auto_upload_permission_message_videos);
        videoDialog = UiExtensionsKt.createConfirmDialog(this, message, ((dialog, which) -> {
            onVideoDialogConfirm(this, dialog, which);
        }), ((dialog, which) -> {
            onVideoDialogCancel(this, dialog, which);
        }));
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean checkPermission;
        String permission;
        boolean hasPermission;
        String key;
        Dialog dialog;
        
        // 1001 is the photo request from showUploadSettings and 1002 the video request from
        // showFolderPicker; any other code goes straight to the storage check below.
        if (requestCode != 1002) {
            if (requestCode == 1001) {
                // From Android 13 (TIRAMISU) the grant is checked on the media-specific permission
                // and before that on WRITE_EXTERNAL_STORAGE, so this check can differ from the one
                // showUploadSettings made.
                key = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
                hasPermission = PermissionUtils.hasPermission(this, key);
                if (!hasPermission) {
                    // On denial the rejected flag is cleared (mask 1 forces false), photo uploads
                    // are turned off and the permission state is refreshed; on grant the
                    // confirmation dialog opens.
                    AutoUploadsPresenter.AutoUploadDefaults.autoUploadRejected((AutoUploadsPresenter) getViewModel(), false, 1, null);
                    ((AutoUploadsPresenter) getViewModel()).setPhotoUploadsEnabled(false);
                    ((AutoUploadsPresenter) getViewModel()).refreshPermissionState();
                } else {
                    dialog = photoDialog;
                    dialog.show();
                }
            }
        } else {
            // The video branch mirrors the photo branch, using READ_MEDIA_VIDEO on Android 13 and
            // later.
            permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
            hasPermission = PermissionUtils.hasPermission(this, permission);
            if (!hasPermission) {
                AutoUploadsPresenter.AutoUploadDefaults.autoUploadRejected((AutoUploadsPresenter) getViewModel(), false, 1, null);
                ((AutoUploadsPresenter) getViewModel()).setVideoUploadsEnabled(false);
                ((AutoUploadsPresenter) getViewModel()).refreshPermissionState();
            } else {
                dialog = videoDialog;
                dialog.show();
            }
        }

        boolean noPermissions;
        // xor below is true only when the request carried at least one permission, which keeps
        // permissions[0] from being read on an empty array.
        if (((Object[]) permissions).length == 0) {
            noPermissions = true;
        } else {
            noPermissions = false;
        }

        boolean xor;
        xor = noPermissions ^ true;
        // If the storage permission was denied and the system will no longer show a rationale,
        // it is recorded as permanently denied.
        if (xor && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[0])) {
            checkPermission = PermissionUtils.shouldShowRationale(this);
            // Both conditions must hold, because a pending rationale means the user can still be
            // asked again.
            if (!checkPermission && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ((AutoUploadsPresenter) getViewModel()).markStoragePermissionDenied();
                ((AutoUploadsPresenter) getViewModel()).refreshPermissionState();
            }
        }
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through the back dispatcher so registered callbacks run, then lets
        // the base class handle navigation.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }
    
    @Override
    public void showFolderPicker() {
        // Checks WRITE_EXTERNAL_STORAGE on every Android version; without it the request goes
        // through requestStoragePermission with the video code 1002, and with it the video dialog
        // opens directly.
        boolean hasPermission = PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            requestStoragePermission(1002);
        } else {
            AlertDialog dialog = videoDialog;
            dialog.show();
        }
    }
    
    @Override
    public void showUploadSettings() {
        // Same pattern, with the photo code 1001 and the photo dialog.
        boolean hasPermission = PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            requestStoragePermission(1001);
        } else {
            AlertDialog dialog = photoDialog;
            dialog.show();
        }
    }
    
    @Override
    public void injectDependencies(ActivityInjector injector) {
        // Injection runs first, and then this activity is passed to the view model through
        // onResult.
        injector.injectUploadsConfig(this);
        ((AutoUploadsPresenter) getViewModel()).onResult(this);
    }

    @Override
    public void showConfirmation() {
        Intent intent = new Intent(this, SelectFolderActivity.class);
        // The extra's value repeats its key, and code 1007 routes the chosen folder back to
        // onActivityResult.
        intent.putExtra("HIDE_FOLDERS", "HIDE_FOLDERS");
        startActivityForResult(intent, 1007);
    }


    /**
     * Empty holder with no members besides its constructor.
     */
    public static final class Companion {
        public Companion() {
        }
    }

}
