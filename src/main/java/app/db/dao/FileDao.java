/*
 * Maps rows of the Files table, and of caller-supplied queries over Shares, Recent and
 * FileWithExpiration, to and from OCFile, OCShare, RecentEntry and ExpiringFile objects, all over
 * the one handle __db. Write paths use adapters and reusable statements built once in the
 * constructor and bind values by position. Each write runs with Y() before a try, x0() after the
 * work inside it and d0() in finally. Read paths open a cursor, resolve column indexes, copy each
 * row into a new object and close the cursor, releasing any statement they built themselves. The
 * OCFile adapters bind getters in exactly the order the readers copy columns back through setters,
 * so both sides have to change together.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.converters.FileKindConverter;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import entity.ExpiringFile;
import entity.RecentEntry;

import i7.a0_2;
import i7.x_2;

import model.Timestamps;

import app.util3.FileSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Extends FileQueries. The overrides from syncFiles to applyChanges call through super, while
 * every other override here supplies its own SQL. All fields are final and set once in the
 * constructor, so one instance serves any number of calls without further setup.
 */
public final class FileDao extends FileQueries {
    /**
     * The one database handle that every adapter, statement and query below is built against. All
     * reads and writes in this class therefore go through the same database instance.
     */
    public final x_2 __db;
    /**
     * Insert adapter using INSERT OR IGNORE, used by insertFile. If a row with a conflicting key
     * already exists, SQLite keeps the old row and drops the new values without raising an error.
     */
    public final i7.q_2<OCFile> __insertionAdapterOfOCFile;
    /**
     * Used only by the OCShare reader, which turns the int stored in the type column into a share
     * type through fromInt. Created eagerly with the DAO, and the same instance is reused for
     * every row.
     */
    public final FileKindConverter __fileKindConverter = new FileKindConverter();
    /**
     * Second insert adapter, using INSERT OR REPLACE, used by insertListFile. A conflicting row is
     * deleted and the incoming one inserted, so every column takes the new values, including
     * nulls.
     */
    public final i7.q_2<OCFile> __insertionAdapterOfOCFile_1;
    /**
     * Delete adapter keyed on remoteId. Only getLocalId() of the passed OCFile is bound; every
     * other field is ignored.
     */
    public final i7.p_2<OCFile> __deletionAdapterOfOCFile;
    /**
     * Update adapter keyed on remoteId. It rewrites all 22 columns of the matching row and backs
     * both updateFile and updateFileList.
     */
    public final i7.p_2<OCFile> __updateAdapterOfOCFile;
    /**
     * Statement behind updateFileSize. It rewrites eleven columns of one row. account,
     * lastSyncDate, mimeType, localPath, shareByLink, publicLink, isOffline, shareByUser, isFolder
     * and orderShared keep their stored values.
     */
    public final i7.d0_2 __preparedStmtOfUpdateFileSize;
    /**
     * Statement behind deleteById. It compares parent with LIKE rather than equality, so the
     * argument acts as a pattern.
     */
    public final i7.d0_2 __preparedStmtOfDeleteKnownDirs;
    /**
     * Statement behind deleteFileList. It takes no parameters and removes every row of files.
     */
    public final i7.d0_2 __preparedStmtOfDeleteFileList;
    /**
     * Statement behind updateFileShare. It covers the same columns as the size update plus
     * shareByLink, sharebyUser and orderShared, fourteen SET columns in all.
     */
    public final i7.d0_2 __preparedStmtOfUpdateFileShare;
    /**
     * Statement behind deleteFile(long). It deletes by remoteId given as a bare id rather than an
     * OCFile.
     */
    public final i7.d0_2 __preparedStmtOfDeleteFile;
    /**
     * Statement behind setFileDeleted. It keeps the row but clears its isOffline flag and its
     * localPath text.
     */
    public final i7.d0_2 __preparedStmtOfSetFileDeleted;
    /**
     * Statement behind updateFileAfterUpload. It finds rows by their current localPath, not by id,
     * so one call can touch several rows.
     */
    public final i7.d0_2 __preparedStmtOfUpdateFileAfterUpload;

