/*
 * Stores and reads ClaroAlbum rows in the `albums` table. The constructor builds five statement
 * objects around the shared __db: insert-or-ignore, insert-or-replace, delete-by-id,
 * update-or-ignore and delete-all. The public methods run these statements or read the table.
 * Every write method calls __db before a try block, runs the adapter's h inside it, calls x0 only
 * after h returns, and calls d0 in a finally block so it runs even when the write throws. Reads
 * map each cursor row to a new ClaroAlbum by column name. syncAlbums wraps the inherited
 * AlbumSynchronizer logic in one such try/finally, so its deletes and inserts share a single x0/d0
 * pair.
 */
package app.db.dao;

import android.database.Cursor;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import i7.a0_2;
import i7.d0_2;
import i7.p_2;
import i7.q_2;
import i7.x_2;

import l7.b_2;
import l7.c_2;

import n7.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlbumDaoImpl extends AlbumSynchronizer {
   /**
    * Passed to every adapter's constructor and used directly by every method below.
    */
   public final x_2 __db;
   /**
    * OR IGNORE in its SQL means that when an albumId already exists, the stored row is kept and
    * the new row is dropped.
    */
   public final q_2 __insertIgnoreAdapterOfClaroAlbum;
   /**
    * Used by insertAlbums. OR REPLACE in its SQL means an existing albumId has its stored row
    * replaced by the new values.
    */
   public final q_2 __insertOrReplaceAdapterOfClaroAlbum;
   /**
    * Its SQL matches on albumId alone, so only the entity's id affects which row is deleted.
    */
   public final p_2 __deletionAdapterOfClaroAlbum;
   /**
    * Its SQL has six placeholders: the five columns, then albumId again in the WHERE clause.
    */
   public final p_2 __updateAdapterOfClaroAlbum;
   /**
    * Its SQL has no WHERE clause, so it targets every row of albums.
    */
   public final d0_2 __preparedStmtOfDeleteAll;

   public AlbumDaoImpl(x_2 __db) {
      this.__db = __db;
        this.__insertIgnoreAdapterOfClaroAlbum = new q_2(__db) {
            @Override
            public String d() {
                return "INSERT OR IGNORE INTO `albums` (`albumId`,`albumElements`,`albumThumbnail`,`albumName`,`albumDecorName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, Object value) {
                // The value arrives as Object, so a non-ClaroAlbum value fails here with a
                // ClassCastException.
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            // Placeholders follow the SQL column list: 1 is albumId, 2 is albumElements (taken
            // from getCount), and 3 to 5 are the three strings. Each string goes through Y instead
            // of K when it is null.
            public void bindValues(k_2 statement, ClaroAlbum entity) {

                statement.O(1, entity.getAlbumId());

                statement.O(2, entity.getCount());
                if(entity.getAlbumThumbnail() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.Y(5);
                } else {
                    statement.K(5, entity.getAlbumDecorName());
                }

            }

        };

        this.__insertOrReplaceAdapterOfClaroAlbum = new q_2(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `albums` (`albumId`,`albumElements`,`albumThumbnail`,`albumName`,`albumDecorName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            public void bindValues(k_2 statement, ClaroAlbum entity) {

                statement.O(1, entity.getAlbumId());

                statement.O(2, entity.getCount());
                if(entity.getAlbumThumbnail() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.Y(5);
                } else {
                    statement.K(5, entity.getAlbumDecorName());
                }

            }

        };

      this.__deletionAdapterOfClaroAlbum = new p_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM `albums` WHERE `albumId` = ?";
            }

            @Override
            public void g(k_2 statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindKey(statement, entity);
            }

            public void bindKey(k_2 statement, ClaroAlbum entity) {

                // The DELETE has a single placeholder, so the id is the only value bound.
                statement.O(1, entity.getAlbumId());

            }
        };


        this.__updateAdapterOfClaroAlbum = new p_2(__db) {
            @Override
            public String d() {
                return "UPDATE OR IGNORE `albums` SET `albumId` = ?,`albumElements` = ?,`albumThumbnail` = ?,`albumName` = ?,`albumDecorName` = ? WHERE `albumId` = ?";
            }

            @Override
            public void g(k_2 statement, Object value) {
                ClaroAlbum entity = (ClaroAlbum) value;
                this.bindValues(statement, entity);
            }

            public void bindValues(k_2 statement, ClaroAlbum entity) {

                statement.O(1, entity.getAlbumId());

                statement.O(2, entity.getCount());
                if(entity.getAlbumThumbnail() == null) {
                    statement.Y(3);
                } else {
                    statement.K(3, entity.getAlbumThumbnail());
                }

                if(entity.getAlbumName() == null) {
                    statement.Y(4);
                } else {
                    statement.K(4, entity.getAlbumName());
                }


                if(entity.getAlbumDecorName() == null) {
                    statement.Y(5);
                } else {
                    statement.K(5, entity.getAlbumDecorName());
                }

                // Placeholder 6 is the WHERE albumId, bound to the same id as placeholder 1. For
                // id 7 this gives SET albumId = 7 … WHERE albumId = 7, so the id itself never
                // changes.
                statement.O(6, entity.getAlbumId());
            }
        };
        this.__preparedStmtOfDeleteAll = new d0_2(__db) {
            @Override
            public String d() {
                String query = "DELETE FROM albums";
                return query;
            }
        };
   }

   /**
    * Only the album's id is read by the delete adapter, so its other fields do not affect which
    * row goes.
    */
   @Override
   public void deleteAlbum(ClaroAlbum album) {
        this.__db.X();
      this.__db.Y();

        try {
            this.__deletionAdapterOfClaroAlbum.h(album);
            this.__db.x0();
        } finally {
            this.__db.d0();
        }
    }

   /**
    * Passes __db, the table name `albums` and a Callable to e_2.a and returns the result. Each
    * call of the Callable runs the full SELECT and builds a fresh list.
    */
   @Override
   public oj.h_2 observeAlbums() {
      // The query has zero arguments, hence the 0. The Callable keeps it and releases it only in
      // finalize, so it outlives single calls.
      final a0_2 query = a0_2.e("SELECT * FROM albums", 0);
        return androidx.room.e_2.a(this.__db, false, new String[]{"albums"}, new Callable<List>() {
          @Override
          public List call() {
             Cursor cursor = c_2.b(__db, query, false, null);

              List result;
              try {
                  // Column indexes are looked up by name on each call, so the mapping does not
                  // depend on the column order SELECT * returns.
                  int albumIdIndex = b_2.e(cursor, "albumId");
                  int elementsIndex = b_2.e(cursor, "albumElements");
                  int thumbnailIndex = b_2.e(cursor, "albumThumbnail");
                  int nameIndex = b_2.e(cursor, "albumName");
                  int decorNameIndex = b_2.e(cursor, "albumDecorName");
                  // The list is presized to the row count; an empty table yields an empty list,
                  // not null.
                  ArrayList albums = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     long albumId = cursor.getLong(albumIdIndex);
                     int elements = cursor.getInt(elementsIndex);
                     String thumbnail;
                      String name;
                      String decorName;
                     // A SQL NULL in a text column becomes a Java null.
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

                      // Constructor arguments follow the column order: id, element count,
                      // thumbnail, name, decor name.
                      ClaroAlbum album = new ClaroAlbum(albumId, elements, thumbnail, name, decorName);
                     albums.add(album);
                  }

                  result = albums;
              } finally {
                  // Closing in finally frees the cursor even if a getter or the ClaroAlbum
                  // constructor throws.
                  cursor.close();
              }
              return result;
            }

            @Override
            public void finalize() {
                // The query is released here, not after each call, because the Callable may run
                // many times.
                query.release();
            }
        });
    }

   /**
    * The whole list goes to a single h call, so if that call throws, x0 is skipped for the entire
    * batch.
    */
   @Override
   public void insertAlbums(List albums) {
      this.__db.X();
      this.__db.Y();

      try {
          this.__insertOrReplaceAdapterOfClaroAlbum.h(albums);
          this.__db.x0();
      } finally {
          this.__db.d0();
      }

   }

    /**
     * The getAllAlbums, deleteAlbum and insertAlbums calls made by super.syncAlbums all run
     * between this Y and the d0 below.
     */
    @Override
    public void syncAlbums(List albums) {
        this.__db.Y();

        try {
            super.syncAlbums(albums);
            this.__db.x0();
        } finally {
            this.__db.d0();
        }

    }

    /**
     * Reads the table synchronously and returns one ClaroAlbum per row in cursor order. The query
     * is used once, so it is released in the same finally as the cursor.
     */
    @Override
    public List getAllAlbums() {
       final a0_2 query = a0_2.e("SELECT * FROM albums", 0);
       this.__db.X();
       Cursor cursor = c_2.b(this.__db, query, false, null);

       List result;
       try {
          int albumIdIndex = b_2.e(cursor, "albumId");
          int elementsIndex = b_2.e(cursor, "albumElements");
          int thumbnailIndex = b_2.e(cursor, "albumThumbnail");
          int nameIndex = b_2.e(cursor, "albumName");
          int decorNameIndex = b_2.e(cursor, "albumDecorName");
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

              ClaroAlbum album = new ClaroAlbum(albumId, elements, thumbnail, name, decorName);
             albums.add(album);
          }
          result = albums;
        } finally {
           cursor.close();
           query.release();
        }

        return result;
    }
}
