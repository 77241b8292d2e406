/*
 * Declares the file-table storage operations as abstract methods and builds higher-level work on
 * top of them: moving a folder tree, insert-or-update, reconciling a folder with a fresh listing,
 * and deletes that also cover a folder's contents. Search, folder, paging and position queries are
 * built as raw SQL from SearchObject criteria, wrapped in an `a`, and handed to getFilesByQuery,
 * observeFiles, getFilesFactory or getIdsByQuery. Each builder writes the WHERE condition first,
 * then SearchQueries.suffixClause(), then the ordering clause, so ordering always comes last.
 * Folder and search listings are turned into one flat list where a FileCategory header comes
 * before the folders and another before the files.
 */
package app.files.dao;

import androidx.paging.RxPagedListBuilder;
import io.reactivex.BackpressureStrategy;
import androidx.paging.DataSource;
import io.reactivex.Flowable;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.DatabaseUtils;
import android.util.Log;

import app.api.model.trash.LongRange;
import app.util2.FileSummaries.FileCategory;
import app.util2.FileSorter;
import app.util2.FileUtils;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.search.category.model.SearchObject;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses supply every abstract method; the concrete methods below reach storage only through
 * those abstract calls.
 */
public abstract class FileDao {
    /**
     * Log tag for the SQL strings printed by the folder, paging, search and position queries.
     */
    public static final String TAG = FileDao.class.getName();

    public abstract ReleaseInfo getLatestRelease();

    public abstract List<LongRange> getOfflineOperations();

    public abstract List<OCFile> getSharedByLinkFiles();


    public abstract List<OCFile> getFavoriteFiles();

    public abstract List<Long> getAllIds();

    // ---------------------------
    // BASIC INSERT
    // ---------------------------
    public abstract long insertFile(OCFile file);

    /**
     * refreshFolder passes here the incoming rows that getFilesByIds did not find.
     */
    public abstract void insertFiles(List<OCFile> files);

    // ---------------------------
    // UPDATE
    // ---------------------------

    public abstract void saveFile(OCFile file);

    public abstract void saveFiles(List<OCFile> files);


    // ---------------------------
    // DELETE
    // ---------------------------

    public abstract void deleteFile(OCFile file);

    public abstract void markFileSynced(long id);


    // ---------------------------
    // BASIC QUERY
    // ---------------------------

    public abstract OCFile getFileById(long id);

    public abstract OCFile getFileByPathAndAccount(String path, String accountOwner);

    public abstract List<OCFile> getFileByRemotePathAndAccount(String userName, String accountOwner);

    /**
     * getFilePosition takes the index of a file id in the returned list, so the list's order must
     * follow the query's ORDER BY.
     */
    public abstract List<Long> getIdsByQuery(SupportSQLiteQuery query);

    public abstract void deleteFileById(long id);

    /**
     * deleteFiles calls this with a folder's remote path already followed by a % wildcard.
     */
    public abstract void deleteFilesByPathPrefix(String remotePath);

    /**
     * Takes no update-pending or needs-sync arguments; updateFile fills it from an OCFile.
     */
    public abstract void updateFileRow(long id, String name, String path, boolean keepOffline,
                                       String owner, long size, long modifiedAt, String permissions, long lastSync);

    /**
     * Same fields as updateFileRow plus the two sync flags; refreshFolder reaches it through
     * updateFilesFull.
     */
    public abstract void updateFileFull(long id, String name, String path,
                                        boolean keepOffline, String owner, long size, long modifiedAt,
                                        String permissions, long lastSync, boolean needsForceUpdate, boolean needsSync);


    // ---------------------------
    // QUERY  RETURN FILES
    // ---------------------------

    public abstract OCFile getFileByRemoteId(String path);

    public abstract Flowable<List<OCFile>> observeFilesByParentId(long parentId);

    public abstract Flowable<List<OCFile>> observeFavoriteFiles();

    public abstract Flowable<List<OCFile>> observeFiles(SupportSQLiteQuery query);


