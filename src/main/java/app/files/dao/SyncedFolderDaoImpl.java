/*
 * Stores RemoteItem objects as rows of the SyncedFolder table through Room statements compiled
 * once in the constructor. The three list reads use the same cursor-to-object mapping: localPath,
 * remotePath and account fill name, path and mimeType, enabled becomes the favorite flag, and
 * lastSync becomes the modified time. Writes run in a transaction that commits only if no
 * exception is thrown, and shared statements are acquired and released around each use. getAllFlow
 * keeps its query for the Flowable's lifetime and re-runs it after each change to the table.
 */
package app.files.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.model.RemoteItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SyncedFolderDaoImpl implements SyncedFolderDao {
	/**
	 * Supplies transactions, the query pool and table-change tracking to every statement in this
	 * class.
	 */
	public final RoomDatabase __db;
	public final EntityInsertionAdapter<RemoteItem> __insertAdapterOfSyncedFolder;

	public final EntityDeletionOrUpdateAdapter<RemoteItem> __deletionAdapterOfSyncedFolder;

	public final EntityDeletionOrUpdateAdapter<RemoteItem> __updateAdapterOfSyncedFolder;

	/**
	 * A single compiled UPDATE that is reused, so callers must acquire and release it around each
	 * run.
	 */
	public final SharedSQLiteStatement __preparedStmtOfSetAllEnabled;

	public SyncedFolderDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertAdapterOfSyncedFolder = new EntityInsertionAdapter<RemoteItem>(__db) {
			@Override
			public String createQuery() {
				// nullif makes a rowId of 0 reach the table as NULL, so the key is chosen by the
				// table. OR IGNORE drops a conflicting row silently, and insertAndReturnId then
				// reports -1.
				return "INSERT OR IGNORE INTO `SyncedFolder` (`id`,`localPath`,`remotePath`,`account`,`enabled`,`lastSync`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement _stmt, RemoteItem value) {
				// Bind order must match the placeholders: rowId to id, name to localPath, path to
				// remotePath, mimeType to account, favorite to enabled, modifiedTime to lastSync.
				_stmt.bindLong(1, value.getRowId());
				// Android's bindString rejects null, so missing strings go through bindNull.
				if (value.getName() == null) {
					_stmt.bindNull(2);
				} else {
					_stmt.bindString(2, value.getName());
				}
				if (value.getPath() == null) {
					_stmt.bindNull(3);
				} else {
					_stmt.bindString(3, value.getPath());
				}
				if (value.getMimeType() == null) {
					_stmt.bindNull(4);
				} else {
					_stmt.bindString(4, value.getMimeType());
				}
				// SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with
				// != 0.
				_stmt.bindLong(5, value.isFavorite() ? 1L : 0L);
				_stmt.bindLong(6, value.getModifiedTime());
			}
		};
		this.__deletionAdapterOfSyncedFolder = new EntityDeletionOrUpdateAdapter<RemoteItem>(__db) {
			@Override
			public String createQuery() {
				// Only the rowId of the passed object is used to find the row.
				return "DELETE FROM `SyncedFolder` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement _stmt, RemoteItem value) {
				_stmt.bindLong(1, value.getRowId());
			}
		};
		this.__updateAdapterOfSyncedFolder = new EntityDeletionOrUpdateAdapter<RemoteItem>(__db) {
			@Override
			public String createQuery() {
				// OR IGNORE turns a constraint conflict into a silent no-op.
				return "UPDATE OR IGNORE `SyncedFolder` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`enabled` = ?,`lastSync` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement _stmt, RemoteItem value) {
				// rowId is bound as both the new id and the WHERE key at 7, so an update never
				// moves a row to another key.
				_stmt.bindLong(1, value.getRowId());
				if (value.getName() == null) {
					_stmt.bindNull(2);
				} else {
					_stmt.bindString(2, value.getName());
				}
				if (value.getPath() == null) {
					_stmt.bindNull(3);
				} else {
					_stmt.bindString(3, value.getPath());
				}
				if (value.getMimeType() == null) {
					_stmt.bindNull(4);
				} else {
					_stmt.bindString(4, value.getMimeType());
				}
				_stmt.bindLong(5, value.isFavorite() ? 1L : 0L);
				_stmt.bindLong(6, value.getModifiedTime());
				_stmt.bindLong(7, value.getRowId());
			}
		};
		// Created but never kept or used
		new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String query = "DELETE FROM syncedfolder";
				return query;
			}
		};
		this.__preparedStmtOfSetAllEnabled = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// No WHERE clause: setAllEnabled(false) switches every folder off and resets
				// lastSync to 0 on all of them at once.
				String query = "UPDATE syncedfolder SET enabled = ?, lastSync = 0";
				return query;
			}
		};
	}

	@Override
	public List<RemoteItem> getAll() {
		// The pooled query has no arguments and is released in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM syncedfolder", 0);
		this.__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			// Throws if a column is missing from the table, which guards the positional mapping
			// below.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
			int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
			int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
			int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
			int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
			final List<RemoteItem> _result = new ArrayList<RemoteItem>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final RemoteItem _item;
				_item = new RemoteItem();
				_item.setRowId(_cursor.getLong(_cursorIndexOfId));
				_item.setName(_cursor.getString(_cursorIndexOfLocalPath));
				_item.setPath(_cursor.getString(_cursorIndexOfRemotePath));
				_item.setMimeType(_cursor.getString(_cursorIndexOfAccount));
				// Any nonzero stored value counts as true, not just 1.
				_item.setFavorite(_cursor.getInt(_cursorIndexOfEnabled) != 0);
				_item.setModifiedTime(_cursor.getLong(_cursorIndexOfLastSync));
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<RemoteItem> getEnabled() {
		// SQLite treats a bare column as a condition, so rows whose enabled is 0 or NULL are left
		// out and any other value is kept.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM syncedfolder WHERE enabled ", 0);
		this.__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
			int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
			int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
			int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
			int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
			final List<RemoteItem> _result = new ArrayList<RemoteItem>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final RemoteItem _item;
				_item = new RemoteItem();
				_item.setRowId(_cursor.getLong(_cursorIndexOfId));
				_item.setName(_cursor.getString(_cursorIndexOfLocalPath));
				_item.setPath(_cursor.getString(_cursorIndexOfRemotePath));
				_item.setMimeType(_cursor.getString(_cursorIndexOfAccount));
				_item.setFavorite(_cursor.getInt(_cursorIndexOfEnabled) != 0);
				_item.setModifiedTime(_cursor.getLong(_cursorIndexOfLastSync));
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public Flowable<List<RemoteItem>> getAllFlow() {
		// Released only in finalize below, because the Flowable re-runs this query on each
		// emission.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM syncedfolder ", 0);
		// Emits the current list on subscription and again whenever Room sees a write to
		// syncedfolder.
		return RxRoom.createFlowable(this.__db, false, new String[]{"syncedfolder"}, new Callable<List<RemoteItem>>() {
			@Override
			public List<RemoteItem> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
					final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
					final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
					final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
					final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
					// An empty table gives an empty list, not null.
					final List<RemoteItem> _result = new ArrayList<RemoteItem>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final RemoteItem _item;
						_item = new RemoteItem();
						_item.setRowId(_cursor.getLong(_cursorIndexOfId));
						_item.setName(_cursor.getString(_cursorIndexOfLocalPath));
						_item.setPath(_cursor.getString(_cursorIndexOfRemotePath));
						_item.setMimeType(_cursor.getString(_cursorIndexOfAccount));
						_item.setFavorite(_cursor.getInt(_cursorIndexOfEnabled) != 0);
						_item.setModifiedTime(_cursor.getLong(_cursorIndexOfLastSync));
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// Runs once the Callable is garbage collected, returning the held query to Room's
			// pool.
			@Override
			public void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public void delete(RemoteItem folder) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			this.__deletionAdapterOfSyncedFolder.handle(folder);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override
	public void update(RemoteItem folder) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			this.__updateAdapterOfSyncedFolder.handle(folder);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override
	public void setAllEnabled(boolean value) {
		this.__db.assertNotSuspendingTransaction();
		// The value is bound before the transaction starts; the release in finally returns the
		// shared statement even if the update throws.
		final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetAllEnabled.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, value ? 1L : 0L);
		this.__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfSetAllEnabled.release(_stmt);
		}
	}

	@Override
	public long insert(RemoteItem folder) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			// Returns the new row's id, which is generated when rowId was 0, or -1 when OR IGNORE
			// skipped the row; the id is read before commit but returned only after endTransaction
			// succeeds.
			long _result = this.__insertAdapterOfSyncedFolder.insertAndReturnId(folder);
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
		}
	}
}
