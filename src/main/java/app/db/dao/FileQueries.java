/*
 * Builds SQL over the files, recent and shares tables at run time and runs it through abstract
 * raw-query methods, which return lists, paged streams or Flowables. Browse and category queries
 * pass each emitted list through buildSectionedList, sectionSharedEntries or wrapMultiShares,
 * which put ShareValidityUtils.Tab header markers before the folder, file and multi-share blocks.
 * The static MainApp.lastStartedActivityName is read on each sectioning and search call. In the
 * share-by-link and shared-with-me screens it drops headers and switches ordering to orderShared.
 * syncFolderContent, moveFolder, deleteFolderContent and getFilesByIds combine the abstract
 * insert, update and delete methods into multi-step changes.
 */
package app.db.dao;

import android.database.DatabaseUtils;
import android.util.Log;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util3.FileSorter;
import app.util3.FileUtils;
import app.util3.MimeUtils;
import app.util3.ShareValidityUtils;
import f7.DataSource;
import f7.RxPagedListBuilder;
import model.ExpiringFile;
import model.RecentEntry;
import n7.SimpleSQLiteQuery;
import n7.SupportSQLiteQuery;
import oj.BackpressureStrategy;
import oj.Flowable;
import recent.RecentGroup;

public abstract class FileQueries {

    public static final String LOG_TAG = "c0";

    /**
     * Finds a file's index in the list its viewer shows. It runs the matching filter and sort but
     * reads only remoteId values, then stores the index of the file's local id as the group id,
     * along with the local id itself. indexOf gives -1 when the id is absent. Example: ids [9, 4,
     * 7] and local id 7 give group id 2.
     */
    public RecentRecord getFilePosition(OCFile file, SearchObject type, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {

        String query = "";
        // A null type and a FOLDERS_FILES search both select the file's sibling files. Because the
        // FOLDERS_FILES test comes before the RECENT test, it decides the branch when both hold.
        if (type == null) {
            // sqlEscapeString wraps the parent path in single quotes and doubles any quotes inside
            // it, so the path goes in as one SQL literal.
            query = "SELECT remoteId FROM files AS a WHERE isFolder=0 AND parent=" + DatabaseUtils.sqlEscapeString(file.getParentPath());
            query += FileQueries2.hiddenFilesClause(excludeIgnored);
        } else if (type.getFileType() == SearchObject.FileType.FOLDERS_FILES) {
            query = "SELECT remoteId FROM files AS a WHERE isFolder=0 AND parent=" + DatabaseUtils.sqlEscapeString(file.getParentPath());
            query += FileQueries2.hiddenFilesClause(excludeIgnored);
        } else if (type.getSource() == SearchObject.Source.RECENT) {
            // A non-negative id selects one recent group; otherwise only the recent row whose
            // remoteId equals this file's local id is kept.
            if (type.getId() > -1) {
                query = "SELECT remoteId FROM files AS a WHERE  remoteId IN (SELECT remoteId from recent where idGroup=" + type.getId() + ") AND isFolder=0 ";
                query += FileQueries2.hiddenFilesClause(excludeIgnored);
            } else {
                query = "SELECT remoteId FROM files AS a WHERE  remoteId IN (SELECT remoteId from recent where remoteId=" + file.getLocalId() + ") AND isFolder=0 ";
                query += FileQueries2.hiddenFilesClause(excludeIgnored);
            }
        } else {
            query = "SELECT remoteId FROM files AS a WHERE " + FileQueries2.searchWhereClause(type, excludeIgnored);
        }
        // The sort clause is appended in every branch, so the index follows sortClause's ordering
        // for this type.
        query += FileQueries2.sortClause(type, sortOrder);

        Log.i(LOG_TAG, "Query Position:" + query);
        List<Long> ids = queryFileList(new SimpleSQLiteQuery(query));
        RecentRecord record = new RecentRecord();
        record.setGroupId(ids.indexOf(file.getLocalId()));
        record.setFileId(file.getLocalId());
        return record;
    }

    /**
     * Selects whole rows for the same kinds of selection as getFilePosition and returns a paged
     * stream over createPager with pages of 20. Recent selections are ordered by modifiedDate
     * descending, search selections by sortClause, and folder siblings by sortOrderClause.
     */
    public Flowable getPreviewFiles(OCFile file, SearchObject type, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        String query;
        // A RECENT source is tested here before the folder-siblings branch, so a RECENT type whose
        // file type is FOLDERS_FILES takes the recent query.
        if (type != null && type.getFileType() != SearchObject.FileType.FOLDERS_FILES && type.getSource() != SearchObject.Source.RECENT) {
            query = "SELECT * FROM files WHERE " + FileQueries2.searchWhereClause(type, excludeIgnored) + FileQueries2.sortClause(type, sortOrder);
        } else if (type != null && type.getSource() != null && type.getSource() == SearchObject.Source.RECENT) {
            if (type.getId() > -1) {
                query = "SELECT * FROM files WHERE  remoteId IN (SELECT remoteId from recent where idGroup=" + type.getId()
                        + ") AND isFolder=0 " + FileQueries2.hiddenFilesClause(excludeIgnored) + " ORDER BY modifiedDate DESC";
            } else {
                query = "SELECT * FROM files WHERE  remoteId IN (SELECT remoteId from recent where remoteId=" + file.getLocalId()
                        + ") AND isFolder=0 " + FileQueries2.hiddenFilesClause(excludeIgnored) + " ORDER BY modifiedDate DESC";
            }
        } else {
            // Null types and FOLDERS_FILES searches end up here and list the non-folder rows in
            // the file's parent folder.
            query = "SELECT * FROM files WHERE isFolder=0 AND parent=" + DatabaseUtils.sqlEscapeString(file.getParentPath()) + " "
                    + FileQueries2.hiddenFilesClause(excludeIgnored) + FileQueries2.sortOrderClause(sortOrder, null);
        }
        Log.i(LOG_TAG, "Preview Query:" + query);
        SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query);
        // Paged in chunks of 20 items
        return new RxPagedListBuilder(createPager(sqlQuery), 20).a(BackpressureStrategy.LATEST);
    }

