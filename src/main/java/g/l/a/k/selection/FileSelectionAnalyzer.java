/*
 * Computes summary flags for a list of OCFile once, at construction: any folder, any extension
 * match, all kept offline, all favorite, and whether the list is invalid. analyze runs checkEmpty
 * first and stops when the list is null or empty. On API 24 and up it runs stream checks. Older
 * versions use one loop that keeps counts and compares them with the list size at the last
 * element. OCFile holds the star in keptOffline (column favorite) and the offline copy in favorite
 * (column is_offline), so the favourite checks read isKeptOffline and the offline ones isFavorite.
 */
package g.l.a.k.selection;

import android.os.Build;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;
import java.util.Objects;

import app.util3.MimeUtils;

/*
 * Class that accepts as constructor a List<OCFile> and an extension, and tells you properties
 * about this list of OCFile, driven by the "getter" methods as defined below.
 */
public class FileSelectionAnalyzer {

    public List<OCFile> files;
    public String extension;
    public boolean anyFolder;
    public boolean anyMatchesExtension;
    public boolean allKeptOffline;
    public boolean allFavorite;
    public boolean hasInvalidFile;
    public int keptOfflineCount;
    /**
     * These counts are used only on the pre-API-24 path; the stream path leaves them at zero.
     */
    public int favoriteCount;

    public FileSelectionAnalyzer(List<OCFile> files, String extension) {
        this.files = files;
        this.extension = extension;
        analyze();
    }

    /**
     * Uses the same test as updateAnyExtension, so both analysis paths agree on
     * anyMatchesExtension.
     */
    private boolean matchesExtension(OCFile file) {
        return extension.endsWith(file.getFileName());
    }

    public final void analyze() {
        checkEmpty();
        // A null or empty list returns here with every other flag false, so allKeptOffline and
        // allFavorite never come out vacuously true.
        if (hasInvalidFile)
            return;
        // Streams need API 24; older versions count in a single loop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // checkHasNull assigns hasInvalidFile outright, and it is false at this point. With a
            // null entry the other checks are skipped, since their method references would throw
            // on it.
            checkHasNull();
            if (!hasInvalidFile) {
                checkAnyFolder();
                checkAnyExtension();
                checkAllKeptOffline();
                checkAllFavorite();
            }
        } else {
            OCFile file;
            for (int i = 0; i < files.size(); i++) {
                file = files.get(i);
                // A null entry ends the loop early. Flags already set for earlier entries stay
                // set, but the all-kept-offline and all-favorite results are never computed and
                // remain false.
                if (file == null) {
                    hasInvalidFile = true;
                    return;
                }
                updateAnyFolder(files.get(i));
                updateAnyExtension(files.get(i));
                countKeptOffline(files.get(i));
                countFavorite(files.get(i));
                // The "all" checks run once, after the last file is counted. For example, three
                // files with two kept offline give keptOfflineCount 2, which is not size 3, so
                // allKeptOffline is false.
                if (i == files.size() - 1) {
                    checkAllKeptOfflineByCount();
                    checkAllFavoriteByCount();
                }
            }
        }
    }

    public final void checkEmpty() {
        if (files == null || files.isEmpty())
            hasInvalidFile = true;
    }

    public final void checkHasNull() {
        hasInvalidFile = files.stream().anyMatch(Objects::isNull);
    }

    public final void checkAnyFolder() {
        anyFolder = files.stream().anyMatch(OCFile::isFolder);
    }

    public final void checkAnyExtension() {
        anyMatchesExtension = files.stream().anyMatch(c -> matchesExtension(c));
    }

    public final void checkAllKeptOffline() {
        allKeptOffline = files.stream().allMatch(OCFile::isFavorite);
    }

    public final void checkAllFavorite() {
        allFavorite = files.stream().allMatch(OCFile::isKeptOffline);
    }

    public final void updateAnyFolder(OCFile ocFile) {
        // Once a folder has been seen, later calls return at once, so the flag only ever turns on.
        if (anyFolder)
            return;
        if (ocFile.isFolder())
            anyFolder = true;
    }

    public final void updateAnyExtension(OCFile ocFile) {
        if (anyMatchesExtension)
            return;
        if (extension.endsWith(ocFile.getFileName()))
            anyMatchesExtension = true;
    }

    /*
     * Counts the files of the list that are kept offline
     */
    public final void countKeptOffline(OCFile ocFile) {
        if (ocFile.isFavorite())
            keptOfflineCount++;
    }

    /*
     * Counts the files of the list that are favorites
     */
    public final void countFavorite(OCFile ocFile) {
        if (ocFile.isKeptOffline())
            favoriteCount++;
    }

    public final void checkAllKeptOfflineByCount() {
        allKeptOffline = files.size() == keptOfflineCount;
    }

    public final void checkAllFavoriteByCount() {
        allFavorite = files.size() == favoriteCount;
    }

    /*
     * Returns true if all files in this class's initialized List are kept offline
     *
     * @return true if all files are kept offline
     */
    public boolean isAllKeptOffline() {
        return allKeptOffline;
    }

    /*
     * Returns true if all files in this class's initialized List are favorites
     *
     * @return true if all files are favorites
     */
    public boolean isAllFavorite() {
        return allFavorite;
    }

    /*
     * Returns true if any file in this class's initialized List is a folder
     *
     * @return true if any file is folder
     */
    public boolean hasAnyFolder() {
        return anyFolder;
    }

    public boolean getAnyMatchesExtension() {
        return anyMatchesExtension;
    }

    public boolean getHasInvalidFile() {
        return hasInvalidFile;
    }

    public boolean isAllPreviewable() {
        if (hasInvalidFile) return false;
        for (OCFile file : files) {
            if (!MimeUtils.isPreviewableFile(file)) return false;
        }
        return true;
    }

    public boolean isAllAudio() {
        if (hasInvalidFile) return false;
        for (OCFile file : files) {
            if (file.isFolder() || !MimeUtils.isAudio(file)) return false;
        }
        return true;
    }

    /** Every file has a type of its own, not the generic binary type. */
    public boolean isAllKnownType() {
        if (hasInvalidFile) return false;
        for (OCFile file : files) {
            String type = MimeUtils.getMimeType(file);
            if (file.isFolder() || type == null || type.isEmpty() || "application/octet-stream".equals(type)) return false;
        }
        return true;
    }

    public boolean isAllHidden() {
        if (hasInvalidFile) return false;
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