    /**
     * queryFiles runs its assembled SQL through this method.
     */
    public abstract List<OCFile> getFilesByQuery(SupportSQLiteQuery query);


    public abstract List<OCFile> getFilesByIdArray(long[] ids);

    /**
     * getFilesByIds calls this with sublists of at most 100 ids.
     */
    public abstract List<OCFile> getFilesByIdList(List<Long> ids);

    /**
     * moveFile and refreshFolder pass a folder's remote path here and treat the result as that
     * folder's stored children.
     */
    public abstract List<OCFile> getChildFiles(String remotePath);

    /**
     * getPagedFiles passes this factory with a page size of 20 to RxPagedListBuilder.
     */
    public abstract DataSource.Factory<Integer, OCFile> getFilesFactory(SupportSQLiteQuery query);

    // ---------------------------
    // NON-ABSTRACT PUBLIC METHODS
    // ---------------------------

    public void moveFile(OCFile source, OCFile target) {
        //Move All Children
        List<OCFile> children = getChildFiles(source.getRemotePath());
        // Folder children are handled depth first: the recursive call, with a target built from the
        // child's path and placed under the target's remote path, runs before the child's own
        // parent path is rewritten.
        for (OCFile child : children) {
            if (child.isFolder()) {
                OCFile grandchild = new OCFile(child.getRemotePath());
                grandchild.setParentPath(target.getRemotePath());
                moveFile(child, grandchild);
            }
            // Every child, file or folder, gets the target's remote path as parent and is saved
            // one at a time.
            child.setParentPath(target.getRemotePath());
            saveFile(child);
        }
        // The source takes the target's parent path and file name and is saved last, after all its
        // children.
        source.setParentPath(target.getParentPath());
        source.setFileName(target.getFileName());
        saveFile(source);
    }


    /**
     * Decides per file with one getFileById lookup: a missing id is inserted, a present one goes
     * through updateFile, which writes nine fields and no sync flags. Example: ids 5 and 9 where
     * only 9 is stored gives insertFile for 5 and updateFileRow for 9. A repeated new id is
     * inserted once, then updated.
     */
    public void insertOrUpdateFiles(List<OCFile> files) {
        for (OCFile file : files) {
            if (getFileById(file.getFileId()) == null) {
                insertFile(file);
            } else {
                updateFile(file);
            }
        }
    }

    /**
     * Reconciles the stored children of folder with the listing in files. Example: stored {A, B},
     * incoming {B, C}, with only B already stored: A is deleted, C inserted, B fully updated.
     * Matching is by OCFile.equals, and the caller's files list is shrunk in place to the entries
     * that were already stored.
     */
    public void refreshFolder(OCFile folder, List<OCFile> files) {
        List<OCFile> oldChilden = getChildFiles(folder.getRemotePath());
        oldChilden.removeAll(files);//deleted files are left behind

        List<OCFile> newChildren = new ArrayList<>(files);//new files are left behind
        List<Long> ids = new ArrayList<>();
        for (OCFile file : files) {
            ids.add(file.getFileId());
        }
        // Stored rows are fetched by the incoming ids through getFilesByIds, so a large listing is
        // looked up in chunks of 100; what stays in newChildren has no stored equal.
        newChildren.removeAll(getFilesByIds(ids));
        // After this, files holds only the entries already stored, which get the full update
        // including both sync flags.
        files.removeAll(newChildren);
        updateFilesFull(files);
        insertFiles(newChildren);
        deleteFiles(oldChilden);
        // The folder's sync time is set to the current epoch milliseconds and saved only after its
        // children are updated, inserted and deleted.
        folder.setLastSyncTimestamp(new Date().getTime());
        saveFile(folder);

    }


    /**
     * Passes the parent path as the path argument and getUpdateTimestamp as lastSync.
     */
    public void updateFile(OCFile file) {
        updateFileRow(file.getFileId(), file.getFileName(), file.getParentPath(),
                file.isKeptOffline(), file.getOwnerName(), file.getFileLength(),
                file.getModificationTimestamp(), file.getPermissions(), file.getUpdateTimestamp());
    }