    /**
     * Row-returning raw query used by getFilesByRemoteIds.
     */
    public abstract List queryFileEntities(SupportSQLiteQuery query);

    /**
     * Returns the single column the query selects; getFilePosition reads remoteId values with it.
     */
    public abstract List queryFileList(SupportSQLiteQuery query);

    public abstract Flowable queryFlowable(SupportSQLiteQuery query);

    public abstract Flowable queryFlowableList(SupportSQLiteQuery query);

    public abstract Flowable queryRecentFlowable(SupportSQLiteQuery query);

    /**
     * Source factory that getPreviewFiles pages over.
     */
    public abstract DataSource.Factory createPager(SupportSQLiteQuery query);

    public abstract ReleaseInfo getReleaseInfo();

    public abstract long insertFile(OCFile item);

    /**
     * Writes a subset of the columns, keyed by local id. Favorite, synced and used are not passed,
     * so they keep their stored values. updateFilesFull writes those too.
     */
    public void updateFile(OCFile item) {
        updateFileFields(item.getLocalId(), item.getFileName(), item.getParentPath(), item.isAvailable(),
                item.getSharePermissions(), item.getContentLength(), item.getModificationTimestamp(), item.getPermissions(),
                item.getLastUsed(), item.isEncrypted(), item.isDirty(), item.getLastAccess());
    }

    public void updateFiles(List items) {
        for (OCFile item : (List<OCFile>) items) {
            updateFile(item);
        }
    }

    /**
     * Writes favorite, synced and used as well as updateFile's columns, with one updateFileFull
     * call per file, keyed by its local id.
     */
    public void updateFilesFull(List items) {
        for (OCFile file : (List<OCFile>) items) {
            updateFileFull(file.getLocalId(), file.getFileName(), file.getParentPath(), file.isAvailable(),
                    file.getSharePermissions(), file.getContentLength(), file.getModificationTimestamp(), file.getPermissions(),
                    file.getLastUsed(), file.isFavorite(), file.isSynced(), file.isEncrypted(), file.isDirty(),
                    file.getLastAccess(), file.getUsed());
        }
    }

    public abstract void deleteFile(OCFile item);

    public abstract void deleteFileList(List items);

    public abstract void deleteById(long fileId);

    /**
     * Issues one deleteById per id; the raw list must hold Long values, or the cast in the loop
     * throws ClassCastException.
     */
    public void deleteByIds(List items) {
        for (Long id : (List<Long>) items) {
            deleteById(id);
        }
    }

    public abstract void setFileDeleted(long fileId);

    public abstract List getAllFiles();

    public abstract void updateFavorite(String remotePath, boolean isFavorite, String eTag);

    public abstract List getAllFavorites();

    public abstract List getNonFavoriteFiles();

    public abstract List getFavoriteFiles();

    public abstract OCFile getFileById(long fileId);

    public abstract OCFile getFileByPath(String filePath);

    public abstract OCFile findFile(String first, String second);

    public abstract List getAllFilesInFolder(String filePath);

