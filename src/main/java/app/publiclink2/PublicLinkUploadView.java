/*
 * Contract for a view model that loads shared files from an intent, holds the target link and
 * parent path, runs and resets the upload, and exposes the file list and two flags as LiveData.
 */
package app.publiclink2;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.base2.ViewModelContract;

import java.util.List;

public interface PublicLinkUploadView extends ViewModelContract {
    LiveData<List<ExternalFile>> getFiles();

    LiveData<Boolean> getUploadCompleted();

    LiveData<Boolean> getUploadSucceeded();

    void startUpload();

    void reset();

    void handleSharedIntent(Intent intent);

    void setPublicLink(PublicExternalLink publicExternalLink, String parentPath);
}