    /**
     * Issues one updateFileRow call per file, in list order, with no batching.
     */
    public void updateFiles(List<OCFile> files) {
        for (OCFile file : files) {
            updateFile(file);
        }
    }

    /**
     * Like updateFiles but through updateFileFull, so isUpdatePending and needsSync are written as
     * well.
     */
    public void updateFilesFull(List<OCFile> files) {
        for (OCFile file : files) {
            updateFileFull(file.getFileId(), file.getFileName(), file.getParentPath(),
                    file.isKeptOffline(), file.getOwnerName(), file.getFileLength(),
                    file.getModificationTimestamp(), file.getPermissions(), file.getUpdateTimestamp(),
                    file.isUpdatePending(), file.needsSync());
        }
    }


    /**
     * Each folder first passes its remote path plus a % wildcard to deleteFilesByPathPrefix, e.g.
     * /docs/ becomes /docs/%. Then every entry, folder or file, is removed with deleteFile.
     */
    public void deleteFiles(List<OCFile> files) {
        for (OCFile file : files) {
            if (file.isFolder()) {
                deleteFilesByPathPrefix(file.getRemotePath() + "%");
            }
            deleteFile(file);
        }
    }

    /**
     * One deleteFileById call per id, in list order.
     */
    public void deleteFilesByIds(List<Long> ids) {
        for (Long id : ids) {
            deleteFileById(id);
        }
    }


    // ---------------------------
    // NON-ABSTRACT PUBLIC QUERY
    // ---------------------------

    public String buildMimeTypeClause(List<String> mimetypes) {
        StringBuilder sb = new StringBuilder();
        for (String type : mimetypes) {
            // An empty builder marks the first type, which opens the parenthesis; later types are
            // joined with OR.
            if (sb.toString().isEmpty()) {
                sb.append("(");
            } else {
                sb.append(" OR ");
            }
            // Types containing % are compared with like, all others with =. Example: [text/plain,
            // %text%] yields "( mimeType = 'text/plain' OR  mimeType like '%text%') ".
            sb.append(" mimeType" + (type.contains("%") ? " like " : " = ") + "'" + type + "'");
        }
        sb.append(") ");
        return sb.toString();

    }

