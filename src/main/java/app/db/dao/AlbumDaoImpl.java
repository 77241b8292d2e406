package app.db.dao;

import androidx.room.RxRoom;
import android.database.Cursor;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the albums table. Every write goes through a prepared-statement adapter, and both
 * readers map rows in the same column-to-constructor order.
 */
public final class AlbumDaoImpl extends AlbumSynchronizer {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter __insertIgnoreAdapterOfClaroAlbum;
   public final EntityInsertionAdapter __insertOrReplaceAdapterOfClaroAlbum;
   public final EntityDeletionOrUpdateAdapter __deletionAdapterOfClaroAlbum;
   public final EntityDeletionOrUpdateAdapter __updateAdapterOfClaroAlbum;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public AlbumDaoImpl(RoomDatabase __db) {
      this.__db = __db;
        this.__insertIgnoreAdapterOfClaroAlbum = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
                // failing the statement.
                return "INSERT OR IGNORE INTO `albums` (`albumId`,`albumElements`,`albumThumbnail`,`albumName`,`albumDecorName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            // Placeholders 1 to 5 follow the column list in the SQL. Reordering either side
            // silently writes values into the wrong columns. albumElements takes getCount().
            public void bindValues(SupportSQLiteStatement statement, ClaroAlbum entity) {

                statement.bindLong(1, entity.getAlbumId());

                statement.bindLong(2, entity.getCount());
                // Null fields go through Y rather than K, so K only ever receives non-null
                // strings.
                if(entity.getAlbumThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAlbumDecorName());
                }

            }

        };

        this.__insertOrReplaceAdapterOfClaroAlbum = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete a row that conflicts on a uniqueness constraint
                // and insert this one. This is what lets syncAlbums rewrite albums that are
                // already stored.
                return "INSERT OR REPLACE INTO `albums` (`albumId`,`albumElements`,`albumThumbnail`,`albumName`,`albumDecorName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            public void bindValues(SupportSQLiteStatement statement, ClaroAlbum entity) {

                statement.bindLong(1, entity.getAlbumId());

                statement.bindLong(2, entity.getCount());
                if(entity.getAlbumThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAlbumDecorName());
                }

            }

        };

      this.__deletionAdapterOfClaroAlbum = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Matches on albumId only; the other fields of the passed album play no part.
                return "DELETE FROM `albums` WHERE `albumId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindKey(statement, entity);
            }

            public void bindKey(SupportSQLiteStatement statement, ClaroAlbum entity) {

                statement.bindLong(1, entity.getAlbumId());

            }
        };


        this.__updateAdapterOfClaroAlbum = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip an update that would break a uniqueness constraint.
                return "UPDATE OR IGNORE `albums` SET `albumId` = ?,`albumElements` = ?,`albumThumbnail` = ?,`albumName` = ?,`albumDecorName` = ? WHERE `albumId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            public void bindValues(SupportSQLiteStatement statement, ClaroAlbum entity) {

                statement.bindLong(1, entity.getAlbumId());

                statement.bindLong(2, entity.getCount());
                if(entity.getAlbumThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAlbumDecorName());
                }

                // Placeholder 6 is the WHERE key. It comes from the same entity as placeholder 1,
                // so the row is matched and rewritten under its own albumId.
                statement.bindLong(6, entity.getAlbumId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM albums";
                return query;
            }
        };
   }

   @Override
   public void deleteAlbum(ClaroAlbum album) {
        // x0 is reached only when the delete did not throw; d0 runs either way.
        this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfClaroAlbum.handle(album);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

   @Override
   public io.reactivex.Flowable observeAlbums() {
      // The same query object serves every call() and is released only in finalize, so call() must
      // not release it. getAllAlbums instead releases its query after a single use.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM albums", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"albums"}, new Callable<List>() {
          @Override
          public List call() {
             // The cursor is closed in finally, so a failing row read still frees it.
             Cursor cursor = DBUtil.query(__db, query, false, null);

              List result;
              try {
                  int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                  int elementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumElements");
                  int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumThumbnail");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
                  int decorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumDecorName");
                  // Sized to the row count only to avoid regrowth. An empty table yields an empty
                  // list, never null.
                  ArrayList albums = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     long albumId = cursor.getLong(albumIdIndex);
                     int elements = cursor.getInt(elementsIndex);
                     String thumbnail;
                      String name;
                      String decorName;
                     if(cursor.isNull(thumbnailIndex)) {
                        thumbnail = null;
                     } else {
                        thumbnail = cursor.getString(thumbnailIndex);
                     }
                      if(cursor.isNull(nameIndex)) {
                          name = null;
                      } else {
                          name = cursor.getString(nameIndex);
                      }
                      if(cursor.isNull(decorNameIndex)) {
                          decorName = null;
                      } else {
                          decorName = cursor.getString(decorNameIndex);
                      }

                      // Argument order is id, elements, thumbnail, name, decor name. getAllAlbums
                      // uses the same mapping, and both must change together.
                      ClaroAlbum album = new ClaroAlbum(albumId, elements, thumbnail, name, decorName);
                     albums.add(album);
                  }

                  result = albums;
              } finally {
                  cursor.close();
              }
              return result;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

   @Override
   public void insertAlbums(List albums) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
          // The whole list is written in one call; x0 is skipped if any row throws.
          this.__insertOrReplaceAdapterOfClaroAlbum.insert(albums);
          this.__db.setTransactionSuccessful();
      } finally {
          this.__db.endTransaction();
      }

   }

    @Override
    public void syncAlbums(List albums) {
        // Wraps the base delete-then-insert sequence in one Y/x0/d0 bracket. x0 is reached only
        // when every delete and the insert finish without throwing; the nested writes open their
        // own brackets inside it.
        this.__db.beginTransaction();

        try {
            super.syncAlbums(albums);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List getAllAlbums() {
       final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM albums", 0);
       this.__db.assertNotSuspendingTransaction();
       Cursor cursor = DBUtil.query(this.__db, query, false, null);

       List result;
       try {
          int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
          int elementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumElements");
          int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumThumbnail");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
          int decorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumDecorName");
          ArrayList albums = new ArrayList(cursor.getCount());

          while(cursor.moveToNext()) {
             long albumId = cursor.getLong(albumIdIndex);
             int elements = cursor.getInt(elementsIndex);
             String thumbnail;
             String name;
             String decorName;
             if(cursor.isNull(thumbnailIndex)) {
                thumbnail = null;
             } else {
                 thumbnail = cursor.getString(thumbnailIndex);
             }
              if(cursor.isNull(nameIndex)) {
                  name = null;
              } else {
                  name = cursor.getString(nameIndex);
              }
              if(cursor.isNull(decorNameIndex)) {
                  decorName = null;
              } else {
                  decorName = cursor.getString(decorNameIndex);
              }

              // Same mapping and argument order as observeAlbums.
              ClaroAlbum album = new ClaroAlbum(albumId, elements, thumbnail, name, decorName);
             albums.add(album);
          }
          result = albums;
        } finally {
           cursor.close();
           // Released right after its single read, together with the cursor.
           query.release();
        }

        return result;
    }
}
