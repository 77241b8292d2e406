/*
 * Holds the yes-or-no rules for file selections: which files can be previewed as images, which
 * FileUtils allows, and whether a list has no null entries. It also builds the
 * removal-confirmation text and the MIME filter for a search category. The preview and allow
 * checks defer to FileUtils, so this class only fixes how those checks are ordered and combined.
 */
package app.util2;

import android.app.Activity;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.ArrayList;

public class FileSelectionRules {

    /**
     * Returns {@code true} when the given public-share file is valid.
     * Delegates to {@link FileUtils}.
     */
    public static boolean isValidPublicShare(PublicShareFile fileObj) {
        // The checks short-circuit left to right, so a null file is rejected before FileUtils sees
        // it. A share also needs a thumbnail, whereas an OCFile must instead be downloaded.
        return fileObj != null
                && fileObj.getThumbnail() != null
                && FileUtils.isImage(fileObj)
                && !FileUtils.isUnsupportedPreview(fileObj);
    }

    /**
     * Returns {@code true} when the given OCFile is valid.
     * Delegates to {@link FileUtils}.
     */
    public static boolean isValidFile(OCFile fileObj) {
        return fileObj != null
                && FileUtils.isImage(fileObj)
                && !FileUtils.isUnsupportedPreview(fileObj)
                && FileUtils.isDownloaded(fileObj);
    }

    /**
     * Returns {@code true} when {@link FileUtils} allows this public-share file.
     */
    public static boolean isPublicShareAllowed(PublicShareFile pubFileObj) {
        return FileUtils.isAllowed(pubFileObj);
    }

    /**
     * Returns {@code true} when {@link FileUtils} allows this OCFile.
     */
    public static boolean isFileAllowed(OCFile file) {
        return FileUtils.isAllowed(file);
    }

    /**
     * Builds the appropriate removal-confirmation message for a list of files.
     */
    public static String buildRemoveConfirmation(ArrayList<OCFile> files, Activity activity) {
        boolean hasFolder = false;
        // Stops at the first folder; without the break, a later plain file would reset hasFolder
        // to false.
        for (OCFile file : files) {
            hasFolder = file.isFolder();
            if (hasFolder) {
                break;
            }
        }

        String description;
        // A single item gets a singular message with its name filled in through String.format.
        // Several items get a plural text with no names, using the folders variant if any item is
        // a folder. An empty list reaches the plural branch with hasFolder false and gets the
        // files text.
        if (files.size() == 1) {
            if (files.get(0).isFolder()) {
                description = activity.getResources()
                        .getString(R.string.confirmation_remove_folder_alert);
            } else {
                description = activity.getResources()
                        .getString(R.string.confirmation_remove_file_alert);
            }
            description = String.format(description, files.get(0).getFileName());
        } else {
            if (hasFolder) {
                description = activity.getResources()
                        .getString(R.string.confirmation_remove_folders_alert);
            } else {
                description = activity.getResources()
                        .getString(R.string.confirmation_remove_files_alert);
            }
        }
        return description;
    }

    public static String mimeTypeFor(SearchObject.FileType fileType) {
        String filterMimeType;
        // Media categories map to a type prefix followed by %, while PDF and FOLDERS map to exact
        // types. Any other category gives an empty string, and a null category throws
        // NullPointerException.
        switch (fileType) {
            case PDF:
                filterMimeType = "application/pdf";
                break;
            case FOLDERS:
                filterMimeType = "httpd/unix-directory";
                break;
            case IMAGES:
                filterMimeType = "image/%";
                break;
            case VIDEO:
                filterMimeType = "video/%";
                break;
            case AUDIO:
                filterMimeType = "audio/%";
                break;
            case TEXT:
                filterMimeType = "text/%";
                break;
            default:
                filterMimeType = "";
                break;
        }
        return filterMimeType;
    }

    public static boolean allFilesNonNull(ArrayList<OCFile> files) {
        // A null or empty list returns false, so the method returns true only for at least one
        // element with none of them null.
        if (files == null || files.isEmpty()) {
            return false;
        }
        for (OCFile file : files) {
            if (file == null) {
                return false;
            }
        }
        return true;
    }
}