    /**
     * Maps the category to a full SELECT over files. A category without a case leaves the empty
     * string, which queryFiles turns into an empty result.
     */
    public String buildSearchQuery(SearchObject category) {
        String rawQuery = "";
        switch (category.getCategory()) {
            case SHARE_BY_LINK:
                rawQuery = "SELECT * FROM files WHERE " + "shareByLink = 1";
                break;
            case FAVORITE:
                rawQuery = "SELECT * FROM files WHERE " + "favorite = 1";
                break;
            case SHARE_WITH_ME:
                // Shared-with-me is read as top-level rows whose permissions string contains S.
                rawQuery = "SELECT * FROM files WHERE "
                        + " permissions like '%S%'"
                        + " AND parent = '/' ";
                break;
            case SHARE_WITH_OTHERS:
                rawQuery = "SELECT * FROM files WHERE "
                        + "(shareByUser=1"
                        + " OR shareByLink=1) ";
                break;
            case SCREENSHOTS:
                // Screenshot matches exclude rows whose parent equals the category's query text,
                // quoted with sqlEscapeString.
                rawQuery = "SELECT * FROM files WHERE mimeType like '%image%' AND "
                        + "name like 'Screenshot%' AND "
                        + "parent!=" + DatabaseUtils.sqlEscapeString(String.valueOf(category.getQuery())) + " ";
                break;
            case SEARCH:
                if (category.getFileType().equals(SearchObject.FileType.PDF)) {
                    rawQuery = "SELECT * FROM files WHERE " + "mimeType like '%pdf%' ";
                } else if (category.getFileType().equals(SearchObject.FileType.FOLDERS)) {
                    // Folder searches leave out the row named /.
                    rawQuery = "SELECT * FROM files WHERE " + "isFolder = 1 AND "
                            + "name!='/' ";
                } else if (category.getFileType().equals(SearchObject.FileType.TEXT)) {
                    rawQuery = "SELECT * FROM files WHERE " + buildMimeTypeClause(FileUtils.getTextMimeTypes());
                } else if (category.getFileType().equals(SearchObject.FileType.SHEET)) {
                    rawQuery = "SELECT * FROM files WHERE " + buildMimeTypeClause(FileUtils.getSheetMimeTypes());
                } else if (category.getFileType().equals(SearchObject.FileType.SLIDE)) {
                    rawQuery = "SELECT * FROM files WHERE " + buildMimeTypeClause(FileUtils.getSlideMimeTypes());
                } else if (category.getFileType().equals(SearchObject.FileType.IMAGES)) {
                    rawQuery = "SELECT * FROM files WHERE " + "mimeType like '%image%' ";
                } else if (category.getFileType().equals(SearchObject.FileType.VIDEO)) {
                    rawQuery = "SELECT * FROM files WHERE " + "mimeType like '%video%' ";
                } else if (category.getFileType().equals(SearchObject.FileType.AUDIO)) {
                    rawQuery = "SELECT * FROM files WHERE " + "mimeType like '%audio%' ";
                } else if (category.getFileType().equals(SearchObject.FileType.FOLDERS_FILES)) {
                    rawQuery = "SELECT * FROM files WHERE " + "isFolder = 1 AND "
                            + "name!='/' ";
                } else {
                    // Other file types keep a bare WHERE so that the name filter below can follow
                    // without AND.
                    rawQuery = "SELECT * FROM files WHERE ";
                }

                // Example: IMAGES with query cat gives "... mimeType like '%image%'  AND name like
                // '%cat%' ESCAPE '\'". The text first goes through SearchQueries.escapeLike.
                if (!category.getQuery().isEmpty()) {
                    if (!rawQuery.endsWith("WHERE ")) {
                        rawQuery += " AND ";
                    }
                    rawQuery = rawQuery + "name like '%" + SearchQueries.escapeLike(category.getQuery()) + "%' ESCAPE '\\'";
                }
                break;
        }
        return rawQuery;
    }


    public List<OCFile> searchFiles(SearchObject category) {
        return searchFilesSorted(category, null);
    }

    /**
     * A null sort type leaves the SQL without an ordering clause.
     */
    public List<OCFile> searchFilesSorted(SearchObject category, FileSorter.SortType type) {
        return queryFiles(category, type, false, false);
    }

    /**
     * Appends, in this order, the optional isFolder = 0 filter, the suffix clause unless noSuffix
     * is set, and the ordering, then runs the string through getFilesByQuery.
     */
    public List<OCFile> queryFiles(SearchObject category, FileSorter.SortType type, boolean skipFolders, boolean noSuffix) {
        String rawQuery = buildSearchQuery(category);
        if (rawQuery.isEmpty()) {
            return new ArrayList<>();
        }
        if (skipFolders) {
            rawQuery += " AND isFolder = 0 ";
        }
        if (!noSuffix) {
            rawQuery += SearchQueries.suffixClause();
        }
        if (type != null) {
            rawQuery += SearchQueries.sortOrderClause(type);//Order must be added at the end
        }
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        return getFilesByQuery(supportSQLQuery);
    }

    // Loads the files in chunks of 100 ids per query
    public List<OCFile> getFilesByIds(List<Long> itemsList) {
        List<OCFile> result = new ArrayList<>();
        int chunkStart = 0;
        int chunkEnd;
        while (true) {
            chunkEnd = chunkStart + 100;
            // Example: 250 ids are fetched as [0,100), [100,200), [200,250). An empty list still
            // makes one call with an empty sublist.
            chunkEnd = chunkEnd < itemsList.size() ? chunkEnd : itemsList.size();
            // subList is a view of itemsList, so itemsList must not change size while the loop
            // runs.
            List<Long> subList = itemsList.subList(chunkStart, chunkEnd);
            result.addAll(getFilesByIdList(subList));
            // The loop ends once a chunk reaches the end of the list; the results keep chunk
            // order.
            if (chunkEnd < itemsList.size()) {
                chunkStart = chunkEnd;
            } else {
                break;
            }
        }
        return result;
    }


