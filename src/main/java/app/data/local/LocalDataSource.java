/*
 * The local store the app/repository loaders read and write (FileRepositoryImpl.localDataSource).
 * It works over the DAO accessors and folder/search operations that AppRoomDatabase already has,
 * so the database implements it. Folder listings are the Files rows whose parent is the folder's
 * remote path; search results are kept as A's loaders keep them (updateSearchResults).
 */
package app.data.local;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.ArrayList;
import java.util.List;

import app.files.dao.FileDao;
import app.files.dao.SearchQueries;
import app.util3.FileSorter;

import io.reactivex.Flowable;

public interface LocalDataSource {

    FileDao getDownloadState();

    void renameFileInList(OCFile folder, String prefix, List<OCFile> children);

    Flowable<List<Object>> searchObjects(SearchObject query, app.util2.FileSorter.SortType sortType);

    void updateSearchResults(SearchObject query, List<OCFile> items);

    void refresh();

    default FileDao getFileDao() {
        return getDownloadState();
    }

    /**
     * The children of folder, sorted by sortOrder; names starting with a dot and files inside
     * hidden folders are left out unless showHidden.
     */
    default Flowable<List<OCFile>> observeFolderContent(OCFile folder, FileSorter.SortOrder sortOrder, boolean showHidden) {
        String query = "SELECT * FROM files WHERE parent = ?" + (showHidden ? " " : SearchQueries.suffixClause())
                + SearchQueries.sortOrderClause(toSortType(sortOrder));
        return getDownloadState().observeFiles(new SimpleSQLiteQuery(query, new Object[]{folder.getRemotePath()}));
    }

    default Flowable<List<OCFile>> observeFileSync(OCFile folder, FileSorter.SortOrder sortOrder, boolean showHidden) {
        return observeFolderContent(folder, sortOrder, showHidden);
    }

    default Flowable<List<OCFile>> observeFileEntries(OCFile folder, FileSorter.SortOrder sortOrder, boolean showHidden) {
        return observeFolderContent(folder, sortOrder, showHidden);
    }

    /**
     * The children of folder whose MIME type matches one of mimeTypes (all of them when empty),
     * folders first.
     */
    default Flowable<List<OCFile>> observeFilesByPaths(OCFile folder, String[] mimeTypes, boolean showHidden) {
        List<Object> args = new ArrayList<>(List.of(folder.getRemotePath()));
        StringBuilder types = new StringBuilder();
        for (String type : mimeTypes == null ? new String[0] : mimeTypes) {
            types.append(types.length() == 0 ? " AND (" : " OR ").append("mimeType LIKE ? ESCAPE '\\'");
            args.add("%" + SearchQueries.escapeLike(type) + "%");
        }
        String query = "SELECT * FROM files WHERE parent = ?" + (types.length() == 0 ? " " : types + ") ")
                + (showHidden ? " " : SearchQueries.suffixClause()) + " ORDER BY isFolder DESC";
        return getDownloadState().observeFiles(new SimpleSQLiteQuery(query, args.toArray()));
    }

    /**
     * Stores a fresh listing of folder: new children are inserted, known ones updated and the
     * ones no longer listed deleted.
     */
    default void saveFolderContent(OCFile folder, String userId, List<OCFile> files) {
        renameFileInList(folder, userId, files);
    }

    default void saveRootFolders(List<OCFile> folders) {
        getDownloadState().insertOrUpdateFiles(folders);
    }

    default Flowable<List<Object>> observeSearchFiles(SearchObject searchObject, FileSorter.SortOrder sortOrder, boolean showHidden) {
        return searchObjects(searchObject, toSortType(sortOrder));
    }

    default Flowable<List<Object>> observeSearchPage(SearchObject searchObject, FileSorter.SortOrder sortOrder, boolean showHidden) {
        return searchObjects(searchObject, toSortType(sortOrder));
    }

    default void saveSearchResults(SearchObject searchObject, List<OCFile> files) {
        updateSearchResults(searchObject, files);
    }

    default void saveLinkSearch(SearchObject searchObject, List<OCFile> files) {
        updateSearchResults(searchObject, files);
    }

    /**
     * Checks the stored files' local copies before the Android 10 storage migration.
     */
    default void migrate() {
        refresh();
    }

    /**
     * The database sorts by name, modification date, size or creation date; the extension orders
     * fall back to the name order.
     */
    static app.util2.FileSorter.SortType toSortType(FileSorter.SortOrder sortOrder) {
        app.util2.FileSorter.SortType sortType = app.util2.FileSorter.SortType.fromCode(sortOrder.getValue());
        if (sortType == null) {
            return sortOrder == FileSorter.SortOrder.BY_EXTENSION_DESC
                    ? app.util2.FileSorter.SortType.BY_NAME_DESC : app.util2.FileSorter.SortType.BY_NAME_ASC;
        }
        return sortType;
    }
}
