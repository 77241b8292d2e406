/*
 * Keeps the local gallery table in line with the server. doWork reads the stored gallery etag and
 * looks up the item cache for it. An empty etag leads to a full paged import through
 * syncGalleryPages. A non-empty etag on an enabled cache first deletes local entries the server no
 * longer lists, then fetches only changed entries through syncAlbumsIfChanged and
 * saveGalleryItems. The cache's name becomes the new etag only when the chosen sync reports
 * success. Both paths use hasFileChanged to decide whether to update an existing row or insert a
 * new one.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.util3.FileUtils;
import app.util2.RemoteModelMapper;
import app.entity.ItemCache;
import app.api.model.trash.LongRange;
import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryWorker extends Worker {

    public final static String logTag = GalleryWorker.class.getName();
    public AppDataComponent dataManager;

    public GalleryWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();
        }
    }


    @NonNull
    @Override
    public Result doWork() {

        Log.i(logTag, "StartGallery");
        boolean galleryNeedsUpdate = false;

        if (dataManager.getAccount() != null) {
            final String lastOCETag = dataManager.getDispatcher().getGalleryEtag();
            ItemCache cache = null;

            try {
                // A lookup failure is only logged; cache stays null and the worker returns success
                // without syncing.
                cache = dataManager.getRemoteDataSource().getServerInfo(lastOCETag);
            } catch (Exception exception) {
                Log.e(logTag, exception.getLocalizedMessage());
            }

            if (cache != null) {
                if (lastOCETag.isEmpty()) {
                    galleryNeedsUpdate = syncGalleryPages();
                } else if (cache.isEnabled()) {
                    removeMissingGalleryFiles(cache.getEntries().values());
                    galleryNeedsUpdate = syncAlbumsIfChanged(cache.getEntries());
                }

                if (galleryNeedsUpdate) {
                    // The etag advances only when the sync reports success, so a failed run is
                    // retried from the same etag next time.
                    dataManager.getDispatcher().setGalleryEtag(cache.getName());
                }
            }

        }

        return Result.success();
    }


    public final void removeMissingGalleryFiles(Collection<LongRange> serverFiles) {
        final List<LongRange> localFiles = dataManager.getLogger().getDownloadState().getOfflineOperations();
        // Removes every local entry that equals a server entry, using LongRange equality, so only
        // entries missing from the server are left; the list returned by the DAO is changed in
        // place.
        localFiles.removeAll(serverFiles);

        List<Long> filesToDelete = new ArrayList<>();

        for (LongRange range : localFiles) {
            // The range start serves as the file id when deleting.
            filesToDelete.add(range.getRangeStart());
        }
        dataManager.getLogger().getDownloadState().deleteFilesByIds(filesToDelete);
    }


    /**
     * Pages through remote images 500 at a time, updating changed rows and inserting new ones per
     * page. A page shorter than 500 ends the loop; for example 1,200 images give pages of 500, 500
     * and 200 at offsets 0, 500 and 1000. Exactly 1,000 images need a third, empty page to stop. A
     * fetch that throws leaves images null and also ends the loop.
     */
    public final boolean syncGalleryPages() {

        final String rootPath = dataManager.getClient().getUserId();
        final List<Long> allFileIds = new ArrayList<>();
        long offset = 0;
        final long pageSize = 500;
        boolean isNeedToFetch;
        boolean isNeedToUpdate = false;
        TrashFileList images = null;

        do {
            Log.i(logTag, "Start Paging Offset:" + offset);
            isNeedToFetch = false;
            images = null;

            final long startTime = new Date().getTime();

            try {
                images = dataManager.getRemoteDataSource().searchPhotos(offset, pageSize);

            } catch (Exception exception) {
                Log.e(logTag, exception.getLocalizedMessage());
            }


            if (images != null) {
                Log.i(logTag, "Fetch:IMAGE Items:" + images.getFiles().size() + " Time:" + (new Date().getTime() - startTime));

                final List<TrashFile> trashFiles = images.getFiles();
                // The loop continues only after a full page, and offset advances by a whole page
                // each time.
                isNeedToFetch = trashFiles.size() == pageSize;
                offset = offset + pageSize;

                final long[] ids = new long[trashFiles.size()];
                final HashMap<Long, OCFile> remoteFilesMap = new HashMap<>();
                int index = 0;

                for (TrashFile trashFile : trashFiles) {
                    final OCFile remoteFile = RemoteModelMapper.toOCFile(trashFile, rootPath);
                    remoteFilesMap.put(remoteFile.getFileId(), remoteFile);
                    allFileIds.add(remoteFile.getFileId());
                    ids[index] = remoteFile.getFileId();
                    index = index + 1;
                }

                final List<OCFile> localFiles = dataManager.getLogger().getDownloadState().getFilesByIdArray(ids);
                final List<OCFile> filesToUpdate = new ArrayList<>();

                for (OCFile local : localFiles) {
                    final OCFile remote = remoteFilesMap.get(local.getFileId());

                    if (hasFileChanged(local, remote)) {
                        FileUtils.copyFileProperties(local, remote);
                        filesToUpdate.add(local);
                    }
                    // Removing each matched id leaves only the remote files with no local row, and
                    // those are inserted below.
                    remoteFilesMap.remove(local.getFileId());
                }

                Log.i(logTag, "FilesToUpdate:" + filesToUpdate.size());
                Log.i(logTag, "FilesToInsert:" + remoteFilesMap.values().size());

                dataManager.getLogger().getDownloadState().updateFiles(filesToUpdate);
                dataManager.getLogger().getDownloadState().insertFiles(new ArrayList<>(remoteFilesMap.values()));
            }

        } while (isNeedToFetch);

        // images holds the last page fetched, so deletion and a true result happen only when the
        // final fetch succeeded; a failed page returns false and the etag is not advanced.
        if (images != null) {
            //Delete Missing Files All Paging Checked
            final List<Long> localFiles = dataManager.getLogger().getDownloadState().getAllIds();
            // Any local id not seen on any page is treated as deleted on the server.
            localFiles.removeAll(allFileIds);
            Log.i(logTag, "FilesToDelete:" + localFiles.size());
            dataManager.getLogger().getDownloadState().deleteFilesByIds(localFiles);
            isNeedToUpdate = true;
        }
        return isNeedToUpdate;
    }


    /**
     * Drops from the given map every entry whose local end equals the remote end times 1000, for
     * example a remote end of 1,700 matches a local 1,700,000. The map passed in is the cache's
     * own entries map, so it is changed in place. The entries left over are fetched and saved. The
     * result is true even when nothing needed fetching and false only when the fetch or save
     * throws.
     */
    public final boolean syncAlbumsIfChanged(Map<Long, LongRange> cache) {
        final List<LongRange> localAlbums = dataManager.getLogger().getDownloadState().getOfflineOperations();

        for (LongRange local : localAlbums) {
            if (cache.containsKey(local.getRangeStart())) {
                final LongRange remote = cache.get(local.getRangeStart());
                if (local.getRangeEnd() == remote.getRangeEnd() * 1000L) {
                    cache.remove(local.getRangeStart());
                }
            }
        }

        final List<Long> needToUpdate = new ArrayList<>();

        for (LongRange value : cache.values()) {
            needToUpdate.add(value.getRangeStart());
        }

        boolean isNeedToUpdate = false;
        try {
            if (!needToUpdate.isEmpty()) {
                final TrashFileList list = dataManager.getRemoteDataSource().getRemoteInfo(needToUpdate);
                saveGalleryItems(list.getFiles());
            }
            isNeedToUpdate = true;
        } catch (Exception e) {
            Log.e(logTag, e.getLocalizedMessage());
            Log.i(logTag, "ToUpdate:" + cache.size());
        }
        return isNeedToUpdate;
    }


    /**
     * A file counts as changed when its permissions, kept-offline flag or file name differ; other
     * fields are ignored.
     */
    public boolean hasFileChanged(OCFile local, OCFile remote) {
        return !local.getPermissions().contentEquals(remote.getPermissions()) ||
                (local.isKeptOffline() != remote.isKeptOffline()) ||
                (!local.getFileName().contentEquals(remote.getFileName()));
    }


    /**
     * Applies the same update-or-insert step as one page of syncGalleryPages to a given list, and
     * returns the ids of every remote file it received.
     */
    public List<Long> saveGalleryItems(List<TrashFile> trashFiles) {

        final List<Long> allFileIds = new ArrayList<>();
        final String rootPath = dataManager.getClient().getUserId();

        final long[] ids = new long[trashFiles.size()];
        final HashMap<Long, OCFile> remoteFilesMap = new HashMap<>();
        int index = 0;

        for (TrashFile trashFile : trashFiles) {
            final OCFile remoteFile = RemoteModelMapper.toOCFile(trashFile, rootPath);
            remoteFilesMap.put(remoteFile.getFileId(), remoteFile);
            allFileIds.add(remoteFile.getFileId());
            ids[index] = remoteFile.getFileId();
            index = index + 1;
        }

        final List<OCFile> localFiles = dataManager.getLogger().getDownloadState().getFilesByIdArray(ids);
        final List<OCFile> filesToUpdate = new ArrayList<>();

        for (OCFile local : localFiles) {
            final OCFile remote = remoteFilesMap.get(local.getFileId());

            if (hasFileChanged(local, remote)) {
                FileUtils.copyFileProperties(local, remote);
                filesToUpdate.add(local);
            }
            remoteFilesMap.remove(local.getFileId());
        }

        Log.i(logTag, "FilesToUpdate:" + filesToUpdate.size());
        Log.i(logTag, "FilesToInsert:" + remoteFilesMap.values().size());

        dataManager.getLogger().getDownloadState().updateFiles(filesToUpdate);
        dataManager.getLogger().getDownloadState().insertFiles(new ArrayList<>(remoteFilesMap.values()));

        return allFileIds;
    }
}