    /**
     * Selects rows directly under the folder's remote path, narrowed by
     * SearchQueries.mimeTypeClause(filters); isFolder DESC puts folders before files.
     */
    public Flowable<List<OCFile>> observeFilteredFolderContents(OCFile folder, String[] filters) {
        String rawQuery = "SELECT * FROM files WHERE " + " parent =" + DatabaseUtils.sqlEscapeString(folder.getRemotePath()) +
                SearchQueries.mimeTypeClause(filters)
                + SearchQueries.suffixClause() + " ORDER BY isFolder DESC";
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        Flowable<List<OCFile>> rxquery = observeFiles(supportSQLQuery);
        return rxquery;
    }


    /**
     * Uses the same parent selection with a caller-chosen ordering; the lambda passed to flatMap
     * regroups each files list with groupFoldersAndFilesInFolder.
     */
    public Flowable<List<Object>> observeFolderContents(OCFile folder, FileSorter.SortType sortType) {
        String rawQuery = "SELECT * FROM files WHERE " + " parent =" + DatabaseUtils.sqlEscapeString(folder.getRemotePath()) +
                SearchQueries.suffixClause() + SearchQueries.sortOrderClause(sortType);
        Log.i(TAG, rawQuery);
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        Flowable<List<OCFile>> query = observeFiles(supportSQLQuery);
        Flowable<List<Object>> groupQuery = query.flatMap(files -> groupFoldersAndFilesInFolder(folder, files));
        return groupQuery;

    }


    /**
     * Selects only folder rows directly under the folder.
     */
    public Flowable<List<OCFile>> observeFolderSubfolders(OCFile folder, FileSorter.SortType sortType) {
        String rawQuery = "SELECT * FROM files WHERE "
                + "parent=" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + " AND isFolder = 1"
                + SearchQueries.suffixClause() + SearchQueries.sortOrderClause(sortType);
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        return observeFiles(supportSQLQuery);

    }

    /**
     * Like observeFolderSubfolders, but drops folders whose permissions contain S, the same marker
     * SHARE_WITH_ME selects on.
     */
    public Flowable<List<OCFile>> observeFoldersNotShared(OCFile folder, FileSorter.SortType sortType) {
        String rawQuery = "SELECT * FROM files WHERE "
                + "parent=" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + " AND isFolder = 1 AND permissions not like '%S%'"
                + SearchQueries.suffixClause() + SearchQueries.sortOrderClause(sortType);
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        return observeFiles(supportSQLQuery);

    }

