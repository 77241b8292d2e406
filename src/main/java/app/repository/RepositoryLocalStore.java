package app.repository;

import android.database.Cursor;
import android.util.Pair;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivivel.android.data.db.room.model.AlbumFile;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCFileMetadata;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.local.LocalDataSource;
import app.db.dao.FolderSyncBase;
import app.db.dao.RoomFileMetadataDao;
import app.db.dao.ShareDao;
import app.db.model.ExternalLink;
import app.db.model.FolderRequest;
import app.db.model.MultiShareFile;
import app.entity.ActionType;
import app.files.dao.FileDao;
import app.files.dao.SearchQueries;
import app.files.dao.TreeDao;
import app.search.model.SyncEntry;
import app.share.ShareType;
import app.util3.FileSorter;

import io.reactivex.Flowable;

/**
 * The local-store members the repository's loaders call on the database (places, trash folder
 * listings, album pages, place contents, multi-share files, external links) over the database's own tables.
 * AppRoomDatabase implements it.
 */
public interface RepositoryLocalStore {

    FileDao getDownloadState();

    ShareDao getShareDao();

    FolderSyncBase getFileList();

    TreeDao settingsDao();

    void saveThumbnails(List<SyncEntry> entries);

    SupportSQLiteOpenHelper getOpenHelper();

    /** Stored files by remote id, re-emitted when the files change. */
    default Flowable<List<OCFile>> observeFilesByIds(List<Long> ids) {
        StringBuilder query = new StringBuilder("SELECT * FROM files WHERE remoteId IN (");
        for (int i = 0; i < ids.size(); i++) {
            query.append(i == 0 ? "?" : ",?");
        }
        query.append(")");
        return getDownloadState().observeFiles(new SimpleSQLiteQuery(query.toString(), ids.toArray()));
    }

    // ---------------------------------------------------------------- places

    default Flowable<List<Place>> observePlaces() {
        return RxRoom.createFlowable((RoomDatabase) this, false, new String[]{"Places"}, this::getPlaces);
    }

    default List<Place> getPlaces() {
        List<Place> places = new ArrayList<>();
        try (Cursor cursor = getOpenHelper().getReadableDatabase().query(
                "SELECT name, latitude, longitude, photosCount, thumbnailId FROM Places ORDER BY name")) {
            while (cursor.moveToNext()) {
                places.add(new Place(cursor.getString(0), cursor.getDouble(1), cursor.getDouble(2),
                        cursor.getInt(3), cursor.getLong(4)));
            }
        }
        return places;
    }

