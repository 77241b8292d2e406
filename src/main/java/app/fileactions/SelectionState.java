/*
 * What the file actions sheet needs to know about the selected files. The flags it shares with the
 * other actions sheet (BottomSheetMenuOption) come from FileSelectionAnalyzer, read the same way
 * there: an invalid selection, any folder, the instant-upload folder among them, all favourite,
 * all kept offline. The type checks and the hidden check serve the album and hide/show actions.
 */
package app.fileactions;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.util3.MimeUtils;
import g.l.a.k.selection.FileSelectionAnalyzer;

public class SelectionState extends FileSelectionAnalyzer {

    public SelectionState(List<OCFile> files, String instantUploadPath) {
        super(files, instantUploadPath);
    }

    /** An empty selection or one with a null entry: the sheet closes. */
    public boolean isInvalid() {
        return getHasInvalidFile();
    }

    /** Every file is a favourite, so the favourite action unsets. */
    public boolean isAllEditable() {
        return isAllFavorite();
    }

    /** Every file is kept offline, so the offline action undoes it. */
    public boolean isAllDownloaded() {
        return isAllKeptOffline();
    }

    /** The selection holds a folder. */
    public boolean isAnyFlagged() {
        return hasAnyFolder();
    }

    /** The selection holds the instant-upload folder. */
    public boolean isSameFolder() {
        return getAnyMatchesExtension();
    }

    public boolean isAllPreviewable() {
        if (getHasInvalidFile()) return false;
        for (OCFile file : files) {
            if (!MimeUtils.isPreviewableFile(file)) return false;
        }
        return true;
    }

    public boolean isAllAudio() {
        if (getHasInvalidFile()) return false;
        for (OCFile file : files) {
            if (file.isFolder() || !MimeUtils.isAudio(file)) return false;
        }
        return true;
    }

    /** Every file has a type of its own, not the generic binary type. */
    public boolean isAllKnownType() {
        if (getHasInvalidFile()) return false;
        for (OCFile file : files) {
            String type = MimeUtils.getMimeType(file);
            if (file.isFolder() || type == null || type.isEmpty() || "application/octet-stream".equals(type)) return false;
        }
        return true;
    }

    public boolean isAllHidden() {
        if (getHasInvalidFile()) return false;
        for (OCFile file : files) {
            if (!isHidden(file)) return false;
        }
        return true;
    }

    /** Hidden as the file lists count it (SearchQueries.suffixClause): a name starting with a dot. */
    public static boolean isHidden(OCFile file) {
        return file.getFileName() != null && file.getFileName().startsWith(".");
    }
}
