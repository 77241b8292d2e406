/*
 * Declares what the public share screen needs from its presenter. It offers five LiveData streams
 * the fragment observes (file list, changed row position, folder mode, path label and add-button
 * enablement), queries about state and rights, and a handler for each user action. The fragment
 * calls loadShare from onResume with the link, share info and file list taken from its arguments.
 */
package app.files;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;

public interface PublicSharePresenter2 extends ViewModelContract {
    boolean canDelete(PublicShareFile publicShareFile);

    boolean canRename(PublicShareFile publicShareFile);

    boolean canUpload();

    LiveData getFabEnabled();

    LiveData getFileList();

    LiveData getFolderMode();

    /**
     * The fragment reads a value of -1 as a full refresh and any other value as a single row to
     * rebind.
     */
    LiveData getItemChanges();

    LiveData getPathLabel();

    /**
     * Read when the upload icon is tapped and passed on with the share link.
     */
    String getParentPath();

    Uri getShareUri();

    boolean isEmptyList();

    boolean isLoading();

    boolean isLoggedIn();

    boolean isMultiSelect();

    void loadShare(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles);

    void onAddFilesClick();

    void onCancel();

    void onCreateFolder();

    void onFileOptions(PublicShareFile publicShareFile, int position);

    void onFileRenamed(PublicShareFile publicShareFile, String newName);

    void onFileSelected(PublicShareFile publicShareFile);

    void onFileTapped(PublicShareFile publicShareFile);

    void onLinkCopied();

    void onOpenAccount();

    void onPermissionGranted();

    void onRefresh();

    void onRetry();

    void onSearchClick();

    boolean selectAll(boolean selected);

    void openFileAt(PublicShareFile publicShareFile, int position);

    void removeFile(PublicShareFile publicShareFile);

    void shareFile(PublicShareFile publicShareFile);
}