    /**
     * Builds every adapter and statement up front from the same handle, so later calls only bind
     * values and run. Each anonymous subclass overrides d() to return its SQL text; the three
     * OCFile adapters also override g() to bind an entity's fields by position.
     */
    public FileDao(@NonNull final x_2 __db) {
        // Stored before the adapters are built so that the anonymous classes and every later
        // method share this handle.
        this.__db = __db;
        // The 22 names in the column list, the 22 VALUES placeholders and the 22 bind indexes in
        // g() correspond one to one. Adding a column means extending all three here, in the OR
        // REPLACE and update adapters, and in every reader below.
        this.__insertionAdapterOfOCFile = new i7.q_2<OCFile>(__db) {
            // d() supplies the fixed SQL for this adapter and holds no state of its own.
            @Override
            @NonNull
            public String d() {
                // OR IGNORE: when the row would break a primary-key or uniqueness constraint,
                // SQLite skips it silently, so a duplicate insert leaves the stored row exactly as
                // it was.
                return "INSERT OR IGNORE INTO `Files` (`remoteId`,`account`,`name`,`parent`,`createdDate`,`modifiedDate`,`lastSyncDate`,`mimeType`,`size`,`localPath`,`etag`,`favorite`,`shareByLink`,`publicLink`,`permissions`,`isOffline`,`shareByUser`,`isFolder`,`commentsUnread`,`hasPassword`,`expirationShare`,`orderShared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // g() binds positions 1 to 22 in column-list order. For each string getter, a null
            // result takes the Y call and a non-null one the K call. Longs and booleans go through
            // O, with booleans turned into 1L or 0L first.
            @Override
            public void g(@NonNull final n7.k_2 statement, final OCFile entity) {
                // remoteId takes getLocalId(). The delete adapter, the update adapter's WHERE
                // clause and every read setLocalId call use this same value, so it is the row's
                // identity throughout.
                statement.O(1, entity.getLocalId());
                // The account column is filled from getEtag(), and every reader copies account
                // back through setEtag(). The pair round-trips only while both sides keep the same
                // pairing.
                if (entity.getEtag() == null) {
                    statement.Y(2);
                } else {
                    statement.K(2, entity.getEtag());
                }
                // name holds getFileName(). getRootFolder searches this column for '/', and the
                // parent-and-name lookups compare it by equality.
                if (entity.getFileName() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getFileName());
                }
                // parent holds getParentPath(). deleteById matches it with LIKE, and
                // getFilesByParent matches it with =.
                if (entity.getParentPath() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getParentPath());
                }
                // Positions 5 to 7 take getLength(), getModifiedTime() and getUpdateTime() for
                // createdDate, modifiedDate and lastSyncDate. The readers restore them with
                // setLength, setModifiedTime and setUpdateTime.
                statement.O(5, entity.getLength());
                statement.O(6, entity.getModifiedTime());
                statement.O(7, entity.getUpdateTime());
                // mimeType may be null. The media queries test it with LIKE '%image%' or
                // '%video%', and a NULL there fails both tests.
                if (entity.getMimeType() == null) {
                    statement.Y(8);
                } else {
                    statement.K(8, entity.getMimeType());
                }
                // size holds getLastUsed(). getReleaseInfo sums this column, so the byte total it
                // reports is the sum of these bound values over rows with a local path.
                statement.O(9, entity.getLastUsed());
                // localPath holds getStoragePath(). A null path is stored as SQL NULL, whereas
                // setFileDeleted stores the empty string, and the local-path filters exclude both.
                if (entity.getStoragePath() == null) {
                    statement.Y(10);
                } else {
                    statement.K(10, entity.getStoragePath());
                }
                // etag holds getPermissions(), while the permissions column at position 15 holds
                // getSharePermissions(). The media queries filter on the latter.
                if (entity.getPermissions() == null) {
                    statement.Y(11);
                } else {
                    statement.K(11, entity.getPermissions());
                }
                // Booleans are stored as 1 or 0. Readers treat any non-zero int as true, so a
                // stored 2 would also come back as true. favorite holds isAvailable() and
                // shareByLink holds isFavorite().
                statement.O(12, entity.isAvailable() ? 1L : 0L);
                statement.O(13, entity.isFavorite() ? 1L : 0L);
                // publicLink stores getOwnerId() and may be null.
                if (entity.getOwnerId() == null) {
                    statement.Y(14);
                } else {
                    statement.K(14, entity.getOwnerId());
                }
                if (entity.getSharePermissions() == null) {
                    statement.Y(15);
                } else {
                    statement.K(15, entity.getSharePermissions());
                }
                // Positions 16 to 20 pair isOffline, shareByUser, isFolder, commentsUnread and
                // hasPassword with hasPreview(), isSynced(), isFolder(), isEncrypted() and
                // isDirty(). setFileDeleted writes isOffline=0, which reads back as hasPreview
                // false.
                statement.O(16, entity.hasPreview() ? 1L : 0L);
                statement.O(17, entity.isSynced() ? 1L : 0L);
                statement.O(18, entity.isFolder() ? 1L : 0L);
                statement.O(19, entity.isEncrypted() ? 1L : 0L);
                statement.O(20, entity.isDirty() ? 1L : 0L);
                // expirationShare and orderShared take getLastAccessTime() and getUsedSpace().
                // Both are primitive longs, so neither has a null branch.
                statement.O(21, entity.getLastAccessTime());
                statement.O(22, entity.getUsedSpace());
            }
        };
        // Same column list and bindings as the OR IGNORE adapter; only the conflict clause
        // differs. Any change to one g() body has to be copied to the other.
        this.__insertionAdapterOfOCFile_1 = new i7.q_2<OCFile>(__db) {
            @Override
            @NonNull
            public String d() {
                // OR REPLACE deletes the conflicting row and inserts the new one. Columns the
                // incoming OCFile leaves null therefore overwrite stored values instead of keeping
                // them.
                return "INSERT OR REPLACE INTO `Files` (`remoteId`,`account`,`name`,`parent`,`createdDate`,`modifiedDate`,`lastSyncDate`,`mimeType`,`size`,`localPath`,`etag`,`favorite`,`shareByLink`,`publicLink`,`permissions`,`isOffline`,`shareByUser`,`isFolder`,`commentsUnread`,`hasPassword`,`expirationShare`,`orderShared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Identical to the first adapter's g(): the same 22 positions in the same order with
            // the same getters.
            @Override
            public void g(@NonNull final n7.k_2 statement, final OCFile entity) {
                // Key first, as in the OR IGNORE adapter; the conflict that triggers replacement
                // is checked on insert.
                statement.O(1, entity.getLocalId());
                if (entity.getEtag() == null) {
                    statement.Y(2);
                } else {
                    statement.K(2, entity.getEtag());
                }
                if (entity.getFileName() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getParentPath());
                }
                // createdDate, modifiedDate and lastSyncDate again take getLength, getModifiedTime
                // and getUpdateTime.
                statement.O(5, entity.getLength());
                statement.O(6, entity.getModifiedTime());
                statement.O(7, entity.getUpdateTime());
                if (entity.getMimeType() == null) {
                    statement.Y(8);
                } else {
                    statement.K(8, entity.getMimeType());
                }
                statement.O(9, entity.getLastUsed());
                if (entity.getStoragePath() == null) {
                    statement.Y(10);
                } else {
                    statement.K(10, entity.getStoragePath());
                }
                if (entity.getPermissions() == null) {
                    statement.Y(11);
                } else {
                    statement.K(11, entity.getPermissions());
                }
                // Same 1L/0L encoding for favorite and shareByLink as above.
                statement.O(12, entity.isAvailable() ? 1L : 0L);
                statement.O(13, entity.isFavorite() ? 1L : 0L);
                if (entity.getOwnerId() == null) {
                    statement.Y(14);
                } else {
                    statement.K(14, entity.getOwnerId());
                }
                if (entity.getSharePermissions() == null) {
                    statement.Y(15);
                } else {
                    statement.K(15, entity.getSharePermissions());
                }
                statement.O(16, entity.hasPreview() ? 1L : 0L);
                statement.O(17, entity.isSynced() ? 1L : 0L);
                statement.O(18, entity.isFolder() ? 1L : 0L);
                statement.O(19, entity.isEncrypted() ? 1L : 0L);
                statement.O(20, entity.isDirty() ? 1L : 0L);
                // The closing pair of longs matches positions 21 and 22 of the first adapter.
                statement.O(21, entity.getLastAccessTime());
                statement.O(22, entity.getUsedSpace());
            }
        };
        // Deletion adapter. Only the key is bound, so the passed OCFile needs nothing but a
        // correct id. A key with no matching row deletes nothing and raises no error.
        this.__deletionAdapterOfOCFile = new i7.p_2<OCFile>(__db) {
            @Override
            @NonNull
            public String d() {
                // Uses backquoted Files while the prepared statements below write lowercase files;
                // SQLite table names ignore case, so both reach the same table.
                return "DELETE FROM `Files` WHERE `remoteId` = ?";
            }

            // A single bind at position 1, the sole placeholder in the DELETE.
            @Override
            public void g(@NonNull final n7.k_2 statement, final OCFile entity) {
                statement.O(1, entity.getLocalId());
            }
        };
        // Update adapter that rewrites every column of the row whose remoteId equals the entity's
        // own id.
        this.__updateAdapterOfOCFile = new i7.p_2<OCFile>(__db) {
            @Override
            @NonNull
            public String d() {
                // UPDATE OR IGNORE leaves a row unchanged, with no error, when its new values
                // would violate a constraint. The SET list also assigns remoteId, which keeps its
                // current value because the WHERE uses the same id.
                return "UPDATE OR IGNORE `Files` SET `remoteId` = ?,`account` = ?,`name` = ?,`parent` = ?,`createdDate` = ?,`modifiedDate` = ?,`lastSyncDate` = ?,`mimeType` = ?,`size` = ?,`localPath` = ?,`etag` = ?,`favorite` = ?,`shareByLink` = ?,`publicLink` = ?,`permissions` = ?,`isOffline` = ?,`shareByUser` = ?,`isFolder` = ?,`commentsUnread` = ?,`hasPassword` = ?,`expirationShare` = ?,`orderShared` = ? WHERE `remoteId` = ?";
            }

            // Positions 1 to 22 mirror the insert adapters; position 23 repeats getLocalId() for
            // the WHERE clause. Example: an OCFile with id 42 binds 42 at both 1 and 23, so the
            // row keeps key 42 and every other column is replaced.
            @Override
            public void g(@NonNull final n7.k_2 statement, final OCFile entity) {
                statement.O(1, entity.getLocalId());
                if (entity.getEtag() == null) {
                    statement.Y(2);
                } else {
                    statement.K(2, entity.getEtag());
                }
                if (entity.getFileName() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getParentPath());
                }
                // Same three time-or-length longs as in the inserts, at positions 5 to 7.
                statement.O(5, entity.getLength());
                statement.O(6, entity.getModifiedTime());
                statement.O(7, entity.getUpdateTime());
                if (entity.getMimeType() == null) {
                    statement.Y(8);
                } else {
                    statement.K(8, entity.getMimeType());
                }
                statement.O(9, entity.getLastUsed());
                if (entity.getStoragePath() == null) {
                    statement.Y(10);
                } else {
                    statement.K(10, entity.getStoragePath());
                }
                if (entity.getPermissions() == null) {
                    statement.Y(11);
                } else {
                    statement.K(11, entity.getPermissions());
                }
                // Boolean flags again as 1L or 0L, so an update can clear a flag as well as set
                // it.
                statement.O(12, entity.isAvailable() ? 1L : 0L);
                statement.O(13, entity.isFavorite() ? 1L : 0L);
                if (entity.getOwnerId() == null) {
                    statement.Y(14);
                } else {
                    statement.K(14, entity.getOwnerId());
                }
                if (entity.getSharePermissions() == null) {
                    statement.Y(15);
                } else {
                    statement.K(15, entity.getSharePermissions());
                }
                statement.O(16, entity.hasPreview() ? 1L : 0L);
                statement.O(17, entity.isSynced() ? 1L : 0L);
                statement.O(18, entity.isFolder() ? 1L : 0L);
                statement.O(19, entity.isEncrypted() ? 1L : 0L);
                statement.O(20, entity.isDirty() ? 1L : 0L);
                statement.O(21, entity.getLastAccessTime());
                statement.O(22, entity.getUsedSpace());
                // Binds the WHERE placeholder. An unbound parameter is NULL in SQLite, and
                // remoteId = NULL matches no row, so without this line every update would change
                // nothing.
                statement.O(23, entity.getLocalId());
            }
        };
        // The prepared statements below carry only SQL. The methods that use them obtain the
        // statement, bind their arguments and hand it back after every call.
        this.__preparedStmtOfUpdateFileSize = new i7.d0_2(__db) {
            // d() returns the text once per statement object; parameters are bound later by the
            // owning method.
            @Override
            @NonNull
            public String d() {
                // Twelve placeholders: eleven SET values, then remoteId last. This matches
                // updateFileSize's bind indexes 1 to 12.
                final String _query = "UPDATE files SET name=?, parent=?, favorite=? , permissions=?, createdDate=?, modifiedDate=?, etag=?,size=?, commentsUnread=?,hasPassword=?,expirationShare=? WHERE remoteId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteKnownDirs = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // The bound argument is the LIKE pattern: % and _ inside it act as wildcards, and
                // SQLite's LIKE ignores ASCII case.
                final String _query = "DELETE FROM files WHERE parent like ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFileList = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // No WHERE clause, so every row of files is deleted.
                final String _query = "DELETE FROM files";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFileShare = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // Fifteen placeholders, with remoteId fifteenth and bound last by updateFileShare.
                // sharebyUser names the shareByUser column, since SQLite column names ignore case.
                final String _query = "UPDATE files SET name=?, parent=?, favorite=? , permissions=?, createdDate=?, modifiedDate=?, etag=?,size=?,shareByLink=?,sharebyUser=?, commentsUnread=?,hasPassword=?,expirationShare=?, orderShared=? WHERE remoteId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFile = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // Deletes by key, with the same effect as the deletion adapter but taking a bare
                // long.
                final String _query = "DELETE FROM files WHERE remoteId=?";
                return _query;
            }
        };
        this.__preparedStmtOfSetFileDeleted = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // The literal '' rather than NULL is what getAllShares and getReleaseInfo exclude
                // through localPath != ''. A row marked this way drops out of both.
                final String _query = "UPDATE files SET isOffline=0, localPath='' WHERE remoteId=?";
                return _query;
            }

        };
        this.__preparedStmtOfUpdateFileAfterUpload = new i7.d0_2(__db) {
            @Override
            @NonNull
            public String d() {
                // Rows are found by their old localPath, so every row sharing that path is
                // rewritten in one statement.
                final String _query = "UPDATE files SET localPath=?, isOffline=? WHERE localPath=?";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException. The raw return type leaves the element type unchecked.
     */
    public static List __emptyFileList() {
        return Collections.emptyList();
    }

    /**
     * Builds one OCFile from the cursor's current row and tolerates projections that omit columns.
     * getColumnIndex returns -1 for an absent name, and that field is then skipped, keeping
     * whatever new OCFile() set. Used by createPager, getFlowable, queryFiles and queryFileList,
     * whose queries come from callers. Example: a query selecting only remoteId and name yields an
     * OCFile with just localId and fileName filled.
     */
    public final OCFile __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCFile(
            @NonNull final Cursor cursor) {
        // All 22 indexes are looked up on every call. Because callers invoke this once per row, a
        // large result repeats the lookups per row, unlike the fixed readers further down.
        final int _cursorIndexOfRemoteId = cursor.getColumnIndex("remoteId");
        final int _cursorIndexOfAccount = cursor.getColumnIndex("account");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfParent = cursor.getColumnIndex("parent");
        final int _cursorIndexOfCreatedDate = cursor.getColumnIndex("createdDate");
        final int _cursorIndexOfModifiedDate = cursor.getColumnIndex("modifiedDate");
        final int _cursorIndexOfLastSyncDate = cursor.getColumnIndex("lastSyncDate");
        final int _cursorIndexOfMimeType = cursor.getColumnIndex("mimeType");
        final int _cursorIndexOfSize = cursor.getColumnIndex("size");
        final int _cursorIndexOfLocalPath = cursor.getColumnIndex("localPath");
        final int _cursorIndexOfEtag = cursor.getColumnIndex("etag");
        final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
        final int _cursorIndexOfShareByLink = cursor.getColumnIndex("shareByLink");
        final int _cursorIndexOfPublicLink = cursor.getColumnIndex("publicLink");
        final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
        final int _cursorIndexOfIsOffline = cursor.getColumnIndex("isOffline");
        final int _cursorIndexOfShareByUser = cursor.getColumnIndex("shareByUser");
        final int _cursorIndexOfIsFolder = cursor.getColumnIndex("isFolder");
        final int _cursorIndexOfCommentsUnread = cursor.getColumnIndex("commentsUnread");
        final int _cursorIndexOfHasPassword = cursor.getColumnIndex("hasPassword");
        final int _cursorIndexOfExpirationShare = cursor.getColumnIndex("expirationShare");
        final int _cursorIndexOfOrderShared = cursor.getColumnIndex("orderShared");
        // Created before any column is read, so a cursor with none of the columns still yields a
        // non-null, default OCFile.
        final OCFile _entity = new OCFile();
        // remoteId is read with getLong and no null check.
        if (_cursorIndexOfRemoteId != -1) {
            final long _tmpRemoteId;
            _tmpRemoteId = cursor.getLong(_cursorIndexOfRemoteId);
            _entity.setLocalId(_tmpRemoteId);
        }
        // String columns are tested with isNull first, so SQL NULL becomes Java null explicitly
        // rather than depending on what getString returns for a NULL cell.
        if (_cursorIndexOfAccount != -1) {
            final String _tmpAccount;
            if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmpAccount = null;
            } else {
                _tmpAccount = cursor.getString(_cursorIndexOfAccount);
            }
            _entity.setEtag(_tmpAccount);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setFileName(_tmpName);
        }
        if (_cursorIndexOfParent != -1) {
            final String _tmpParent;
            if (cursor.isNull(_cursorIndexOfParent)) {
                _tmpParent = null;
            } else {
                _tmpParent = cursor.getString(_cursorIndexOfParent);
            }
            _entity.setParentPath(_tmpParent);
        }
        // createdDate goes to setLength, matching the adapters that store getLength() in this
        // column.
        if (_cursorIndexOfCreatedDate != -1) {
            final long _tmpCreatedDate;
            _tmpCreatedDate = cursor.getLong(_cursorIndexOfCreatedDate);
            _entity.setLength(_tmpCreatedDate);
        }
        if (_cursorIndexOfModifiedDate != -1) {
            final long _tmpModifiedDate;
            _tmpModifiedDate = cursor.getLong(_cursorIndexOfModifiedDate);
            _entity.setModifiedTime(_tmpModifiedDate);
        }
        if (_cursorIndexOfLastSyncDate != -1) {
            final long _tmpLastSyncDate;
            _tmpLastSyncDate = cursor.getLong(_cursorIndexOfLastSyncDate);
            _entity.setUpdateTime(_tmpLastSyncDate);
        }
        if (_cursorIndexOfMimeType != -1) {
            final String _tmpMimeType;
            if (cursor.isNull(_cursorIndexOfMimeType)) {
                _tmpMimeType = null;
            } else {
                _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
            }
            _entity.setMimeType(_tmpMimeType);
        }
        // size goes to setLastUsed, the counterpart of getLastUsed() in the adapters.
        if (_cursorIndexOfSize != -1) {
            final long _tmpSize;
            _tmpSize = cursor.getLong(_cursorIndexOfSize);
            _entity.setLastUsed(_tmpSize);
        }
        if (_cursorIndexOfLocalPath != -1) {
            final String _tmpLocalPath;
            if (cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
            } else {
                _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
            }
            _entity.setStoragePath(_tmpLocalPath);
        }
        // The etag column goes to setPermissions; the permissions column further down goes to
        // setSharePermissions.
        if (_cursorIndexOfEtag != -1) {
            final String _tmpEtag;
            if (cursor.isNull(_cursorIndexOfEtag)) {
                _tmpEtag = null;
            } else {
                _tmpEtag = cursor.getString(_cursorIndexOfEtag);
            }
            _entity.setPermissions(_tmpEtag);
        }
        // Boolean columns are read with getInt and then compared with != 0, so 0 is false and any
        // other value is true. favorite restores setAvailable and shareByLink restores
        // setFavorite.
        if (_cursorIndexOfFavorite != -1) {
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _entity.setAvailable(_tmpFavorite);
        }
        if (_cursorIndexOfShareByLink != -1) {
            final boolean _tmpShareByLink;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfShareByLink);
            _tmpShareByLink = _tmp_1 != 0;
            _entity.setFavorite(_tmpShareByLink);
        }
        if (_cursorIndexOfPublicLink != -1) {
            final String _tmpPublicLink;
            if (cursor.isNull(_cursorIndexOfPublicLink)) {
                _tmpPublicLink = null;
            } else {
                _tmpPublicLink = cursor.getString(_cursorIndexOfPublicLink);
            }
            _entity.setOwnerId(_tmpPublicLink);
        }
        if (_cursorIndexOfPermissions != -1) {
            final String _tmpPermissions;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmpPermissions = null;
            } else {
                _tmpPermissions = cursor.getString(_cursorIndexOfPermissions);
            }
            _entity.setSharePermissions(_tmpPermissions);
        }
        // isOffline restores hasPreview; this is the flag setFileDeleted clears to 0.
        if (_cursorIndexOfIsOffline != -1) {
            final boolean _tmpIsOffline;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_2 != 0;
            _entity.setHasPreview(_tmpIsOffline);
        }
        if (_cursorIndexOfShareByUser != -1) {
            final boolean _tmpShareByUser;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfShareByUser);
            _tmpShareByUser = _tmp_3 != 0;
            _entity.setSynced(_tmpShareByUser);
        }
        // isFolder is the one flag whose column name and setter agree.
        if (_cursorIndexOfIsFolder != -1) {
            final boolean _tmpIsFolder;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsFolder);
            _tmpIsFolder = _tmp_4 != 0;
            _entity.setFolder(_tmpIsFolder);
        }
        if (_cursorIndexOfCommentsUnread != -1) {
            final boolean _tmpCommentsUnread;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfCommentsUnread);
            _tmpCommentsUnread = _tmp_5 != 0;
            _entity.setEncrypted(_tmpCommentsUnread);
        }
        if (_cursorIndexOfHasPassword != -1) {
            final boolean _tmpHasPassword;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfHasPassword);
            _tmpHasPassword = _tmp_6 != 0;
            _entity.setDirty(_tmpHasPassword);
        }
        // The last two longs complete the 22 columns. A new column needs a matching block here, in
        // each fixed reader and in the three adapters.
        if (_cursorIndexOfExpirationShare != -1) {
            final long _tmpExpirationShare;
            _tmpExpirationShare = cursor.getLong(_cursorIndexOfExpirationShare);
            _entity.setLastAccessTime(_tmpExpirationShare);
        }
        if (_cursorIndexOfOrderShared != -1) {
            final long _tmpOrderShared;
            _tmpOrderShared = cursor.getLong(_cursorIndexOfOrderShared);
            _entity.setUsedSpace(_tmpOrderShared);
        }
        // Fields whose column was missing keep their constructor values, and nothing marks which
        // ones were filled.
        return _entity;
    }

    /**
     * Builds one OCShare from the current row by column name, skipping any name the cursor lacks.
     * The local index variables are named loosely. The quoted string in each getColumnIndex call
     * decides which column is read, and the setter in the matching block decides where it lands.
     * Used only by queryFlowable.
     */
    public final OCShare __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCShare(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfOriginRemoteId = cursor.getColumnIndex("remoteId");
        // fileSource feeds setItemSource, and itemSource on the next line feeds setStorageId.
        final int _cursorIndexOfFileSource = cursor.getColumnIndex("fileSource");
        final int _cursorIndexOfItemSource = cursor.getColumnIndex("itemSource");
        // type holds an int that fromInt turns into the share type. The int is read without a null
        // check.
        final int _cursorIndexOfType = cursor.getColumnIndex("type");
        // shareWith feeds setShareOwner, and sharedWithDisplayName on the next line feeds
        // setShareWith.
        final int _cursorIndexOfOwner = cursor.getColumnIndex("shareWith");
        final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("sharedWithDisplayName");
        // parent and fileName feed setParentPath and setFileName.
        final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("parent");
        final int _cursorIndexOfClicks = cursor.getColumnIndex("fileName");
        // permissions is read with getInt here, unlike the Files readers, which treat their
        // permissions column as text.
        final int _cursorIndexOfUrl = cursor.getColumnIndex("permissions");
        // shareDate and expirationDate are longs feeding setSharedDate and setExpirationDate.
        final int _cursorIndexOfTitle = cursor.getColumnIndex("shareDate");
        final int _cursorIndexOfPermissions = cursor.getColumnIndex("expirationDate");
        // token feeds setPassword. ownerEmail and ownerId below feed setShareWithDisplayName and
        // setShareWithName, and orderShared feeds setHideDownload.
        final int _cursorIndexOfHideDownload = cursor.getColumnIndex("token");
        final int _cursorIndexOfShareWithName = cursor.getColumnIndex("isFolder");
        final int _cursorIndexOfShareWithDisplayName = cursor.getColumnIndex("shareLink");
        // hasPassword is read as an int where non-zero means true, and the result goes to
        // setBelteVex.
        final int _cursorIndexOfHasPassword = cursor.getColumnIndex("hasPassword");
        final int _cursorIndexOfShareWithEmail = cursor.getColumnIndex("ownerEmail");
        final int _cursorIndexOfOrderShared = cursor.getColumnIndex("ownerId");
        final int _cursorIndexOfHideDownload_1 = cursor.getColumnIndex("orderShared");
        final OCShare _entity = new OCShare();
        if (_cursorIndexOfOriginRemoteId != -1) {
            final long _tmpRemoteId;
            _tmpRemoteId = cursor.getLong(_cursorIndexOfOriginRemoteId);
            _entity.setRemoteId(_tmpRemoteId);
        }
        if (_cursorIndexOfFileSource != -1) {
            final long _tmpItemSource;
            _tmpItemSource = cursor.getLong(_cursorIndexOfFileSource);
            _entity.setItemSource(_tmpItemSource);
        }
        if (_cursorIndexOfItemSource != -1) {
            final long _tmpStorageId;
            _tmpStorageId = cursor.getLong(_cursorIndexOfItemSource);
            _entity.setStorageId(_tmpStorageId);
        }
        if (_cursorIndexOfType != -1) {
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfType);
            // The converter is a field of this DAO, so every row and every call reuse the same
            // instance.
            _entity.setShareType(this.__fileKindConverter.fromInt(_tmp));
        }
        if (_cursorIndexOfOwner != -1) {
            final String _tmpShareOwner;
            if (cursor.isNull(_cursorIndexOfOwner)) {
                _tmpShareOwner = null;
            } else {
                _tmpShareOwner = cursor.getString(_cursorIndexOfOwner);
            }
            _entity.setShareOwner(_tmpShareOwner);
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmpShareWith;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpShareWith = null;
            } else {
                _tmpShareWith = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _entity.setShareWith(_tmpShareWith);
        }
        if (_cursorIndexOfUpdatedAt != -1) {
            final String _tmpParentPath;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpParentPath = null;
            } else {
                _tmpParentPath = cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _entity.setParentPath(_tmpParentPath);
        }
        if (_cursorIndexOfClicks != -1) {
            final String _tmpFileName;
            if (cursor.isNull(_cursorIndexOfClicks)) {
                _tmpFileName = null;
            } else {
                _tmpFileName = cursor.getString(_cursorIndexOfClicks);
            }
            _entity.setFileName(_tmpFileName);
        }
        // A primitive int, so a NULL permissions cell gets no separate null branch.
        if (_cursorIndexOfUrl != -1) {
            final int _tmpPermissions;
            _tmpPermissions = cursor.getInt(_cursorIndexOfUrl);
            _entity.setPermissions(_tmpPermissions);
        }
        if (_cursorIndexOfTitle != -1) {
            final long _tmpSharedDate;
            _tmpSharedDate = cursor.getLong(_cursorIndexOfTitle);
            _entity.setSharedDate(_tmpSharedDate);
        }
        if (_cursorIndexOfPermissions != -1) {
            final long _tmpExpirationDate;
            _tmpExpirationDate = cursor.getLong(_cursorIndexOfPermissions);
            _entity.setExpirationDate(_tmpExpirationDate);
        }
        if (_cursorIndexOfHideDownload != -1) {
            final String _tmpPassword;
            if (cursor.isNull(_cursorIndexOfHideDownload)) {
                _tmpPassword = null;
            } else {
                _tmpPassword = cursor.getString(_cursorIndexOfHideDownload);
            }
            _entity.setPassword(_tmpPassword);
        }
        // isFolder uses the same non-zero-is-true rule as the Files readers.
        if (_cursorIndexOfShareWithName != -1) {
            final boolean _tmpIsFolder;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfShareWithName);
            _tmpIsFolder = _tmp_1 != 0;
            _entity.setFolder(_tmpIsFolder);
        }
        if (_cursorIndexOfShareWithDisplayName != -1) {
            final String _tmpShareLink;
            if (cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                _tmpShareLink = null;
            } else {
                _tmpShareLink = cursor.getString(_cursorIndexOfShareWithDisplayName);
            }
            _entity.setShareLink(_tmpShareLink);
        }
        if (_cursorIndexOfHasPassword != -1) {
            final boolean _tmpBelteVex;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfHasPassword);
            _tmpBelteVex = _tmp_2 != 0;
            _entity.setBelteVex(_tmpBelteVex);
        }
        if (_cursorIndexOfShareWithEmail != -1) {
            final String _tmpShareWithDisplayName;
            if (cursor.isNull(_cursorIndexOfShareWithEmail)) {
                _tmpShareWithDisplayName = null;
            } else {
                _tmpShareWithDisplayName = cursor.getString(_cursorIndexOfShareWithEmail);
            }
            _entity.setShareWithDisplayName(_tmpShareWithDisplayName);
        }
        if (_cursorIndexOfOrderShared != -1) {
            final String _tmpShareWithName;
            if (cursor.isNull(_cursorIndexOfOrderShared)) {
                _tmpShareWithName = null;
            } else {
                _tmpShareWithName = cursor.getString(_cursorIndexOfOrderShared);
            }
            _entity.setShareWithName(_tmpShareWithName);
        }
        if (_cursorIndexOfHideDownload_1 != -1) {
            final long _tmpHideDownload;
            _tmpHideDownload = cursor.getLong(_cursorIndexOfHideDownload_1);
            _entity.setHideDownload(_tmpHideDownload);
        }
        // Absent columns leave the OCShare's own initial values in place.
        return _entity;
    }

    /**
     * Builds a RecentEntry from idGroup and remoteId. Unlike the other converters it passes both
     * values to a constructor, so a missing column still needs a value, and 0 is used. Example: a
     * cursor holding only remoteId 42 yields RecentEntry(0, 42).
     */
    public final RecentEntry __entityCursorConverter_comOwncloudAndroidDataDbRoomModelRecentKey(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfIdGroup = cursor.getColumnIndex("idGroup");
        final int _cursorIndexOfRemoteId = cursor.getColumnIndex("remoteId");
        final int _tmpIdGroup;
        // -1 means the cursor has no idGroup column at all, not that the cell is NULL.
        if (_cursorIndexOfIdGroup == -1) {
            _tmpIdGroup = 0;
        } else {
            _tmpIdGroup = cursor.getInt(_cursorIndexOfIdGroup);
        }
        final long _tmpRemoteId;
        // Same rule for remoteId: an absent column gives 0.
        if (_cursorIndexOfRemoteId == -1) {
            _tmpRemoteId = 0;
        } else {
            _tmpRemoteId = cursor.getLong(_cursorIndexOfRemoteId);
        }
        final RecentEntry _result = new RecentEntry(_tmpIdGroup,_tmpRemoteId);
        return _result;
    }

    /**
     * Returns a factory whose a() builds a new reader object over the caller's query on each call,
     * passing Files as the table name. Rows are converted with the tolerant OCFile reader, so the
     * query may select only some columns.
     */
    @Override
    public f7.d_2.a_2 createPager(@NonNull final n7.j_2 query) {
        return new f7.d_2.a_2() {

            @Override
            public k7.a_2<OCFile> a() {
                // The two boolean arguments and the table array go to the reader's constructor;
                // the query object is captured, not copied.
                return new k7.a_2<OCFile>(FileDao.this.__db, query, false, true, new String[]{"Files"}) {
                    @Override
                    public java.util.List<OCFile> m(@NonNull final android.database.Cursor cursor) {
                        final java.util.List<OCFile> _result = new java.util.ArrayList<OCFile>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final OCFile _item;
                            _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCFile(cursor);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }


    /**
     * Runs the caller's query each time call() is invoked and returns the rows as OCShare objects.
     * The table name passed alongside is Shares.
     */
    @Override
    @Nullable
    public oj.h_2 queryFlowable(@NonNull final n7.j_2 query) {
        return androidx.room.e_2.a(__db, false, new String[]{"Shares"}, new Callable<java.util.List<OCShare>>() {
            @Override
            @NonNull
            public java.util.List<OCShare> call() throws Exception {
                // A new cursor on every call(), closed in finally even if a row fails to convert,
                // so repeated runs do not leave cursors open.
                final Cursor _cursor = l7.c_2.b(__db, query, false, null);
                try {
                    // Sized to the row count. An empty result gives an empty list, never null,
                    // despite the @Nullable on the method.
                    final java.util.List<OCShare> _result = new java.util.ArrayList<OCShare>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OCShare _item;
                        _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCShare(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

        });
    }

    /**
     * Same shape as queryFlowable, but for RecentEntry rows and the Recent table name.
     */
    @Override
    @Nullable
    public oj.h_2 queryRecentFlowable(@NonNull final n7.j_2 query) {
        return androidx.room.e_2.a(__db, false, new String[]{"Recent"}, new Callable<java.util.List<RecentEntry>>() {
            @Override
            @NonNull
            public java.util.List<RecentEntry> call() throws Exception {
                // A fresh cursor per call(), closed in finally; the caller's query object is never
                // released here.
                final Cursor _cursor = l7.c_2.b(__db, query, false, null);
                try {
                    final java.util.List<RecentEntry> _result = new java.util.ArrayList<RecentEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentEntry _item;
                        // Uses the RecentEntry converter, so absent idGroup or remoteId columns
                        // become 0.
                        _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelRecentKey(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

        });
    }

    /**
     * Inserts one OCFile with OR IGNORE and returns the adapter's long result. X() is called
     * first, Y() precedes the try, x0() follows the work inside it, and d0() sits in finally. If
     * the adapter throws, x0() is skipped, d0() still runs and the exception reaches the caller.
     * Every direct write below follows this order.
     */
    @Override
    public long insertFile(@NonNull final OCFile recentKey) {
        __db.X();
        __db.Y();
        try {
            // The result is kept in a local so that x0() can run between the insert and the
            // return.
            final long _result = __insertionAdapterOfOCFile.j(recentKey);
            // Reached only when the insert returned normally; moving it into finally would run it
            // after a failure too.
            __db.x0();
            return _result;
        } finally {
            __db.d0();
        }
    }

    /**
     * Inserts the whole list with OR REPLACE inside one Y/d0 pair. An exception on any element
     * skips x0() for the entire batch.
     */
    @Override
    public void insertListFile(@NonNull final List<OCFile> recentKey) {
        __db.X();
        __db.Y();
        try {
            // The list goes to the adapter in one call rather than one adapter call per element.
            __insertionAdapterOfOCFile_1.h(recentKey);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    /**
     * Deletes the row keyed by file's id. Other fields of file are not read.
     */
    @Override
    public void deleteFile(@NonNull final OCFile file) {
        __db.X();
        __db.Y();
        try {
            __deletionAdapterOfOCFile.h(file);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    /**
     * Rewrites every column of the row with file's id. A missing row, or a constraint clash under
     * OR IGNORE, changes nothing and reports nothing.
     */
    @Override
    public void updateFile(@NonNull final OCFile file) {
        __db.X();
        __db.Y();
        try {
            __updateAdapterOfOCFile.h(file);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    /**
     * Runs the update adapter over the whole list inside one Y/d0 pair. The list is raw-typed, so
     * its element type is unchecked until the adapter reads each element.
     */
    @Override
    public void updateFileList(final List files) {
        __db.X();
        __db.Y();
        try {
            __updateAdapterOfOCFile.i(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    // The following overrides run the inherited implementation inside a single transaction.
    @Override
    public void syncFiles(final List files) {
        // Unlike the direct writes above, these skip the X() call and begin with Y(). Everything
        // the inherited method does happens between this call and d0().
        __db.Y();
        try {
            // Any call the inherited code makes to an overridable method dispatches to this
            // class's version, so a nested write here runs inside the outer frame.
            super.syncFiles(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void insertFiles(final List files) {
        // Same frame as syncFiles. An exception from the inherited insertFiles skips x0() and
        // still reaches d0().
        __db.Y();
        try {
            super.insertFiles(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void moveFile(final OCFile oldFile, final OCFile newFile) {
        // Both arguments pass straight to the inherited moveFile; the frame covers whatever reads
        // and writes it performs.
        __db.Y();
        try {
            super.moveFile(oldFile, newFile);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void updateFiles(final List files) {
        // The inherited updateFiles runs whole inside this frame; x0() follows only a normal
        // return.
        __db.Y();
        try {
            super.updateFiles(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void syncFolder(final OCFile folder, final List files) {
        // folder and files go unchanged to the inherited syncFolder.
        __db.Y();
        try {
            super.syncFolder(folder, files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void removeFiles(final List files) {
        // The inherited removeFiles runs between Y() and x0(); a failure part-way still reaches
        // d0().
        __db.Y();
        try {
            super.removeFiles(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public void saveFiles(final List files) {
        // saveFiles follows the same three-call order as its neighbours.
        __db.Y();
        try {
            super.saveFiles(files);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    @Override
    public List mergeFiles(final List files) {
        // The result is kept in a local so x0() runs before the return. Returning super's value
        // directly would skip x0().
        __db.Y();
        try {
            final List _result = super.mergeFiles(files);
            __db.x0();
            return _result;
        } finally {
            __db.d0();
        }
    }

    @Override
    public List sortFiles(final List files, final FileSorter.SortType sortType, final boolean ascending) {
        // Same local-then-return order as mergeFiles; sortType and ascending pass through
        // unchanged.
        __db.Y();
        try {
            final List _result = super.sortFiles(files, sortType, ascending);
            __db.x0();
            return _result;
        } finally {
            __db.d0();
        }
    }

    @Override
    public void applyChanges(final Map changes) {
        // The raw Map is passed through untouched; its keys and values are not checked here.
        __db.Y();
        try {
            super.applyChanges(changes);
            __db.x0();
        } finally {
            __db.d0();
        }
    }

    /**
     * Reads column 0 of each row as a boxed Long and keeps SQL NULL as null. Example: rows 5, NULL
     * and 9 give [5, null, 9]. The query belongs to the caller, so only the cursor is closed here.
     */
    @Override
    public List<Long> queryIds(@NonNull final n7.j_2 query) {
        // Called before the cursor opens, as in every fixed read below.
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, query, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // Only column 0 is read; any further selected columns are ignored.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps every row of the caller's query through the tolerant converter, so partial projections
     * work.
     */
    @Override
    public List<OCFile> queryFiles(@NonNull final n7.j_2 query) {
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, query, false, null);
        try {
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCFile _item;
                // Each row goes through the converter, which looks up column indexes again for
                // that row.
                _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCFile(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same body as queryFiles; the two differ only in the inherited method they implement.
     */
    @Override
    public List<OCFile> queryFileList(@NonNull final n7.j_2 query) {
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, query, false, null);
        try {
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCFile _item;
                _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCFile(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads every row of files. Column indexes are resolved once before the loop and used without
     * a -1 check, so this relies on SELECT * returning all 22 columns.
     */
    @Override
    @NonNull
    public java.util.List<OCFile> getAllFiles() {
        final String _sql = "SELECT * FROM files";
        // Sized for zero arguments because the SQL has no placeholders. The statement is released
        // in finally after the cursor closes.
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            // Index lookups happen once here; the loop then reads every row with the same indexes.
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Sized to the row count, so an empty table gives an empty list.
            final java.util.List<OCFile> _result = new java.util.ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                // A new OCFile per row, so no two list entries share an object.
                _item = new OCFile();
                final long _tmpRemoteId;
                // Per row, fields are copied in the same order and to the same setters as the
                // tolerant converter, but without presence checks.
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                // NULL account cells become null and then go to setEtag, as in the adapters'
                // pairing.
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                // size comes back through setLastUsed, matching getLastUsed() on the write side.
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                // Stored 1 and 0 become true and false; favorite restores setAvailable.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                // Rows are appended in cursor order; no ORDER BY is given, so the order is
                // whatever the database returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the statement released second; both happen even when
            // a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose localPath is neither NULL nor empty, the same set getReleaseInfo counts.
     * Apart from the WHERE clause, the mapping matches getAllFiles.
     */
    @Override
    @NonNull
    public java.util.List<OCFile> getAllShares() {
        // NOT NULL after a column is SQLite's postfix form of IS NOT NULL. Both tests are needed:
        // setFileDeleted writes '' rather than NULL, while the adapters store NULL for a null
        // storage path.
        final String _sql = "SELECT * FROM files WHERE localPath NOT NULL AND localPath != '' ";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Holds only rows that passed both path tests; it is empty when no file has a local
            // path.
            final java.util.List<OCFile> _result = new java.util.ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                // Thanks to the WHERE clause, storagePath is never null or empty for items in this
                // list.
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                // isOffline feeds setHasPreview, exactly as in the other readers.
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            // Returned in database order, as the query has no ORDER BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most five non-folder files, newest modifiedDate first, skipping hidden names and
     * anything under a dot-directory.
     */
    @NonNull
    @Override
    public java.util.List<OCFile> getNonFavoriteFiles() {
        // name NOT LIKE '.%' drops names starting with a dot; parent NOT LIKE '%/.%' drops parents
        // containing '/.' anywhere. Example: parent '/docs/.cache/' is dropped, '/docs/a.b/' is
        // kept. A NULL name or parent makes its test NULL, so that row is dropped too. LIMIT 5
        // applies after the ordering.
        final String _sql = "SELECT * FROM files WHERE isFolder =0 AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%')  ORDER BY modifiedDate DESC LIMIT 5";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Holds between zero and five items.
            final java.util.List<OCFile> _result = new java.util.ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                // modifiedDate, the ordering key, comes back through setModifiedTime; the list
                // already runs from the largest value down.
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                // Always false here, since the WHERE clause admitted only isFolder = 0.
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            // The list keeps the SQL order; nothing re-sorts it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most five non-folder files by newest modifiedDate. It is the same as
     * getNonFavoriteFiles without the hidden-name filters, so dot-files and files under
     * dot-directories can appear here.
     */
    @NonNull
    @Override
    public java.util.List<OCFile> getFavoriteFiles() {
        // isFolder = 0 excludes folders; a row with NULL isFolder fails the comparison and is
        // excluded as well.
        final String _sql = "SELECT * FROM files WHERE isFolder =0 ORDER BY modifiedDate DESC LIMIT 5";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // The list order is the SQL order, and nothing re-sorts it here.
            final java.util.List<OCFile> _result = new java.util.ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                // shareByLink comes back through setFavorite; the query itself does not filter on
                // it.
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                // Always false, since folders were filtered out in SQL.
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts files that have a local path and totals their size column, returning both as a
     * ReleaseInfo.
     */
    @Override
    @Nullable
    public ReleaseInfo getReleaseInfo() {
        // An aggregate without GROUP BY returns exactly one row even when nothing matches; then
        // items is 0 and sum(size) is NULL. Example: two files with size 100 and 250 and a
        // non-empty localPath give items 2 and size 350.
        final String _sql = "SELECT count(*) as items, sum(size) as size FROM files WHERE localPath NOT NULL AND localPath != ''";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            // Because of the single aggregate row, the null branch is taken only if the cursor has
            // no row at all.
            if(_cursor.moveToFirst()) {
                final long _items;
                // Read by position, 0 for items and 1 for size, following the order of the SELECT
                // list.
                _items = _cursor.getLong(0);
                final long _size;
                _size = _cursor.getLong(1);
                return new ReleaseInfo(_items, _size);
            } else {
                return null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the row named '/' for one account and returns it, or null when there is none.
     */
    @Override
    @Nullable
    public OCFile getRootFolder(final String account) {
        // account is compared with =, so a null argument binds NULL, the comparison matches no row
        // and the method returns null.
        final String _sql = "SELECT * FROM files WHERE name='/' AND account=?";
        // Sized for the one placeholder bound just below.
        final a0_2 _statement = a0_2.e(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, account);
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            final OCFile _result;
            // Only the first row is read. If several rows match, the rest are ignored, and with no
            // ORDER BY which one comes first is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _result.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                // account comes back through setEtag; this is the same column the WHERE clause
                // compared.
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _result.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _result.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _result.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _result.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _result.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _result.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _result.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _result.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _result.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _result.setUsedSpace(_tmpOrderShared);
            } else {
                // No matching row gives null, as @Nullable tells callers.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one row by remoteId and returns null if it is absent.
     */
    @Override
    @Nullable
    public OCFile getFileById(final long remoteId) {
        final String _sql = "SELECT * FROM files WHERE remoteId=?";
        final a0_2 _statement = a0_2.e(_sql, 1);
        int _argIndex = 1;
        // remoteId is a primitive long, so this bind needs no null branch.
        _statement.O(_argIndex, remoteId);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            final OCFile _result;
            // Reads at most the first row; any further rows with the same id are not looked at.
            if(_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                // The looked-up id is copied back into localId, so the result carries the id it
                // was fetched by.
                _result.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _result.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _result.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _result.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _result.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _result.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _result.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _result.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _result.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _result.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _result.setUsedSpace(_tmpOrderShared);
            } else {
                // Reached when no row has this remoteId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row with this parent and name, or null. limit 1 makes SQLite stop after the
     * first match; with duplicates, which row is returned is unspecified.
     */
    @Override
    @Nullable
    public OCFile getFileByParentAndName(final String parent, final String name) {
        final String _sql = "SELECT * FROM files WHERE parent=? AND name=? limit 1";
        final a0_2 _statement = a0_2.e(_sql, 2);
        int _argIndex = 1;
        // A null parent or name binds NULL, and parent = NULL is never true, so a null argument
        // always gives null.
        if (parent == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, parent);
        }
        // _argIndex is set to 2 explicitly; binds follow the placeholders, parent first and name
        // second.
        _argIndex = 2;
        if (name == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, name);
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            final OCFile _result;
            // The limit allows at most one row, and only that row is read.
            if(_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _result.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _result.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _result.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _result.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _result.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _result.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _result.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _result.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _result.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _result.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _result.setUsedSpace(_tmpOrderShared);
            } else {
                // No row with both values exists.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches every row whose remoteId is in ids. Rows come back in database order, not the order
     * of ids, and unknown ids are simply absent.
     */
    @Override
    @NonNull
    public List<OCFile> getFilesByIds(final long[] ids) {
        // The SQL text is built per call because the number of placeholders depends on ids.length.
        final StringBuilder _stringBuilder = l7.f_2.b();
        _stringBuilder.append("SELECT * from files WHERE remoteId IN (");
        // A null array throws NullPointerException here, before any SQL runs.
        final int _inputSize = ids.length;
        l7.f_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is sized to _inputSize and the loop binds indexes 1 to _inputSize, so the
        // text appended between the parentheses must supply exactly that many placeholders.
        final a0_2 _statement = a0_2.e(_sql, _inputSize);
        int _argIndex = 1;
        // Example: ids {7, 9, 12} binds 7 at 1, 9 at 2 and 12 at 3. A duplicate id is bound twice,
        // but its row still appears once, since IN tests membership.
        for (long _id : ids) {
            _statement.O(_argIndex, _id);
            _argIndex++;
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Sized to the rows actually found, which can be fewer than ids.length.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            // One entry per distinct matching row.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * List version of getFilesByIds, in which elements may be null.
     */
    @Override
    @NonNull
    public List<OCFile> getFilesByIdList(final List<Long> ids) {
        final StringBuilder _stringBuilder = l7.f_2.b();
        _stringBuilder.append("SELECT * FROM files WHERE remoteId IN (");
        // ids.size() fixes the placeholder count; a null list throws here before any SQL is built.
        final int _inputSize = ids.size();
        l7.f_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final a0_2 _statement = a0_2.e(_sql, _inputSize);
        int _argIndex = 1;
        for (Long _id : ids) {
            // A null id binds NULL, and remoteId IN (..., NULL) is never true for that entry, so
            // it contributes no row.
            if (_id == null) {
                _statement.Y(_argIndex);
            } else {
                _statement.O(_argIndex, _id);
            }
            _argIndex++;
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Empty when none of the ids match.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row with exactly this parent value. It uses equality rather than LIKE, so unlike
     * deleteById no wildcards apply.
     */
    @Override
    @NonNull
    public List<OCFile> getFilesByParent(final String parent) {
        final String _sql = "SELECT * FROM files WHERE parent=?";
        final a0_2 _statement = a0_2.e(_sql, 1);
        int _argIndex = 1;
        // A null parent binds NULL, matches nothing and gives an empty list.
        if (parent == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, parent);
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // One OCFile per row, with no ordering guaranteed.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like getFileByParentAndName but without limit, returning every row with that parent and
     * name. It gives an empty list when there are none, instead of null.
     */
    @Override
    @NonNull
    public List<OCFile> getFilesByParentAndName(final String parent, final String name) {
        final String _sql = "SELECT * FROM files WHERE parent =? AND name=?";
        final a0_2 _statement = a0_2.e(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, so the list comes back empty.
        if (parent == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, parent);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.Y(_argIndex);
        } else {
            _statement.K(_argIndex, name);
        }
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
            final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
            final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
            final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
            final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
            final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
            final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
            final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
            final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
            final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");
            final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
            final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");
            // Several entries are possible when the table holds rows sharing parent and name.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setLocalId(_tmpRemoteId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setFileName(_tmpName);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModifiedTime(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setUpdateTime(_tmpLastSyncDate);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setLastUsed(_tmpSize);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfEtag)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                }
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setAvailable(_tmpFavorite);
                final boolean _tmpShareByLink;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShareByLink = _tmp_1 != 0;
                _item.setFavorite(_tmpShareByLink);
                final String _tmpPublicLink;
                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                    _tmpPublicLink = null;
                } else {
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                }
                _item.setOwnerId(_tmpPublicLink);
                final String _tmpPermissions;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setSharePermissions(_tmpPermissions);
                final boolean _tmpIsOffline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_2 != 0;
                _item.setHasPreview(_tmpIsOffline);
                final boolean _tmpShareByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShareByUser = _tmp_3 != 0;
                _item.setSynced(_tmpShareByUser);
                final boolean _tmpIsFolder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp_4 != 0;
                _item.setFolder(_tmpIsFolder);
                final boolean _tmpCommentsUnread;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                _tmpCommentsUnread = _tmp_5 != 0;
                _item.setEncrypted(_tmpCommentsUnread);
                final boolean _tmpHasPassword;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                _tmpHasPassword = _tmp_6 != 0;
                _item.setDirty(_tmpHasPassword);
                final long _tmpExpirationShare;
                _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                _item.setLastAccessTime(_tmpExpirationShare);
                final long _tmpOrderShared;
                _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                _item.setUsedSpace(_tmpOrderShared);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the remoteIds of image and video files whose permissions text lacks the letter S.
     */
    @Override
    public java.util.List<Long> getFavorites() {
        // LIKE matches substrings, so mimeType 'image/png' or 'video/mp4' qualifies. SQLite's LIKE
        // ignores ASCII case, so permissions containing s or S both exclude the row. A NULL
        // mimeType or permissions makes the test NULL and drops the row. Example: permissions
        // 'RGDNV' keeps a file, 'SRGDNV' drops it.
        final String _sql = "SELECT remoteId FROM files WHERE (mimeType like '%image%' OR mimeType like '%video%') AND permissions NOT LIKE '%S%'";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            // Sized to the row count; no ORDER BY applies.
            final java.util.List<Long> _result = new java.util.ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                // remoteId is checked for NULL and kept as a null Long if it is one.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Applies the same filter as getFavorites but returns a Timestamps per row instead of a bare
     * id.
     */
    @Override
    public java.util.List<Timestamps> getMediaTimestamps() {
        final String _sql = "SELECT remoteId,modifiedDate FROM files WHERE (mimeType like '%image%' OR mimeType like '%video%')  AND permissions NOT LIKE '%S%'";
        final a0_2 _statement = a0_2.e(_sql, 0);
        __db.X();
        final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
        try {
            final java.util.List<Timestamps> _result = new java.util.ArrayList<Timestamps>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Timestamps _item;
                // A new Timestamps per row, filled by two setters rather than a constructor.
                _item = new Timestamps();
                final long _tmpCreatedAt;
                // Column 0 is remoteId and goes to setCreatedAt; column 1 is modifiedDate and goes
                // to setUpdatedAt. Positions follow the SELECT list, so reordering it changes
                // which value each setter receives.
                _tmpCreatedAt = _cursor.getLong(0);
                _item.setCreatedAt(_tmpCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(1);
                _item.setUpdatedAt(_tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose parent matches the argument as a LIKE pattern. Example: '/photos/%'
     * removes all rows whose parent begins with /photos/, deeper levels included; '/photos/' alone
     * removes only rows with that exact parent, ignoring ASCII case. An _ in the argument matches
     * any single character. A null argument binds NULL and deletes nothing.
     */
    @Override
    public void deleteById(final String parent) {
        __db.X();
        // The statement obtained here from a() is passed back to f() in finally, after d0(), so
        // that call happens on every path.
        final n7.k_2 _stmt = __preparedStmtOfDeleteKnownDirs.a();
        int _argIndex = 1;
        if (parent == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, parent);
        }
        // Binding happens before Y(), so only the execution sits inside the try.
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            // Runs last, after d0(), even when execution threw.
            __preparedStmtOfDeleteKnownDirs.f(_stmt);
        }
    }

    /**
     * Clears the files table. Afterwards every reader here sees no rows until new inserts arrive.
     */
    @Override
    public void deleteFileList() {
        __db.X();
        // No arguments to bind, so the statement goes straight to execution.
        final n7.k_2 _stmt = __preparedStmtOfDeleteFileList.a();
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfDeleteFileList.f(_stmt);
        }
    }

    /**
     * Rewrites fourteen columns of the row with remoteId id, binding arguments in placeholder
     * order with id last at 15. account, lastSyncDate, mimeType, localPath, publicLink, isOffline
     * and isFolder keep their values. If no row has that id, nothing changes and no error is
     * raised.
     */
    @Override
    public void updateFileShare(final long id, final String fileName, final String parent,
                                final boolean favorite, final String permissions, final long createdDate, final long modifiedDate,
                                final String etag, final long size, final boolean shareByLink, final boolean sharebyUser,
                                final boolean commentsUnread, final boolean hasPassword, final long expirationShare,
                                final long orderShared) {
        __db.X();
        // Obtained before binding and handed back through f() in finally.
        final n7.k_2 _stmt = __preparedStmtOfUpdateFileShare.a();
        int _argIndex = 1;
        if (fileName == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, fileName);
        }
        _argIndex = 2;
        if (parent == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, parent);
        }
        _argIndex = 3;
        // favorite becomes 1 or 0 in the favorite column, which the readers restore through
        // setAvailable.
        _stmt.O(_argIndex, favorite ? 1L : 0L);
        _argIndex = 4;
        if (permissions == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, permissions);
        }
        _argIndex = 5;
        _stmt.O(_argIndex, createdDate);
        _argIndex = 6;
        _stmt.O(_argIndex, modifiedDate);
        _argIndex = 7;
        if (etag == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, etag);
        }
        // size at 8, then shareByLink, sharebyUser, commentsUnread and hasPassword at 9 to 12 as 1
        // or 0.
        _argIndex = 8;
        _stmt.O(_argIndex, size);
        _argIndex = 9;
        _stmt.O(_argIndex, shareByLink ? 1L : 0L);
        _argIndex = 10;
        _stmt.O(_argIndex, sharebyUser ? 1L : 0L);
        _argIndex = 11;
        _stmt.O(_argIndex, commentsUnread ? 1L : 0L);
        _argIndex = 12;
        _stmt.O(_argIndex, hasPassword ? 1L : 0L);
        // expirationShare and orderShared are longs at 13 and 14.
        _argIndex = 13;
        _stmt.O(_argIndex, expirationShare);
        _argIndex = 14;
        _stmt.O(_argIndex, orderShared);
        // id fills the WHERE placeholder. Binding it at any other index would shift every later
        // value and target a different row or none.
        _argIndex = 15;
        _stmt.O(_argIndex, id);
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfUpdateFileShare.f(_stmt);
        }
    }

    /**
     * Same as updateFileShare minus the shareByLink, sharebyUser and orderShared columns, so those
     * keep their stored values. id binds at 12.
     */
    @Override
    public void updateFileSize(long id,String fileName, String parent, boolean favorite,
                               String permissions, long createdDate, long modifiedDate, String etag,
                               long size, boolean commentsUnread, boolean hasPassword, long expirationShare) {
        __db.X();
        final n7.k_2 _stmt = __preparedStmtOfUpdateFileSize.a();
        int _argIndex = 1;
        if (fileName == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, fileName);
        }
        _argIndex = 2;
        if (parent == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, parent);
        }
        _argIndex = 3;
        _stmt.O(_argIndex, favorite ? 1L : 0L);
        _argIndex = 4;
        if (permissions == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, permissions);
        }
        _argIndex = 5;
        _stmt.O(_argIndex, createdDate);
        _argIndex = 6;
        _stmt.O(_argIndex, modifiedDate);
        _argIndex = 7;
        if (etag == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, etag);
        }
        _argIndex = 8;
        _stmt.O(_argIndex, size);
        // commentsUnread and hasPassword sit at 9 and 10 here, two places earlier than in
        // updateFileShare, because the share flags are absent.
        _argIndex = 9;
        _stmt.O(_argIndex, commentsUnread ? 1L : 0L);
        _argIndex = 10;
        _stmt.O(_argIndex, hasPassword ? 1L : 0L);
        _argIndex = 11;
        _stmt.O(_argIndex, expirationShare);
        _argIndex = 12;
        // The twelfth and last placeholder is the WHERE remoteId.
        _stmt.O(_argIndex, id);
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfUpdateFileSize.f(_stmt);
        }
    }

    /**
     * Removes the row with this remoteId; an unknown id deletes nothing.
     */
    @Override
    public void deleteFile(final long id) {
        __db.X();
        final n7.k_2 _stmt = __preparedStmtOfDeleteFile.a();
        int _argIndex = 1;
        // A primitive long, so there is no null branch.
        _stmt.O(_argIndex, id);
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfDeleteFile.f(_stmt);
        }
    }

    /**
     * Keeps the row but sets isOffline to 0 and localPath to ''. That takes it out of getAllShares
     * and the getReleaseInfo totals.
     */
    @Override
    public void setFileDeleted(final long id) {
        __db.X();
        final n7.k_2 _stmt = __preparedStmtOfSetFileDeleted.a();
        int _argIndex = 1;
        // The only parameter is the WHERE id; the new values are literals in the SQL.
        _stmt.O(_argIndex, id);
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfSetFileDeleted.f(_stmt);
        }
    }

    /**
     * Moves rows from oldPath to newPath and sets isOffline. A null oldPath binds NULL, and
     * localPath = NULL matches nothing, so no row is updated; a null newPath stores NULL.
     */
    @Override
    public void updateFileAfterUpload(final String newPath, final boolean isOffline, final String oldPath) {
        __db.X();
        final n7.k_2 _stmt = __preparedStmtOfUpdateFileAfterUpload.a();
        int _argIndex = 1;
        // newPath fills the SET clause first, before the flag and the WHERE value.
        if (newPath == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, newPath);
        }
        _argIndex = 2;
        // isOffline is stored as 1 or 0 and read back through setHasPreview.
        _stmt.O(_argIndex, isOffline ? 1L : 0L);
        _argIndex = 3;
        // oldPath is the WHERE value. Every row holding exactly this path changes, including
        // several rows at once.
        if (oldPath == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.K(_argIndex, oldPath);
        }
        __db.Y();
        try {
            _stmt.j();
            __db.x0();
        } finally {
            __db.d0();
            __preparedStmtOfUpdateFileAfterUpload.f(_stmt);
        }
    }

    /**
     * Like queryFlowable, but for OCFile rows through the tolerant converter, with Files as the
     * table name.
     */
    @NonNull
    @Override
    public oj.h_2 getFlowable(@NonNull final n7.j_2 query) {
        // The caller's query is captured once and reused on each call(); it is never released
        // here.
        return androidx.room.e_2.a(__db, false, new String[]{"Files"}, new Callable<List<OCFile>>() {
            @Override
            @NonNull
            public List<OCFile> call() throws Exception {
                // A new cursor per call(), closed in finally.
                final Cursor _cursor = l7.c_2.b(__db, query, false, null);
                try {
                    // Empty list, not null, when the query matches nothing.
                    final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OCFile _item;
                        _item = __entityCursorConverter_comOwncloudAndroidDataDbRoomModelOCFile(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

        });
    }

    /**
     * Builds the id query once and returns an object whose call() runs it. Each run yields the
     * matching rows as a list, empty when the id is unknown. The table name passed is lowercase
     * files.
     */
    @Override
    @NonNull
    public oj.h_2 getFileFlowableById(final long remoteId) {
        final String _sql = "SELECT * FROM files WHERE remoteId=?";
        // The statement outlives any single call(). It is bound here once and released in the
        // callable's finalize(), so call() closes only its cursor.
        final a0_2 _statement = a0_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.O(_argIndex, remoteId);
        // The id is already bound, so every call() reads the same remoteId.
        return androidx.room.e_2.a(__db, false, new String[]{"files"}, new Callable<List<OCFile>>() {
            @Override
            @Nullable
            public List<OCFile> call() throws Exception {
                // The same statement object is reused for every cursor opened here.
                final Cursor _cursor = l7.c_2.b(__db, _statement, false, null);
                try {
                    // Indexes are resolved on every call() because each call opens a new cursor;
                    // they are used without a -1 check.
                    final int _cursorIndexOfRemoteId = l7.b_2.e(_cursor, "remoteId");
                    final int _cursorIndexOfAccount = l7.b_2.e(_cursor, "account");
                    final int _cursorIndexOfName = l7.b_2.e(_cursor, "name");
                    final int _cursorIndexOfParent = l7.b_2.e(_cursor, "parent");
                    final int _cursorIndexOfCreatedDate = l7.b_2.e(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = l7.b_2.e(_cursor, "modifiedDate");
                    final int _cursorIndexOfLastSyncDate = l7.b_2.e(_cursor, "lastSyncDate");
                    final int _cursorIndexOfMimeType = l7.b_2.e(_cursor, "mimeType");
                    final int _cursorIndexOfSize = l7.b_2.e(_cursor, "size");
                    final int _cursorIndexOfLocalPath = l7.b_2.e(_cursor, "localPath");
                    final int _cursorIndexOfEtag = l7.b_2.e(_cursor, "etag");
                    final int _cursorIndexOfFavorite = l7.b_2.e(_cursor, "favorite");
                    final int _cursorIndexOfShareByLink = l7.b_2.e(_cursor, "shareByLink");
                    final int _cursorIndexOfPublicLink = l7.b_2.e(_cursor, "publicLink");
                    final int _cursorIndexOfPermissions = l7.b_2.e(_cursor, "permissions");
                    final int _cursorIndexOfIsOffline = l7.b_2.e(_cursor, "isOffline");
                    final int _cursorIndexOfShareByUser = l7.b_2.e(_cursor, "shareByUser");
                    final int _cursorIndexOfIsFolder = l7.b_2.e(_cursor, "isFolder");
                    final int _cursorIndexOfCommentsUnread = l7.b_2.e(_cursor, "commentsUnread");
                    final int _cursorIndexOfHasPassword = l7.b_2.e(_cursor, "hasPassword");

                    final int _cursorIndexOfExpirationShare = l7.b_2.e(_cursor, "expirationShare");
                    final int _cursorIndexOfOrderShared = l7.b_2.e(_cursor, "orderShared");

                    // Sized to the row count of this run.
                    final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());

                    // Usually zero or one row for a single id, but every matching row is
                    // collected.
                    while (_cursor.moveToNext()) {
                        final OCFile _item;
                        _item = new OCFile();
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        _item.setLocalId(_tmpRemoteId);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setEtag(_tmpAccount);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setFileName(_tmpName);
                        final String _tmpParent;
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getString(_cursorIndexOfParent);
                        }
                        _item.setParentPath(_tmpParent);
                        final long _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        _item.setLength(_tmpCreatedDate);
                        final long _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                        _item.setModifiedTime(_tmpModifiedDate);
                        final long _tmpLastSyncDate;
                        _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                        _item.setUpdateTime(_tmpLastSyncDate);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item.setMimeType(_tmpMimeType);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setLastUsed(_tmpSize);
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        _item.setStoragePath(_tmpLocalPath);
                        final String _tmpEtag;
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _tmpEtag = null;
                        } else {
                            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                        }
                        _item.setPermissions(_tmpEtag);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        _item.setAvailable(_tmpFavorite);
                        final boolean _tmpShareByLink;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                        _tmpShareByLink = _tmp_1 != 0;
                        _item.setFavorite(_tmpShareByLink);
                        final String _tmpPublicLink;
                        if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                            _tmpPublicLink = null;
                        } else {
                            _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                        }
                        _item.setOwnerId(_tmpPublicLink);
                        final String _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmpPermissions = null;
                        } else {
                            _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setSharePermissions(_tmpPermissions);
                        final boolean _tmpIsOffline;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                        _tmpIsOffline = _tmp_2 != 0;
                        _item.setHasPreview(_tmpIsOffline);
                        final boolean _tmpShareByUser;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                        _tmpShareByUser = _tmp_3 != 0;
                        _item.setSynced(_tmpShareByUser);
                        final boolean _tmpIsFolder;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_4 != 0;
                        _item.setFolder(_tmpIsFolder);
                        final boolean _tmpCommentsUnread;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                        _tmpCommentsUnread = _tmp_5 != 0;
                        _item.setEncrypted(_tmpCommentsUnread);
                        final boolean _tmpHasPassword;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHasPassword);
                        _tmpHasPassword = _tmp_6 != 0;
                        _item.setDirty(_tmpHasPassword);

                        final long _tmpExpirationShare;
                        _tmpExpirationShare = _cursor.getLong(_cursorIndexOfExpirationShare);
                        _item.setLastAccessTime(_tmpExpirationShare);
                        final long _tmpOrderShared;
                        _tmpOrderShared = _cursor.getLong(_cursorIndexOfOrderShared);
                        _item.setUsedSpace(_tmpOrderShared);

                        // Rows are appended in cursor order.
                        _result.add(_item);
                    }

                    // The list replaces any earlier result; nothing is cached between calls.
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement must survive for later calls.
                    _cursor.close();
                }
            }

            // Releases the shared statement when the callable is finalized. call() must not
            // release it, because call() could be invoked again with the same statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public oj.h_2 queryFlowableList(@NonNull final n7.j_2 query) {
        // Maps each row of the caller's query to an ExpiringFile holding an expirationDate and an
        // embedded OCFile. Both FileWithExpiration and Files are named as tables.
        return androidx.room.e_2.a(__db, false, new String[]{"FileWithExpiration", "Files"}, new Callable<List<ExpiringFile>>() {
            @Override
            @NonNull
            public List<ExpiringFile> call() throws Exception {
                // A fresh cursor per call(); the caller's query is reused and never released here.
                final Cursor _cursor = l7.c_2.b(__db, query, false, null);
                try {
                    // These indexes come from a different lookup call than the fixed readers and
                    // are compared with -1 below, so any column may be missing from the
                    // projection.
                    final int _cursorIndexOfExpirationDate = l7.b_2.d(_cursor, "expirationDate");
                    final int _cursorIndexOfRemoteId = l7.b_2.d(_cursor, "remoteId");
                    final int _cursorIndexOfAccount = l7.b_2.d(_cursor, "account");
                    final int _cursorIndexOfName = l7.b_2.d(_cursor, "name");
                    final int _cursorIndexOfParent = l7.b_2.d(_cursor, "parent");
                    final int _cursorIndexOfCreatedDate = l7.b_2.d(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = l7.b_2.d(_cursor, "modifiedDate");
                    final int _cursorIndexOfLastSyncDate = l7.b_2.d(_cursor, "lastSyncDate");
                    final int _cursorIndexOfMimeType = l7.b_2.d(_cursor, "mimeType");
                    final int _cursorIndexOfSize = l7.b_2.d(_cursor, "size");
                    final int _cursorIndexOfLocalPath = l7.b_2.d(_cursor, "localPath");
                    final int _cursorIndexOfEtag = l7.b_2.d(_cursor, "etag");
                    final int _cursorIndexOfFavorite = l7.b_2.d(_cursor, "favorite");
                    final int _cursorIndexOfShareByLink = l7.b_2.d(_cursor, "shareByLink");
                    final int _cursorIndexOfPublicLink = l7.b_2.d(_cursor, "publicLink");
                    final int _cursorIndexOfPermissions = l7.b_2.d(_cursor, "permissions");
                    final int _cursorIndexOfIsOffline = l7.b_2.d(_cursor, "isOffline");
                    final int _cursorIndexOfShareByUser = l7.b_2.d(_cursor, "shareByUser");
                    final int _cursorIndexOfIsFolder = l7.b_2.d(_cursor, "isFolder");
                    final int _cursorIndexOfCommentsUnread = l7.b_2.d(_cursor, "commentsUnread");
                    final int _cursorIndexOfHasPassword = l7.b_2.d(_cursor, "hasPassword");

                    final int _cursorIndexOfExpirationShare = l7.b_2.d(_cursor, "expirationShare");
                    final int _cursorIndexOfOrderShared = l7.b_2.d(_cursor, "orderShared");

                    // One ExpiringFile per row, even for rows without a file.
                    final List<ExpiringFile> _result = new ArrayList<ExpiringFile>(_cursor.getCount());

                    // Per row: decide whether the embedded file exists, fill it from whichever
                    // columns are present, then wrap it.
                    while (_cursor.moveToNext()) {
                        final OCFile _item_1;
                        // The embedded file is null when none of its columns hold a value.
                        if (((_cursorIndexOfRemoteId == -1 || _cursor.isNull(_cursorIndexOfRemoteId)) && (_cursorIndexOfAccount == -1 || _cursor.isNull(_cursorIndexOfAccount)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfParent == -1 || _cursor.isNull(_cursorIndexOfParent)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfModifiedDate == -1 || _cursor.isNull(_cursorIndexOfModifiedDate)) && (_cursorIndexOfLastSyncDate == -1 || _cursor.isNull(_cursorIndexOfLastSyncDate)) && (_cursorIndexOfMimeType == -1 || _cursor.isNull(_cursorIndexOfMimeType)) && (_cursorIndexOfSize == -1 || _cursor.isNull(_cursorIndexOfSize)) && (_cursorIndexOfLocalPath == -1 || _cursor.isNull(_cursorIndexOfLocalPath)) && (_cursorIndexOfEtag == -1 || _cursor.isNull(_cursorIndexOfEtag)) && (_cursorIndexOfFavorite == -1 || _cursor.isNull(_cursorIndexOfFavorite)) && (_cursorIndexOfShareByLink == -1 || _cursor.isNull(_cursorIndexOfShareByLink)) && (_cursorIndexOfPublicLink == -1 || _cursor.isNull(_cursorIndexOfPublicLink)) && (_cursorIndexOfPermissions == -1 || _cursor.isNull(_cursorIndexOfPermissions)) && (_cursorIndexOfIsOffline == -1 || _cursor.isNull(_cursorIndexOfIsOffline)) && (_cursorIndexOfShareByUser == -1 || _cursor.isNull(_cursorIndexOfShareByUser)) && (_cursorIndexOfIsFolder == -1 || _cursor.isNull(_cursorIndexOfIsFolder)) && (_cursorIndexOfCommentsUnread == -1 || _cursor.isNull(_cursorIndexOfCommentsUnread)) && (_cursorIndexOfHasPassword == -1 || _cursor.isNull(_cursorIndexOfHasPassword)) && (_cursorIndexOfExpirationShare == -1 || _cursor.isNull(_cursorIndexOfExpirationShare)) && (_cursorIndexOfOrderShared == -1 || _cursor.isNull(_cursorIndexOfOrderShared)))) {
                            // With no file columns present, or all of them NULL, the wrapper later
                            // receives null.
                            _item_1 = null;
                        } else {
                            // At least one file column is non-NULL here. Present columns are
                            // copied with the same setters as the other readers, and absent ones
                            // keep their initial values.
                            _item_1 = new OCFile();
                            if (_cursorIndexOfRemoteId != -1) {
                                final long _tmpRemoteId_1;
                                _tmpRemoteId_1 = _cursor.getLong(_cursorIndexOfRemoteId);
                                _item_1.setLocalId(_tmpRemoteId_1);
                            }
                            if (_cursorIndexOfAccount != -1) {
                                final String _tmpAccount_1;
                                if (_cursor.isNull(_cursorIndexOfAccount)) {
                                    _tmpAccount_1 = null;
                                } else {
                                    _tmpAccount_1 = _cursor.getString(_cursorIndexOfAccount);
                                }
                                // account again goes to setEtag, matching the table readers.
                                _item_1.setEtag(_tmpAccount_1);
                            }
                            if (_cursorIndexOfName != -1) {
                                final String _tmpName_1;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName_1 = null;
                                } else {
                                    _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                                }
                                _item_1.setFileName(_tmpName_1);
                            }
                            if (_cursorIndexOfParent != -1) {
                                final String _tmpParent_1;
                                if (_cursor.isNull(_cursorIndexOfParent)) {
                                    _tmpParent_1 = null;
                                } else {
                                    _tmpParent_1 = _cursor.getString(_cursorIndexOfParent);
                                }
                                _item_1.setParentPath(_tmpParent_1);
                            }
                            if (_cursorIndexOfCreatedDate != -1) {
                                final long _tmpCreatedDate_1;
                                _tmpCreatedDate_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                                _item_1.setLength(_tmpCreatedDate_1);
                            }
                            if (_cursorIndexOfModifiedDate != -1) {
                                final long _tmpModifiedDate_1;
                                _tmpModifiedDate_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                                _item_1.setModifiedTime(_tmpModifiedDate_1);
                            }
                            if (_cursorIndexOfLastSyncDate != -1) {
                                final long _tmpLastSyncDate_1;
                                _tmpLastSyncDate_1 = _cursor.getLong(_cursorIndexOfLastSyncDate);
                                _item_1.setUpdateTime(_tmpLastSyncDate_1);
                            }
                            if (_cursorIndexOfMimeType != -1) {
                                final String _tmpMimeType_1;
                                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                                    _tmpMimeType_1 = null;
                                } else {
                                    _tmpMimeType_1 = _cursor.getString(_cursorIndexOfMimeType);
                                }
                                _item_1.setMimeType(_tmpMimeType_1);
                            }
                            if (_cursorIndexOfSize != -1) {
                                final long _tmpSize_1;
                                _tmpSize_1 = _cursor.getLong(_cursorIndexOfSize);
                                // size again goes to setLastUsed.
                                _item_1.setLastUsed(_tmpSize_1);
                            }
                            if (_cursorIndexOfLocalPath != -1) {
                                final String _tmpLocalPath_1;
                                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                                    _tmpLocalPath_1 = null;
                                } else {
                                    _tmpLocalPath_1 = _cursor.getString(_cursorIndexOfLocalPath);
                                }
                                _item_1.setStoragePath(_tmpLocalPath_1);
                            }
                            if (_cursorIndexOfEtag != -1) {
                                final String _tmpEtag_1;
                                if (_cursor.isNull(_cursorIndexOfEtag)) {
                                    _tmpEtag_1 = null;
                                } else {
                                    _tmpEtag_1 = _cursor.getString(_cursorIndexOfEtag);
                                }
                                _item_1.setPermissions(_tmpEtag_1);
                            }
                            if (_cursorIndexOfFavorite != -1) {
                                final boolean _tmpFavorite_1;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(_cursorIndexOfFavorite);
                                _tmpFavorite_1 = _tmp_7 != 0;
                                // Boolean flags use the same non-zero-is-true rule as every other
                                // reader.
                                _item_1.setAvailable(_tmpFavorite_1);
                            }
                            if (_cursorIndexOfShareByLink != -1) {
                                final boolean _tmpShareByLink_1;
                                final int _tmp_8;
                                _tmp_8 = _cursor.getInt(_cursorIndexOfShareByLink);
                                _tmpShareByLink_1 = _tmp_8 != 0;
                                _item_1.setFavorite(_tmpShareByLink_1);
                            }
                            if (_cursorIndexOfPublicLink != -1) {
                                final String _tmpPublicLink_1;
                                if (_cursor.isNull(_cursorIndexOfPublicLink)) {
                                    _tmpPublicLink_1 = null;
                                } else {
                                    _tmpPublicLink_1 = _cursor.getString(_cursorIndexOfPublicLink);
                                }
                                _item_1.setOwnerId(_tmpPublicLink_1);
                            }
                            if (_cursorIndexOfPermissions != -1) {
                                final String _tmpPermissions_1;
                                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                                    _tmpPermissions_1 = null;
                                } else {
                                    _tmpPermissions_1 = _cursor.getString(_cursorIndexOfPermissions);
                                }
                                _item_1.setSharePermissions(_tmpPermissions_1);
                            }
                            if (_cursorIndexOfIsOffline != -1) {
                                final boolean _tmpIsOffline_1;
                                final int _tmp_9;
                                _tmp_9 = _cursor.getInt(_cursorIndexOfIsOffline);
                                _tmpIsOffline_1 = _tmp_9 != 0;
                                _item_1.setHasPreview(_tmpIsOffline_1);
                            }
                            if (_cursorIndexOfShareByUser != -1) {
                                final boolean _tmpShareByUser_1;
                                final int _tmp_10;
                                _tmp_10 = _cursor.getInt(_cursorIndexOfShareByUser);
                                _tmpShareByUser_1 = _tmp_10 != 0;
                                _item_1.setSynced(_tmpShareByUser_1);
                            }
                            if (_cursorIndexOfIsFolder != -1) {
                                final boolean _tmpIsFolder_1;
                                final int _tmp_11;
                                _tmp_11 = _cursor.getInt(_cursorIndexOfIsFolder);
                                _tmpIsFolder_1 = _tmp_11 != 0;
                                _item_1.setFolder(_tmpIsFolder_1);
                            }
                            if (_cursorIndexOfCommentsUnread != -1) {
                                final boolean _tmpCommentsUnread_1;
                                final int _tmp_12;
                                _tmp_12 = _cursor.getInt(_cursorIndexOfCommentsUnread);
                                _tmpCommentsUnread_1 = _tmp_12 != 0;
                                _item_1.setEncrypted(_tmpCommentsUnread_1);
                            }
                            if (_cursorIndexOfHasPassword != -1) {
                                final boolean _tmpHasPassword_1;
                                final int _tmp_13;
                                _tmp_13 = _cursor.getInt(_cursorIndexOfHasPassword);
                                _tmpHasPassword_1 = _tmp_13 != 0;
                                _item_1.setDirty(_tmpHasPassword_1);
                            }
                            if (_cursorIndexOfExpirationShare != -1) {
                                final long _tmpExpirationShare_1;
                                _tmpExpirationShare_1 = _cursor.getLong(_cursorIndexOfExpirationShare);
                                _item_1.setLastAccessTime(_tmpExpirationShare_1);
                            }
                            if (_cursorIndexOfOrderShared != -1) {
                                final long _tmpOrderShared_1;
                                _tmpOrderShared_1 = _cursor.getLong(_cursorIndexOfOrderShared);
                                _item_1.setUsedSpace(_tmpOrderShared_1);
                            }
                        }
                        // The wrapper is built after the file so it can take the finished object,
                        // or null.
                        final ExpiringFile _item_2;
                        // Created on every row even when the file is null. Example: a row whose
                        // file columns are all NULL and whose expirationDate is 500 yields an
                        // ExpiringFile with date 500 and a null file.
                        _item_2 = new ExpiringFile();
                        // expirationDate is applied only if the projection includes it; otherwise
                        // the wrapper keeps its initial value.
                        if (_cursorIndexOfExpirationDate != -1) {
                            final long _tmpExpirationDate;
                            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                            _item_2.setExpirationDate(_tmpExpirationDate);
                        }

                        // Receives null for an all-NULL row, so consumers of the list must handle
                        // a missing file.
                        _item_2.setFile(_item_1);

                        _result.add(_item_2);
                    }
                    // The list holds every row of the query in cursor order.
                    return _result;
                } finally {
                    // Closed on every path, including when a row fails to read.
                    _cursor.close();
                }
            }


        });
    }

}
