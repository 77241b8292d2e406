/*
 * Declares the operations the file browser needs over file metadata. These cover sorted folder
 * listings, searches by category, MIME type and page, thumbnail sets, moving and renaming files,
 * and clearing or refreshing cached search results. Listing and search results come back wrapped
 * in Flowable, while path checks such as findFileByPath and hasFilePath return plain values. Accessors
 * also hand out the underlying stores, among them a PreferenceStore and a SearchQueryBuilder.
 */
package app.files.browse;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PagedList;

import app.files.dao.FileDao;
import app.files.dao.ItemDao;
import app.files.dao.OfflineOperationDao;
import app.files.dao.PreferenceStore;
import app.files.dao.SearchQueryBuilder;
import app.search.model.SyncEntry;
import app.files.preview.ThumbnailSet;
import app.util2.FileSorter;

import java.util.List;

import io.reactivex.Flowable;

public interface FileRepository {
    void clearSearchCache();
    OCFile findFileByPath(String path);
    ThumbnailSet getFileSet();
    Flowable<ThumbnailSet> getFileSetFlow();
    Flowable<List<OCFile>> listFolderSorted(OCFile folder, FileSorter.SortType sortType);
    Flowable<List<Object>> listSearchObjects(OCFile folder, FileSorter.SortType sortType);
    Flowable<List<OCFile>> searchFilesSorted(OCFile folder, FileSorter.SortType sortType);
    Flowable<List<OCFile>> findFilesByMime(OCFile folder, String[] mimes);
    SearchQueryBuilder getPreviewStore();
    FileDao getDownloadState();
    OfflineOperationDao getSyncState();
    ItemDao getFolderState();
    PreferenceStore getFileTree();
    OCFile getParentFolder(OCFile parentFolder);
    boolean hasFilePath(String path);
    void moveFiles(OCFile targetFolder, List<OCFile> files);
    void refresh();
    void renameFileInList(OCFile parentFolder, String targetName, List<OCFile> targetList);
    Flowable<PagedList<Object>> searchPaged(SearchObject.FileType fileType, SearchObject.SortOrder order);
    Flowable<List<Object>> searchObjects(SearchObject searchObject, FileSorter.SortType sortType);
    void saveThumbnails(List<SyncEntry> syncEntries);
    void updateSearchResults(SearchObject searchObject, List<OCFile> files);
}