    /**
     * With no search, or with FOLDERS_FILES, pages the non-folder rows that share the given file's
     * parent path, in sortOrderClause order. Otherwise SearchQueries.buildSelection and
     * galleryOrderClause set the rows and their order.
     */
    public Flowable<PagedList<OCFile>> getPagedFiles(OCFile folder, SearchObject search, FileSorter.SortType sortType) {
        String rawQuery = "";
        if (search == null || search.getFileType() == SearchObject.FileType.FOLDERS_FILES) {
            rawQuery = "SELECT * FROM files WHERE "
                    + "isFolder=0 AND "
                    + "parent="
                    + DatabaseUtils.sqlEscapeString(folder.getParentPath()) + " "
                    + SearchQueries.suffixClause() + SearchQueries.sortOrderClause(sortType);
        } else {
            rawQuery = "SELECT * FROM files WHERE " + SearchQueries.buildSelection(search)
                    + SearchQueries.galleryOrderClause(search, sortType);
        }
        Log.i(TAG, "Preview Query:" + rawQuery);

        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery, SearchQueries.selectionArgs(search));
        DataSource.Factory<Integer, OCFile> factory = getFilesFactory(supportSQLQuery);
        // pages of 20 items
        return new RxPagedListBuilder<>(factory, 20).buildFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * Appends the suffix and ordering to the unnarrowed buildSearchQuery result, then regroups
     * through groupFoldersAndFilesNoParent.
     */
    public Flowable<List<Object>> observeSearchResults(SearchObject category, FileSorter.SortType sortType) {
        String rawQuery = buildSearchQuery(category) + SearchQueries.suffixClause()
                + SearchQueries.sortOrderClause(sortType);
        Log.i(TAG, rawQuery);
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery);
        Flowable<List<OCFile>> query = observeFiles(supportSQLQuery);
        Flowable<List<Object>> groupQuery = query.flatMap(files -> groupFoldersAndFilesNoParent(files));
        return groupQuery;

    }

    // ---------------------------
    // GROUPING HELPERS
    // ---------------------------

    private Flowable<List<Object>> groupFoldersAndFilesInFolder(OCFile parent, List<OCFile> files) throws Exception {
        return groupFoldersAndFiles(parent, files);
    }

    private Flowable<List<Object>> groupFoldersAndFilesNoParent(List<OCFile> files) throws Exception {
        return groupFoldersAndFilesOf(files);
    }

    /**
     * Splits files into folders and other files, keeping each group's input order. A header is
     * added only for a non-empty group. Example: [doc, dirA, img] becomes [FOLDERS, dirA, FILES,
     * doc, img]; an empty input gives an empty list.
     */
    public Flowable<List<Object>> groupFoldersAndFiles(OCFile parent, List<OCFile> files) {
        List<Object> items = new ArrayList<>();
        List<OCFile> allFiles = new ArrayList<>();
        List<OCFile> folders = new ArrayList<>();
        for (OCFile file : files) {
            if (file.isFolder()) {
                folders.add(file);
            } else {
                allFiles.add(file);
            }
        }
        if (!folders.isEmpty()) {
            items.add(FileCategory.FOLDERS);
            items.addAll(folders);
        }
        if (!allFiles.isEmpty()) {
            items.add(FileCategory.FILES);
            items.addAll(allFiles);
        }

        return Flowable.just(items);
    }

    public Flowable<List<Object>> groupFoldersAndFilesOf(List<OCFile> files) {
        return groupFoldersAndFiles(null, files);
    }

    /**
     * Selects remoteId for the rows matching the search, or for the non-folder rows sharing file's
     * parent when search is null or FOLDERS_FILES. The rows are ordered by galleryOrderClause, and
     * the method records file's index among them.
     */
    public IntValueHolder getFilePosition(OCFile file, SearchObject search, FileSorter.SortType sortType) {
        String rawQuery = null;
        if (search == null) {
            rawQuery = "SELECT remoteId FROM files AS a WHERE "
                    + "isFolder=0 AND "
                    + "parent="
                    + DatabaseUtils.sqlEscapeString(file.getParentPath())
                    + SearchQueries.suffixClause();
        } else if (search.getFileType() == SearchObject.FileType.FOLDERS_FILES) {
            rawQuery = "SELECT remoteId FROM files AS a WHERE "
                    + "isFolder=0 AND "
                    + "parent="
                    + DatabaseUtils.sqlEscapeString(file.getParentPath())
                    + SearchQueries.suffixClause();
        } else {
            rawQuery = "SELECT remoteId FROM files AS a WHERE "
                    + SearchQueries.buildSelection(search);
        }
        rawQuery += SearchQueries.galleryOrderClause(search, sortType);
        Log.i(TAG, "Query Position:" + rawQuery);
        SimpleSQLiteQuery supportSQLQuery = new SimpleSQLiteQuery(rawQuery, SearchQueries.selectionArgs(search));
        List<Long> ids = getIdsByQuery(supportSQLQuery);
        IntValueHolder position = new IntValueHolder();
        // indexOf gives -1 when the file id is not among the returned ids; comparison is by Long
        // equality after boxing.
        position.setValue(ids.indexOf(file.getFileId()));
        position.touch(file.getFileId());
        return position;

    }

}
