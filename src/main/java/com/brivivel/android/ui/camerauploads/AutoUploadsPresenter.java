/*
 * Contract between the upload settings screen and its view model: boolean queries and setters for
 * photo uploads, video uploads and the auto-upload rejection flag, plus permission and
 * upload-folder hooks. The nested helper applies a default to the rejected argument before
 * forwarding it to setAutoUploadRejected.
 */
package com.brivivel.android.ui.camerauploads;

import app.base2.ViewModelContract;

public interface AutoUploadsPresenter extends ViewModelContract {

    boolean isAutoUploadRejected();

    void init();

    boolean isPhotoUploadsEnabled();

    boolean isVideoUploadsEnabled();

    void markStoragePermissionDenied();

    void refreshPermissionState();

    void setAutoUploadRejected(boolean rejected);

    void setPhotoUploadsEnabled(boolean enabled);

    void setUploadFolder(String folder);

    void setVideoUploadsEnabled(boolean enabled);

    void showSavedFolderMessage(String message);

    abstract class AutoUploadDefaults {
        // Uses false for rejected when bit 0 of mask is set
        public static void autoUploadRejected(AutoUploadsPresenter presenter, boolean rejected, int mask, Object handler) {
            // A non-null handler aborts with an exception, so callers pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: autoUploadRejected");
            } else {
                // Example: mask 1 with rejected true stores false; mask 0 with rejected true
                // stores true.
                rejected = (mask & 1) != 0 ? false : rejected;
                presenter.setAutoUploadRejected(rejected);
            }
        }
    }
}