    public abstract List getFilesByPathPrefix(String filePath, String userId);

    public abstract void deletePathPrefix(String remotePath);

    public abstract void updateFileFields(long id, String fileName, String parentPath, boolean isAvailable,
                                          String sharePermissions, long contentLength, long modificationTimestamp,
                                          String permissions, long lastUsed, boolean encrypted, boolean isDirty,
                                          long lastAccess);

    public abstract void updateFileFull(long id, String fileName, String parentPath, boolean isAvailable,
                                        String sharePermissions, long contentLength, long modificationTimestamp,
                                        String permissions, long lastUsed, boolean favorite, boolean synced,
                                        boolean encrypted, boolean isDirty, long lastAccess, long used);

    public abstract List getAllRecentFiles();

    public abstract List getAllShareByLinks();

    public abstract void saveFile(OCFile file);

    public abstract void saveFiles(List files);

    /**
     * The IN list comes from List.toString with the brackets stripped, so [3, 7] becomes IN(3, 7).
     * The elements must print as plain numbers for the SQL to be valid.
     */
    public List getFilesByRemoteIds(List remoteIds, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        String query = "SELECT * FROM files WHERE remoteId IN(" + remoteIds.toString().replace("[", "").replace("]", "") + ")"
                + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(sortOrder, null);
        return queryFileEntities(new SimpleSQLiteQuery(query));
    }

    /**
     * Synchronous raw query used by buildRecentGroups and queryFiles.
     */
    public abstract List executeQuery(SupportSQLiteQuery query);

    /**
     * Observable raw query behind most of the browse and category methods.
     */
    public abstract Flowable getFlowable(SupportSQLiteQuery query);

    public abstract Flowable getFileFlowableById(long id);

    /**
     * Lists the folder's child folders, leaving out any whose permissions string contains S.
     * SQLite LIKE ignores ASCII case by default, so a lowercase s excludes a folder as well.
     */
    public Flowable getFlowableFoldersNotShared(OCFile folder, FileSorter.SortOrder order, boolean excludeIgnored) {
        String query = "SELECT * FROM files WHERE parent=" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + " AND isFolder = 1"
                + " AND permissions not like '%S%'"
                + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(order, null);
        return getFlowable(new SimpleSQLiteQuery(query));
    }

    /**
     * Same child-folder query as getFlowableFoldersNotShared, without the permissions filter.
     */
    public Flowable getFlowableFolders(OCFile folder, FileSorter.SortOrder order, boolean excludeIgnored) {
        String query = "SELECT * FROM files WHERE parent=" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + " AND isFolder = 1"
                + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(order, null);

        return getFlowable(new SimpleSQLiteQuery(query));
    }

    /**
     * Selects every child row of the folder, folders and files alike. The lambda hands each
     * emitted list to sectionFolder, so subscribers receive lists with header markers.
     */
    public Flowable getFlowableFolderWithHeaders2(OCFile folder, FileSorter.SortOrder order, boolean excludeIgnored) {
        String query = "SELECT * FROM files WHERE "
                + " parent =" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(order, null);

        FileUtils.Companion.logError(LOG_TAG, "getFlowableFolderWithHeaders()", query);
        return getFlowable(new SimpleSQLiteQuery(query)).m(list -> sectionFolder(folder, (List<OCFile>) list));
    }

    /**
     * Reads all recent rows and copies each emitted list through wrapRecentEntries. It then
     * rebuilds the groups for that list with buildRecentGroups, which queries the files table once
     * per distinct group id.
     */
    public Flowable getRecentGroups(SearchObject type, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        Flowable recentFlowable = queryRecentFlowable(new SimpleSQLiteQuery("SELECT * FROM recent"))
                .m(entries -> wrapRecentEntries((List) entries));
        List groups = new ArrayList<>();
        // buildRecentGroups appends to and returns a fresh copy of the list created above, one per emission.
        return recentFlowable.r(entries -> buildRecentGroups(excludeIgnored, new ArrayList<>(groups), (List) entries));
    }

    /**
     * Wraps a copy, so the groups are built from a snapshot of the entries rather than the emitted
     * list itself.
     */
    public Flowable wrapRecentEntries(List entries) {
        return Flowable.q(new ArrayList<>(entries));
    }

