/*
 * Contract between the upload fragment and its presenter. It offers observable streams for the
 * file list and the OK and upload enable states, plus commands to set the target link and folder,
 * load picked files, and start or cancel the upload.
 */
package app.beltevex;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface UploadFilesContract extends FileViewModel<UploadFilesView> {
    @NonNull
    LiveData<List<UploadFile>> getFilesToUpload();

    void setLinkAndParentPath(PublicExternalLink link, String parentFolder);

    void startUpload();

    void cancelUpload();

    LiveData<Boolean> getUploadEnabled();

    LiveData<Boolean> getOkEnabled();

    void loadFilesFromIntent(Intent data);
}