    /** The stored places become exactly the given list. */
    default void savePlaces(List<Place> places) {
        ((RoomDatabase) this).runInTransaction(() -> {
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM Places");
            for (Place place : places) {
                db.execSQL("INSERT OR REPLACE INTO Places (name, latitude, longitude, photosCount, thumbnailId) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{place.getName(), place.getLatitude(), place.getLongitude(), place.getPhotosCount(), place.getThumbnailId()});
            }
        });
    }

    /** Stores the metadata of a place's files and the files themselves (first = metadata, second = files). */
    default void savePlaceContent(Place place, Pair content) {
        ((RoomDatabase) this).runInTransaction(() -> {
            new RoomFileMetadataDao((RoomDatabase) this).syncAll(new ArrayList<>((List<OCFileMetadata>) content.first));
            getDownloadState().insertOrUpdateFiles((List<OCFile>) content.second);
        });
    }

    // ---------------------------------------------------------------- album pages

    /** Stores one page of an album: first = the album's entries, second = their files. */
    default void savePage(long albumId, Pair page) {
        ((RoomDatabase) this).runInTransaction(() -> {
            getDownloadState().insertOrUpdateFiles((List<OCFile>) page.second);
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            for (AlbumFile albumFile : (List<AlbumFile>) page.first) {
                db.execSQL("INSERT INTO albumFiles (remoteId, albumId, albumName) SELECT ?, ?, ? "
                                + "WHERE NOT EXISTS (SELECT 1 FROM albumFiles WHERE albumId = ? AND remoteId = ?)",
                        new Object[]{albumFile.getBucketId(), albumId, albumFile.getAlbumName(), albumId, albumFile.getBucketId()});
            }
        });
    }

    // ---------------------------------------------------------------- trash folder listings

    /** The parent path the trash entries inside folder carry ("/" for the trash root). */
    static String trashParent(FolderRequest folder) {
        String path = folder.getPath();
        return path.endsWith("/") ? path : path + "/";
    }

    /** The trash entries inside folder, by deletion time (newest first for a descending order). */
    default Flowable<List<FolderRequest>> observePreview(FolderRequest folder, FileSorter.SortOrder sortOrder) {
        return getFileList().observeByAccount(trashParent(folder)).map(rows -> {
            List<FolderRequest> entries = new ArrayList<>((List<FolderRequest>) rows);
            if (sortOrder == FileSorter.SortOrder.BY_MODIFICATION_DATE_DESC) {
                Collections.reverse(entries);
            }
            return entries;
        });
    }

    /** The stored entries of folder become exactly the given ones. */
    default void savePreview(FolderRequest folder, List<FolderRequest> entries) {
        ((RoomDatabase) this).runInTransaction(() -> {
            List<FolderRequest> stale = new ArrayList<>((List<FolderRequest>) getFileList().getByAccount(trashParent(folder)));
            stale.removeAll(entries);
            getFileList().deleteAll(stale);
            // The insert ignores known rows, so known entries are deleted first to be rewritten.
            getFileList().deleteAll(entries);
            getFileList().upsertAll(entries);
        });
    }

    default void deletePreview(FolderRequest folder) {
        getFileList().deleteByAccount(trashParent(folder));
    }

    // ---------------------------------------------------------------- shares

    /** The stored multi-shares become the given ones. */
    default void saveMultiShares(List<OCShare> shares) {
        List<OCShare> stale = new ArrayList<>();
        for (OCShare share : getShareDao().getAll()) {
            if (share.getShareType() == ShareType.MULTI_SHARE && !shares.contains(share)) {
                stale.add(share);
            }
        }
        getShareDao().insertAll(shares);
        getShareDao().deleteAll(stale);
    }

    /** The files of a multi-share (MultiShareFiles), hidden names left out unless shown. */
    default Flowable<List<OCFile>> observeShareFiles(long shareRemoteId, FileSorter.SortOrder sortOrder, boolean showHidden) {
        String query = "SELECT * FROM files WHERE remoteId IN (SELECT ocFileRemoteId FROM MultiShareFiles WHERE ocShareRemoteId = ?)"
                + (showHidden ? " " : SearchQueries.suffixClause())
                + SearchQueries.sortOrderClause(LocalDataSource.toSortType(sortOrder));
        return getDownloadState().observeFiles(new SimpleSQLiteQuery(query, new Object[]{shareRemoteId}));
    }

    /** Stores the files of a multi-share and makes them the share's file list. */
    default void saveShareUpdate(OCShare share, List<OCFile> files) {
        ((RoomDatabase) this).runInTransaction(() -> {
            getDownloadState().insertOrUpdateFiles(files);
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM MultiShareFiles WHERE ocShareRemoteId = ?", new Object[]{share.getRemoteId()});
            for (OCFile file : files) {
                db.execSQL("INSERT INTO MultiShareFiles (ocShareRemoteId, ocFileRemoteId) VALUES (?, ?)",
                        new Object[]{share.getRemoteId(), file.getFileId()});
            }
        });
    }

    /** All stored multi-share file links (MultiShareFiles rows). */
    default Flowable<List<MultiShareFile>> observeSharedData() {
        return RxRoom.createFlowable((RoomDatabase) this, false, new String[]{"MultiShareFiles"}, this::getSharedData);
    }

    default List<MultiShareFile> getSharedData() {
        List<MultiShareFile> links = new ArrayList<>();
        try (Cursor cursor = getOpenHelper().getReadableDatabase().query(
                "SELECT id, ocShareRemoteId, ocFileRemoteId FROM MultiShareFiles ORDER BY id")) {
            while (cursor.moveToNext()) {
                MultiShareFile link = new MultiShareFile(cursor.getLong(1), cursor.getLong(2));
                link.setId(cursor.getInt(0));
                links.add(link);
            }
        }
        return links;
    }

    /** The stored multi-share file links become exactly the given ones. */
    default void saveSharedData(List<MultiShareFile> links) {
        ((RoomDatabase) this).runInTransaction(() -> {
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM MultiShareFiles");
            for (MultiShareFile link : links) {
                db.execSQL("INSERT INTO MultiShareFiles (ocShareRemoteId, ocFileRemoteId) VALUES (?, ?)",
                        new Object[]{link.getOcShareRemoteId(), link.getOcFileRemoteId()});
            }
        });
    }

    // ---------------------------------------------------------------- external links

    /** The stored external links (the ExternalLinks rows, read through the settings DAO). */
    default Flowable<List<ExternalLink>> observeSharedFiles() {
        return RxRoom.createFlowable((RoomDatabase) this, false, new String[]{"ExternalLinks"}, this::getSharedFiles);
    }

    default List<ExternalLink> getSharedFiles() {
        List<ExternalLink> links = new ArrayList<>();
        for (ActionType type : ActionType.values()) {
            for (SyncEntry entry : settingsDao().findTree(type)) {
                ExternalLink link = new ExternalLink();
                link.setId(entry.getLastSync());
                link.setName(entry.getTitle());
                link.setIconUrl(entry.getRemotePath());
                link.setLanguage(entry.getEtag());
                link.setType(entry.getStatus());
                link.setUrl(entry.getChecksum());
                links.add(link);
            }
        }
        return links;
    }

    /** The stored external links become the given ones (column pairing of the settings DAO). */
    default void saveSharedFiles(List<ExternalLink> links) {
        List<SyncEntry> entries = new ArrayList<>();
        for (ExternalLink link : links) {
            SyncEntry entry = new SyncEntry();
            entry.setLastSync(link.getId());
            entry.setTitle(link.getName());
            entry.setRemotePath(link.getIconUrl());
            entry.setEtag(link.getLanguage());
            entry.setStatus(link.getType());
            entry.setChecksum(link.getUrl());
            entries.add(entry);
        }
        saveThumbnails(entries);
    }
}