    // One group per distinct recent group id, in ascending id order
    public final List buildRecentGroups(boolean excludeIgnored, List groups, List entries) {
        // Distinct ids are gathered with a linear contains check and then sorted; entry ids 5, 2,
        // 5 give [2, 5].
        List<Integer> groupIds = new ArrayList<>();
        for (RecentEntry entry : (List<RecentEntry>) entries) {
            if (!groupIds.contains(entry.getGroupId())) {
                groupIds.add(Integer.valueOf(entry.getGroupId()));
            }
        }
        Collections.sort(groupIds);
        // Position is the index in the sorted id list, not the id: with [2, 5], group 2 gets
        // position 0 and group 5 gets position 1. Each group runs its own executeQuery, ordered
        // newest first with a case-insensitive name tie-break, so n ids cost n queries per
        // emission. Groups are appended to the list passed in.
        for (int i = 0; i < groupIds.size(); i++) {
            String query = "SELECT * FROM files WHERE remoteId IN (select remoteId from recent WHERE IdGroup ="
                    + groupIds.get(i) + ") " + FileQueries2.hiddenFilesClause(excludeIgnored)
                    + "ORDER BY modifiedDate DESC ,name COLLATE NOCASE ASC";
            SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query);
            RecentGroup group = new RecentGroup();
            group.setPosition(i);
            group.setFiles(executeQuery(sqlQuery));
            groups.add(group);
        }
        return groups;
    }

    /**
     * Sends SHARE_ADMIN and SHARE_BY_LINK to their own builders. Every other source uses
     * buildQuery with the hidden-files clause and a source-aware sort, then sectionFiles.
     * getSource must not be null, since equals is called on it.
     */
    public Flowable getCategoryFiles(SearchObject type, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        if (type.getSource().equals(SearchObject.Source.SHARE_ADMIN)) {
            return getExpiringShares(sortOrder, excludeIgnored);
        }
        if (type.getSource().equals(SearchObject.Source.SHARE_BY_LINK)) {
            return getShareByLinkFiles(type, sortOrder, excludeIgnored);
        }
        String query = buildQuery(type) + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(sortOrder, type.getSource());
        Log.i(LOG_TAG, query);
        return getFlowable(new SimpleSQLiteQuery(query)).m(list -> sectionFiles((List<OCFile>) list));
    }

    public Flowable getShareByLinkFiles(SearchObject type, FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        String query = buildQuery(type) + FileQueries2.hiddenFilesClause(excludeIgnored)
                + FileQueries2.sortOrderClause(sortOrder, type.getSource());
        Log.i(LOG_TAG, query);
        SimpleSQLiteQuery filesQuery = new SimpleSQLiteQuery(query);
        String sharesQuery = getSharesQuery(sortOrder, excludeIgnored);
        SimpleSQLiteQuery multiSharesQuery = new SimpleSQLiteQuery(sharesQuery);
        return getFlowable(filesQuery).m(list -> sectionFiles((List<OCFile>) list))
                .I(queryFlowableList(multiSharesQuery).m(list -> wrapMultiShares((List) list)),
                        (entries, multiShares) -> appendShareEntries((List) entries, (List) multiShares));
    }

    /**
     * Joins files to shares on both remoteId = fileSource and an equal parent, keeping rows with a
     * positive expirationDate. It uses the join variants of the hidden-files and sort clauses, and
     * maps rows to ExpiringFile before sectionSharedEntries.
     */
    public Flowable getExpiringShares(FileSorter.SortOrder sortOrder, boolean excludeIgnored) {
        String query = "SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource and files.parent=shares.parent where expirationDate > 0"
                + FileQueries2.hiddenFilesJoinClause(excludeIgnored)
                + FileQueries2.sortOrderJoinClause(sortOrder);
        Log.i(LOG_TAG, query);
        return queryFlowable(new SimpleSQLiteQuery(query)).m(list -> sectionSharedEntries((List<ExpiringFile>) list));
    }

    public final Flowable sectionFolder(OCFile folder, List<OCFile> list) {
        return buildSectionedList(folder, list);
    }

    public Flowable sectionFiles(List<OCFile> list) {
        return buildSectionedList(null, list);
    }

    // Splits files into a folders section and a files section; special folders go first, hidden entries last
    public Flowable buildSectionedList(OCFile folder, List<OCFile> list) {
        // Seven buckets: regular files, dot-path files, flagged system-name folders, system-name
        // folders, hidden-name folders, dot-path folders and regular folders.
        List<OCFile> filesList = new ArrayList<>();
        List<OCFile> folderList = new ArrayList<>();
        List<OCFile> excludedFiles = new ArrayList<>();
        List<OCFile> screenshotFiles = new ArrayList<>();
        List<OCFile> filesCloudList = new ArrayList<>();
        List<OCFile> hiddenFilesList = new ArrayList<>();
        List<OCFile> hiddenFolderList = new ArrayList<>();

        List<Object> allItems = new ArrayList<>();

        for (OCFile file : list) {

            // In the two share screens each item is added in query order with no header. The
            // buckets then stay empty, so nothing else is added.
            if (MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) || MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
                allItems.add(file);
                continue;
            }
            if (file.isFolder()) {

                FileUtils.Companion fileUtils = FileUtils.Companion;
                boolean excludeIgnored = true;
                // The folder tests run in this order and the first match wins, so a path that
                // passes both system-name checks goes to the flagged bucket.
                if (fileUtils.isSystemNameWithFlag(file.getRemotePath(), excludeIgnored)) {
                    filesCloudList.add(file);
                } else if (fileUtils.isSystemName(file.getRemotePath())) {
                    screenshotFiles.add(file);
                } else if (fileUtils.isHiddenName(file.getRemotePath())) {
                    hiddenFolderList.add(file);
                } else if (file.getRemotePath().contains("/.")) {
                    hiddenFilesList.add(file);
                } else {
                    folderList.add(file);
                }
            } else {
                // Files are split only by the /. test, and dot-path files are placed after the
                // regular ones.
                if (file.getRemotePath().contains("/.")) {
                    excludedFiles.add(file);
                } else {
                    filesList.add(file);
                }
            }
        }

        // Each addAll at index 0 pushes earlier inserts back. The final order is flagged system
        // folders, system folders, hidden-name folders, regular folders, then dot-path folders.
        // Example: buckets c, s, h, f, d give [FOLDERS, c, s, h, f, d].
        if (!hiddenFolderList.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            folderList.addAll(0, hiddenFolderList);
        }
        if (!screenshotFiles.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            folderList.addAll(0, screenshotFiles);
        }
        if (!filesCloudList.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            folderList.addAll(0, filesCloudList);
        }
        if (!hiddenFilesList.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            folderList.addAll(hiddenFilesList);
        }
        // A header is added only before a non-empty section, so an empty input gives an empty
        // list.
        if (!folderList.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {

            allItems.add(ShareValidityUtils.Tab.FOLDERS);
            allItems.addAll(folderList);

        }
        if (!excludedFiles.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            filesList.addAll(excludedFiles);
        }
        if (!filesList.isEmpty() && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            allItems.add(ShareValidityUtils.Tab.FILES);
            allItems.addAll(filesList);
        }
        return Flowable.q(allItems);
    }

    /**
     * Splits expiring shares by whether the wrapped file is a folder, with folders first. Unlike
     * buildSectionedList, the share screens keep this folders-before-files grouping and drop only
     * the header markers.
     */
    public Flowable sectionSharedEntries(List<ExpiringFile> list) {
        List<ExpiringFile> filesList = new ArrayList<>();
        List<ExpiringFile> folderList = new ArrayList<>();
        List<Object> allItems = new ArrayList<>();

        for (ExpiringFile file : list) {
            if (file.getFile().isFolder()) {
                folderList.add(file);
            } else {
                filesList.add(file);
            }
        }

        if (!folderList.isEmpty()) {
            if (!MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()))
                allItems.add(ShareValidityUtils.Tab.FOLDERS);
            allItems.addAll(folderList);
        }
        if (!filesList.isEmpty()) {
            if (!MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()))
                allItems.add(ShareValidityUtils.Tab.FILES);
            allItems.addAll(filesList);
        }
        return Flowable.q(allItems);
    }

    /**
     * Copies the shares into a list led by a MULTISHARES header, which is dropped in the share
     * screens; an empty input gives an empty list.
     */
    public Flowable wrapMultiShares(List multiShares) {
        List<Object> allItems = new ArrayList<>();
        List tempShares = new ArrayList<>(multiShares);
        if (!tempShares.isEmpty()) {
            if (!MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()))
                allItems.add(ShareValidityUtils.Tab.MULTISHARES);
            allItems.addAll(tempShares);
        }
        return Flowable.q(allItems);
    }

    // Section headers of the multi-share list are all turned into the MULTISHARES header
    public static List appendShareEntries(List entries, List multiSharesEntries) {
        // Adds to and returns the entries list itself, so it must be mutable; the multi-share
        // items keep their order after the file sections.
        for (Object object : multiSharesEntries) {
            if (object instanceof ShareValidityUtils.Tab) {
                entries.add(ShareValidityUtils.Tab.MULTISHARES);
            } else {
                entries.add(object);
            }
        }
        return (entries);
    }

    /**
     * Returns one fixed query: type 100 shares with a non-zero orderShared, ordered by orderShared
     * with NOCASE collation. The same text is logged first.
     */
    public String getSharesQuery(FileSorter.SortOrder order, boolean excludeIgnored) {
        Log.i(LOG_TAG, "SELECT * FROM shares WHERE type=100 and orderShared != 0 ORDER BY orderShared COLLATE NOCASE ASC");
        return "SELECT * FROM shares WHERE type=100 and orderShared != 0 ORDER BY orderShared COLLATE NOCASE ASC";
    }

    public List listByFavoriteFlag(boolean isFavorite) {
        List files = isFavorite ? this.getFavoriteFiles() : this.getNonFavoriteFiles();
        return files;
    }

    /**
     * Children of the folder, limited by the mime-type clause. ORDER BY isFolder DESC puts folders
     * (1) before files (0) and leaves the order inside each group unspecified.
     */
    public Flowable getFilesFiltered(OCFile folder, String[] mimeTypeFilter, boolean excludeIgnored) {
        String query = "SELECT * FROM files WHERE "
                + " parent =" + DatabaseUtils.sqlEscapeString(folder.getRemotePath())
                + FileQueries2.mimeTypeClause(mimeTypeFilter)
                + FileQueries2.hiddenFilesClause(excludeIgnored)
                + " ORDER BY isFolder"
                + " DESC";
        return getFlowable(new SimpleSQLiteQuery(query));
    }

    /**
     * Matches rows whose parent starts with any given folder's full path, so contents at every
     * depth are returned. The list must not be empty (see buildParentClause).
     */
    public Flowable getFoldersContent(List folders) {
        String query = "SELECT * FROM files WHERE " + buildParentClause(folders);
        FileUtils.Companion.logError(LOG_TAG, "getFoldersContent()", query);
        return getFlowable(new SimpleSQLiteQuery(query));
    }

    public List searchFiles(SearchObject searchObject) {
        return searchFilesSorted(searchObject, null);
    }

    /**
     * In the shared-with-me screen only files are returned and no hidden-files clause is added.
     * Elsewhere folders are included and hiddenFilesClause(false) is appended.
     */
    public List searchFilesSorted(SearchObject searchObject, FileSorter.SortOrder sortOrder) {
        if (MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            return queryFiles(searchObject, sortOrder, true, true);
        }
        return queryFiles(searchObject, sortOrder, false, false);
    }

    public List queryFiles(SearchObject searchObject, FileSorter.SortOrder sortOrder, boolean filesOnly, boolean excludeIgnored) {
        String query = buildQuery(searchObject);
        // buildQuery returns an empty string for sources its switch does not cover; in that case
        // an empty list comes back without touching the database.
        if (query.isEmpty()) return new ArrayList();
        if (filesOnly) {
            query += " AND isFolder = 0 ";
        }

        if (!excludeIgnored) {
            query += FileQueries2.hiddenFilesClause(false);
        }
        // In the two share screens the caller's sortOrder is ignored and rows follow orderShared.
        // Elsewhere a null sortOrder leaves the query with no ORDER BY.
        if (sortOrder != null && !MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()) && !MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName())) query += FileQueries2.sortOrderClause(sortOrder, null);
        if (MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName()) || MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName())) {

            query += " ORDER BY orderShared COLLATE NOCASE ASC ";
        }
        return executeQuery(new SimpleSQLiteQuery(query));
    }

    /**
     * Maps the source to a base SELECT on files. Sources without a case, such as SHARE_ADMIN, give
     * an empty string, and a null source throws NullPointerException at the switch.
     */
    public String buildQuery(SearchObject type) {

        String query = "";

        switch (type.getSource()) {
            case SCREENSHOTS:
                // Files whose parent equals the title are excluded, with single quotes doubled for
                // SQL; a null title becomes the text null through String.valueOf.
                query = "SELECT * FROM files WHERE mimeType like '%image%' AND name like 'Screenshot%' AND parent!='" + String.valueOf(type.getTitle()).replace("'", "''") + "' ";
                break;
            case SHARE_BY_LINK:
                query = "SELECT * FROM files WHERE ";
                query += "(shareByLink = 1 or shareByUser = 1) and orderShared != 0 ";
                break;
            case SHARE_WITH_ME:
                query = "SELECT * FROM files WHERE ";
                query += " permissions like '%S%' and orderShared != 0";
                break;
            case SEARCH:
                // Sheet, slide and text types match mime-type lists through buildMimeTypeClause.
                // The others use LIKE on a mime fragment, and an unknown type leaves the WHERE
                // open for the name filter.
                if (type.getFileType().equals(SearchObject.FileType.PDF)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "mimeType like '%pdf%' ";
                } else if (type.getFileType().equals(SearchObject.FileType.FOLDERS)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "isFolder = 1 AND name!='/' ";
                } else if (type.getFileType().equals(SearchObject.FileType.SHEET)) {
                    query = "SELECT * FROM files WHERE " + buildMimeTypeClause(MimeUtils.getSheetMimeTypes());
                } else if (type.getFileType().equals(SearchObject.FileType.IMAGES)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "mimeType like '%image%' ";
                } else if (type.getFileType().equals(SearchObject.FileType.VIDEO)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "mimeType like '%video%' ";
                } else if (type.getFileType().equals(SearchObject.FileType.AUDIO)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "mimeType like '%audio%' ";
                } else if (type.getFileType().equals(SearchObject.FileType.SLIDE)) {
                    query = "SELECT * FROM files WHERE " + buildMimeTypeClause(MimeUtils.getSlideMimeTypes());
                } else if (type.getFileType().equals(SearchObject.FileType.TEXT)) {
                    query = "SELECT * FROM files WHERE " + buildMimeTypeClause(MimeUtils.getTextMimeTypes());
                } else if (type.getFileType().equals(SearchObject.FileType.FOLDERS_FILES)) {
                    query = "SELECT * FROM files WHERE ";
                    query += "isFolder = 1 AND name!='/' ";
                } else {
                    query = "SELECT * FROM files WHERE ";
                }
                // A non-empty title adds a name filter, preceded by AND only when a condition
                // already follows WHERE. The title goes through escapeLike, and the ESCAPE clause
                // makes backslash the LIKE escape character. getTitle must not be null here.
                if (!type.getTitle().isEmpty()) {
                    if (!query.endsWith("WHERE ")) {
                        query += " AND ";
                    }
                    query += "name like '%" + FileQueries2.escapeLike(type.getTitle()) + "%' ESCAPE '\\'";
                }
                break;
            case FAVORITE:
                query = "SELECT * FROM files WHERE ";
                query += "favorite = 1";
                break;
            case SHARE_WITH_OTHERS:
                query = "SELECT * FROM files WHERE ";
                query += "(shareByUser=1 OR shareByLink=1) ";
                break;
            case RECENT:
                query = "SELECT * FROM files WHERE ";
                query += "mimeType not like '%text/vcard' ";
                break;
        }
        return query;
    }

    /**
     * For each folder, calls deletePathPrefix with the folder's remote path plus the % wildcard,
     * then deletes the entry itself. Plain files are deleted one at a time.
     */
    public void deleteFolderContent(List files) {
        Iterator iterator = files.iterator();


        while (iterator.hasNext()) {
            OCFile file = (OCFile) iterator.next();

            if (file.isFolder()) {
                this.deletePathPrefix(file.getRemotePath() + "%");
            }
            this.deleteFile(file);
        }

    }

    /**
     * Moves a folder tree under destFolder. Child folders are handled depth first by recursing
     * with a freshly built target entry. Each child is then re-parented to the destination path
     * and saved, and finally the folder takes the destination's parent path and name.
     */
    public void moveFolder(OCFile old, OCFile destFolder) {

        String remotePathToUpdate = old.getRemotePath();

        List childFiles = this.getAllFilesInFolder(remotePathToUpdate);
        Iterator iterator = childFiles.iterator();
        while (iterator.hasNext()) {
            OCFile file = (OCFile) iterator.next();
            if (file.isFolder()) {
                // Avoids a double slash at the root: destination / with child docs gives /docs,
                // and destination /a gives /a/docs.
                OCFile fileToMove = new OCFile(destFolder.getRemotePath().equals("/") ? destFolder.getRemotePath() + file.getFileName() : destFolder.getRemotePath() + "/" + file.getFileName());
                fileToMove.setParentPath(destFolder.getRemotePath());
                fileToMove.setFileName(file.getFileName());
                // The recursive call already saves this child with the same parent path; the next
                // two lines set it again and save once more.
                moveFolder(file, fileToMove);
            }
            file.setParentPath(destFolder.getRemotePath());
            saveFile(file);
        }
        old.setParentPath(destFolder.getParentPath());
        old.setFileName(destFolder.getFileName());
        this.saveFile(old);


    }

    /**
     * One getFileById lookup per file chooses insert or updateFile, so an existing row receives
     * only updateFile's subset of columns.
     */
    public void saveOrUpdateFiles(List files) {
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            OCFile file = (OCFile) iterator.next();
            if (this.getFileById(file.getLocalId()) == null) {
                this.insertFile(file);
            } else {
                this.updateFile(file);
            }
        }
    }

    // Updates known children, inserts new ones and deletes those no longer present
    public void syncFolderContent(OCFile folder, List files) {
        // removeAll uses OCFile.equals, so stored children that equal an incoming file stay out of
        // the delete set.
        List removedFiles = getAllFilesInFolder(folder.getRemotePath());
        removedFiles.removeAll(files);
        List newFiles = new ArrayList<>(files);
        List<Long> ids = new ArrayList<>();
        for (OCFile file : (List<OCFile>) files) {
            ids.add(Long.valueOf(file.getLocalId()));
        }
        // New files are the incoming ones not found by local id. Example: stored {A, B} and
        // incoming {B, C} give removed {A}, new {C} and updated {B}, when equals matches the
        // entries.
        newFiles.removeAll(getFilesByIds(ids));
        // The caller's list is changed here: afterwards it holds only the already stored files, so
        // it must be mutable.
        files.removeAll(newFiles);
        updateFilesFull(files);
        saveFiles(newFiles);
        // deleteFolderContent also clears the rows under each removed folder's path.
        deleteFolderContent(removedFiles);
        // The sync time is the current time in epoch milliseconds, stored by saving the folder
        // last.
        folder.setLastSyncTime(new Date().getTime());
        saveFile(folder);
    }

    public abstract List getFilesByIdArray(long[] fileIds);

    /**
     * Called by getFilesByIds with sublists of at most 100 ids.
     */
    public abstract List getFilesByIdBatch(List fileIds);

    // Looks the ids up in batches of 100
    public List getFilesByIds(List fileIds) {
        // Each batch covers ids [id, limit) with at most 100 entries, so 250 ids give calls for
        // 0–100, 100–200 and 200–250. An empty list still makes one call with an empty sublist,
        // and the loop ends once limit reaches the size.
        List fileList = new ArrayList();
        int id = 0;

        int limit;
        do {
            if (id + 100 >= fileIds.size()) {
                limit = fileIds.size();
            } else {
                limit = id + 100;
            }

            List files = this.getFilesByIdBatch(fileIds.subList(id, limit));
            fileList.addAll(files);
            id = limit;
        } while (limit < fileIds.size());

        return (fileList);
    }

    /**
     * Only the map's values are used. For each one the stored row is reloaded by local id and only
     * favorite and synced are copied over; rows missing from the database are skipped.
     */
    public void updateSharingInfo(Map filesData) {
        Iterator iterator = filesData.values().iterator();
        while (iterator.hasNext()) {
            OCFile data = (OCFile) iterator.next();
            OCFile file = this.getFileById(data.getLocalId());
            if (file != null) {
                file.setFavorite(data.isFavorite());
                file.setSynced(data.isSynced());
                this.saveFile(file);
            }
        }
    }

    /**
     * Builds OR-joined LIKE prefix tests from each entry's full path, which is parent plus name
     * with no extra slash under the root, with single quotes doubled. Example: entries (/, a) and
     * (/a, b) give parent like '/a%' OR parent like '/a/b%'. The list needs at least one element,
     * since the first is read unconditionally.
     */
    public static String buildParentClause(List<OCFile> files) {
        String sql = "";
        sql = "parent like '" + (files.get(0).getParentPath().equals("/") ? files.get(0).getParentPath() + files.get(0).getFileName() : files.get(0).getParentPath() + "/" + files.get(0).getFileName()).replace("'", "''") + "%'";
        if (files.size() > 1) {
            sql += " OR ";
            for (int i = 1; i <= files.size() - 1; i++) {

                sql += "parent like '" + (files.get(i).getParentPath().equals("/") ? files.get(i).getParentPath() + files.get(i).getFileName() : files.get(i).getParentPath() + "/" + files.get(i).getFileName()).replace("'", "''") + "%'";

                if (i == files.size() - 1) {
                    sql = "" + sql;
                } else {
                    sql += " OR ";
                }
            }
        }
        return sql;
    }

    /**
     * Wraps the types in parentheses joined by OR, using LIKE for entries that contain % and = for
     * the rest. Example: text/csv and %sheet% give ( mimeType = 'text/csv' OR  mimeType like
     * '%sheet%') with a trailing space.
     */
    public String buildMimeTypeClause(List<String> mimeTypes) {
        String query = "";
        StringBuilder sql = new StringBuilder();
        for (String mime : mimeTypes) {
            if (sql.toString().isEmpty()) {
                sql.append("(");
            } else {
                sql.append(" OR ");
            }
            sql.append(" mimeType" + ((mime.contains("%")) ? " like " : " = ") + "'" + mime + "'");
        }
        query = sql + ") ";
        return query;
    }
}
