/*
 * Implements FileRepository on top of abstract DAO accessors that a concrete subclass must supply.
 * Most file queries delegate to the DAO returned by getDownloadState, while settingsDao stores
 * SyncEntry records that getFileSet sorts into a ThumbnailSet. updateSearchResults reconciles an
 * incoming listing with stored search results in three steps: it updates known files, cleans up
 * stale ones, then inserts new ones. asDatabase lets each paging source created by searchPaged
 * receive this instance.
 */
package com.brivivel.android.data.db;

import android.util.Log;

import app.db.dao.FolderSyncBase;
import app.files.browse.FileRepository;
import app.files.dao.DownloadDao;
import app.files.dao.FileDao;
import app.files.dao.ItemDao;
import app.files.dao.PreferenceStore;
import app.files.dao.SearchQueryBuilder;
import app.files.dao.SyncedFolderDao;
import app.files.dao.TreeDao;
import app.files.dao.UploadDaoBase;
import app.search.model.SyncEntry;
import app.search.paging.SearchPagingSource;
import app.files.preview.ThumbnailSet;
import app.util2.FileSorter;
import app.util3.FileUtils;
import app.entity.ActionType;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.room.RoomDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public abstract class AppRoomDatabase extends RoomDatabase implements FileRepository, app.data.local.LocalDataSource, app.repository.RepositoryLocalStore {
    @Override
    public abstract FileDao getDownloadState();

    public abstract ItemDao getFolderState();

    public abstract SyncedFolderDao quotaDao();

    @Override
    public abstract SearchQueryBuilder getPreviewStore();

    public abstract DownloadDao shareDao();

    @Override
    public abstract PreferenceStore getFileTree();

    public abstract TreeDao settingsDao();

    public abstract UploadDaoBase releaseDao();

    public abstract FolderSyncBase getFileList();

    public abstract app.db.dao.BaseTaskDao getPlaceFileDao();

    public abstract app.db.dao.SyncedFolderDao getRecentDao();

    public abstract app.db.dao.DownloadDao getAlbumDao();

    public abstract app.db.dao.DownloadStore getLocalDataSource();

    public abstract app.db.dao.ShareDao getShareDao();

    public abstract app.db.dao.AlbumFileCleaner getAlbumFileDao();

    public abstract app.db.dao.FileQueryBuilder getCapabilityDao();

    public abstract app.db.dao.SearchPreviewBase getStorageDao();

    public abstract app.db.dao.PlaceQuery getUserDao();

    /**
     * The files of an album as a paged timeline (day headers and files), rebuilt whenever the
     * Files table changes.
     */
    public Flowable<PagedList<Object>> getAlbumFiles(com.brivivel.android.data.db.room.model.ClaroAlbum album,
                                                    SearchObject.SortOrder sortOrder, boolean showHidden) {
        return new RxPagedListBuilder<>(new DataSource.Factory<Integer, Object>() {
            @Override
            public search.AlbumSearch create() {
                return new search.AlbumSearch(AppRoomDatabase.this, album, sortOrder, showHidden);
            }
        }, 500).buildFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The photos and videos of one place as a paged timeline (day headers and files), rebuilt
     * whenever the Files table changes.
     */
    public Flowable<PagedList<Object>> getPlaceFiles(com.brivivel.android.data.db.room.model.Place place, boolean showHidden) {
        return new RxPagedListBuilder<>(new DataSource.Factory<Integer, Object>() {
            @Override
            public search.PlaceSearch create() {
                return new search.PlaceSearch(AppRoomDatabase.this, place, showHidden);
            }
        }, 500).buildFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The image files of one recent group as a paged timeline (day headers and files), rebuilt
     * whenever the Files table changes.
     */
    public Flowable<PagedList<Object>> getPagedFiles(int groupId, SearchObject.SortOrder sortOrder, boolean showHidden) {
        return new RxPagedListBuilder<>(new DataSource.Factory<Integer, Object>() {
            @Override
            public search.ParentFolderSearch create() {
                return new search.ParentFolderSearch(AppRoomDatabase.this, groupId, sortOrder, showHidden);
            }
        }, 500).buildFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Returns this same instance; searchPaged passes it to every SearchPagingSource it builds.
     */
    public AppRoomDatabase asDatabase() {
        return this;
    }

    @Override
    public Flowable<List<OCFile>> searchFilesSorted(OCFile parent, FileSorter.SortType sortType) {
        return getDownloadState().observeFoldersNotShared(parent, sortType);
    }

    @Override
    public Flowable<List<OCFile>> listFolderSorted(OCFile folder, FileSorter.SortType sortType) {
        return getDownloadState().observeFolderSubfolders(folder, sortType);
    }

    @Override
    public OCFile findFileByPath(String path) {
        // When the lookup finds nothing, a fresh root OCFile ("/") is returned instead of null, so
        // callers never receive null.
        OCFile file = getDownloadState().getFileByRemoteId(path);
        return file == null ? new OCFile("/") : file;
    }

    @Override
    public OCFile getParentFolder(OCFile file) {
        return getDownloadState().getFileByPathAndAccount(file.getParentPath(), file.getFileName());
    }

    @Override
    public void renameFileInList(OCFile folder, String prefix, List<OCFile> children) {
        // A root folder passed in is replaced by the record that findFileByPath finds for prefix,
        // which itself falls back to a new root when nothing matches.
        if (folder.getFileName().equalsIgnoreCase("/")) {
            folder = findFileByPath(prefix);
        }
        // Update the children list
        moveFiles(folder, children);
    }

    @Override
    public void clearSearchCache() {
        clearAllTables();
    }

    @Override
    public void refresh() {
        // Only logs whether each favorite file's storagePath exists and is readable; nothing in
        // the database or on disk is changed.
        for (OCFile file : getDownloadState().getFavoriteFiles()) {
            File storage_file = new File(file.getStoragePath());
            if (storage_file.exists()) {
                if (storage_file.canRead()) {
                    Log.i("MIGRATION", "File:" + file.getStoragePath() + " ready to migrate");
                } else {
                    Log.i("MIGRATION", "File:" + file.getStoragePath() + " can't read");
                }
            } else {
                Log.i("MIGRATION", "File:" + file.getStoragePath() + " doesn't exist");
            }
        }
    }

    @Override
    public boolean hasFilePath(String path) {
        // The OCFile constructor splits the path and throws IllegalArgumentException unless it
        // starts with "/"; for example, "/docs/a.txt" is looked up as parent "/docs" and name
        // "a.txt".
        OCFile file = new OCFile(path);
        return !getDownloadState().getFileByRemotePathAndAccount(file.getParentPath(), file.getFileName()).isEmpty();
    }

    @Override
    public void saveThumbnails(List<SyncEntry> nl) {
        // Clearing before saving makes the stored entries exactly the given list rather than a
        // merge with older entries.
        settingsDao().clear();
        settingsDao().saveAll(nl);
    }

    @Override
    public Flowable<List<Object>> searchObjects(SearchObject query, FileSorter.SortType sortType) {
        return getDownloadState().observeSearchResults(query, sortType);
    }

    @Override
    public Flowable<PagedList<Object>> searchPaged(SearchObject.FileType filter, SearchObject.SortOrder sort) {
        // Each time a source is requested, a new SearchPagingSource is built over this database
        // with the captured filter and sort.
        return new RxPagedListBuilder<>(new DataSource.Factory<Integer, Object>() {
            @Override
            public SearchPagingSource create() {
                return new SearchPagingSource(AppRoomDatabase.this.asDatabase(), filter, sort);
            }
        }, 500).buildFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public void updateSearchResults(SearchObject query, List<OCFile> items) {
        // Incoming items are split by file id. Items already stored get their info passed through
        // FileUtils.copyFileProperties (and the listing's shareByLink flag) and are queued for
        // update, and unknown items are queued for insertion.
        List<OCFile> updatedFiles = new ArrayList<>();
        List<OCFile> insertFiles = new ArrayList<>();
        for (OCFile item : items) {
            OCFile ef = getDownloadState().getFileById(item.getFileId());
            if (ef != null) {
                FileUtils.copyFileProperties(ef, item);
                ef.setUpdatePending(item.isUpdatePending());
                updatedFiles.add(ef);
            } else {
                insertFiles.add(item);
            }
        }
        // Recent, favorite and search results use updateFiles, and the three share categories use
        // updateFilesFull; any other category skips the update but still runs the cleanup and
        // insert below.
        switch (query.getCategory()) {
            case RECENT:
            case FAVORITE:
            case SEARCH:
                getDownloadState().updateFiles(updatedFiles);
                break;
            case SHARE_BY_LINK:
            case SHARE_WITH_OTHERS:
            case SHARE_WITH_ME:
                getDownloadState().updateFilesFull(updatedFiles);
                break;
        }
        // The stored results for the query, minus the updated ones, are the stale entries, because
        // OCFile equality compares fileId alone. Example: stored A and C, incoming A and new B: A
        // is updated, C is stale and B is inserted.
        List<OCFile> list = getDownloadState().searchFiles(query);
        list.removeAll(updatedFiles);
        switch (query.getCategory()) {
            // Stale favorites are kept and saved with keptOffline cleared; there is no break here,
            // so execution continues into the next case, which also clears updatePending and saves
            // them again.
            case FAVORITE:
                for (OCFile file : list) {
                    file.setKeptOffline(false);
                    getDownloadState().saveFile(file);
                }
            // Stale share-by-link entries are kept with updatePending cleared, while every other
            // category deletes its stale entries outright.
            case SHARE_BY_LINK:
                for (OCFile file : list) {
                    file.setUpdatePending(false);
                    getDownloadState().saveFile(file);
                }
                break;
            default:
                getDownloadState().deleteFiles(list);
                break;
        }
        // Inserting last keeps the new items out of the stale list computed above, so the same
        // pass cannot delete or reset them.
        getDownloadState().insertFiles(insertFiles);
    }

    @Override
    public Flowable<List<Object>> listSearchObjects(OCFile folder, FileSorter.SortType sortType) {
        return getDownloadState().observeFolderContents(folder, sortType);
    }

    @Override
    public void moveFiles(OCFile folder, List<OCFile> children) {
        getDownloadState().refreshFolder(folder, children);
    }

    @Override
    public Flowable<List<OCFile>> findFilesByMime(OCFile folder, String[] mime) {
        return getDownloadState().observeFilteredFolderContents(folder, mime);
    }

    @Override
    public Flowable<ThumbnailSet> getFileSetFlow() {
        // getFileSet is not called here; it runs inside emitBundle whenever that callback is
        // invoked.
        return Flowable.create(this::emitBundle, BackpressureStrategy.BUFFER);
    }

    private void emitBundle(FlowableEmitter<ThumbnailSet> emitter) throws Exception {
        emitter.onNext(getFileSet());
    }

    @Override
    public ThumbnailSet getFileSet() {
        ThumbnailSet bundle = new ThumbnailSet();

        // Only the first QUOTA entry is used, and only when the lookup returns a non-null,
        // non-empty list.
        List<SyncEntry> pre = settingsDao().findTree(ActionType.QUOTA);
        if (pre != null && pre.isEmpty() == false) {
            bundle.setPreviewThumb(pre.get(0));
        }

        List<SyncEntry> thumbList = settingsDao().findTree(ActionType.SETTINGS);
        // The first SETTINGS entry whose title contains "[profile]" becomes the small thumb and is
        // removed from the list, and the rest become the thumb list. The break right after the
        // removal ends the loop before iteration continues over the modified list.
        for (SyncEntry f : thumbList) {
            if (f.getTitle().contains("[profile]")) {
                f.setTitle(f.getTitle().replace("[profile]", ""));
                bundle.setSmallThumb(f);
                thumbList.remove(f);
                break;
            }
        }
        bundle.setThumbList(thumbList);

        List<SyncEntry> largeList = settingsDao().findTree(ActionType.UNKNOWN);
        // Each UNKNOWN entry is tested in order: a checksum containing "change-password" goes to
        // the large thumb, otherwise a checksum containing "profile" goes to the full thumb,
        // otherwise a title containing "[family]" goes to the medium thumb. There is no break, so
        // a later match is passed to the same setter again.
        for (SyncEntry f : largeList) {
            if (f.getChecksum().contains("change-password")) {
                bundle.setLargeThumb(f);
            } else if (f.getChecksum().contains("profile")) {
                bundle.setFullThumb(f);
            } else if (f.getTitle().contains("[family]")) {
                f.setTitle(f.getTitle().replace("[family]", ""));
                bundle.setMediumThumb(f);
            }
        }
        return bundle;
    }
}
