/*
 * Persists Place rows in the places table and reads them back as Place objects. The constructor
 * builds statement adapters around one x_2 handle, each supplying its SQL through d() and filling
 * its placeholders from a Place through g(). insert, delete and update hand entities to an adapter
 * between __db.Y() and __db.x0(), with __db.d0() in finally. So x0 is reached only when the write
 * returns without throwing, and d0 runs in every case. getAll reads the table once, and observeAll
 * passes the same read as a Callable to e_2.a with the table name.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.e_2;

import com.brivivel.android.data.db.room.model.Place;

import i7.a0_2;
import i7.d0_2;
import i7.p_2;
import i7.q_2;
import i7.x_2;

import l7.b_2;
import l7.c_2;

import n7.k_2;

import oj.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceRoomDao extends PlaceDao {
  // Shared by every adapter and query in this class, and passed to each adapter's constructor.
  public final x_2 __db;

  // Backs insert, and differs from __insertAdapterOfPlace_1 only in OR IGNORE versus OR REPLACE.
  public final q_2 __insertAdapterOfPlace;

  // Backs update despite that method's name. OR REPLACE deletes a row that clashes on a unique key
  // and inserts the new one, and places with new keys are simply added.
  public final q_2 __insertAdapterOfPlace_1;

  // Backs delete, and only the name is bound, so a row with that name is removed whatever its
  // other fields hold.
  public final p_2 __deletionAdapterOfPlace;

  public final p_2 __updateAdapterOfPlace;

  public final d0_2 __preparedStmtOfDeleteAll;

  public PlaceRoomDao(final x_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfPlace = new q_2(__db) {
      @Override
      public String d() {
        return "INSERT OR IGNORE INTO `places` (`name`,`latitude`,`longitude`,`photosCount`,`thumbnailId`) VALUES (?,?,?,?,?)";
      }

      // Placeholder i is filled from the i-th column of the INSERT list (name, latitude,
      // longitude, photosCount, thumbnailId), so a column added to the SQL needs a matching call
      // here and in the other adapters.
      @Override
      public void g(k_2 stmt, Object entity) {
        final Place value = (Place) entity;
        // Name is the only field checked for null: a null name takes Y(1) in place of K(1, ...),
        // while the four numeric values go through m and O unconditionally.
        if (value.getName() == null) {
          stmt.Y(1);
        } else {
          stmt.K(1, value.getName());
        }
        stmt.m(2, value.getLatitude());
        stmt.m(3, value.getLongitude());
        stmt.O(4, value.getPhotosCount());
        stmt.O(5, value.getThumbnailId());
      }
    };
    this.__insertAdapterOfPlace_1 = new q_2(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `places` (`name`,`latitude`,`longitude`,`photosCount`,`thumbnailId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final Place value = (Place) entity;
        if (value.getName() == null) {
          stmt.Y(1);
        } else {
          stmt.K(1, value.getName());
        }
        stmt.m(2, value.getLatitude());
        stmt.m(3, value.getLongitude());
        stmt.O(4, value.getPhotosCount());
        stmt.O(5, value.getThumbnailId());
      }
    };
    this.__deletionAdapterOfPlace = new p_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM `places` WHERE `name` = ?";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final Place value = (Place) entity;
        if (value.getName() == null) {
          stmt.Y(1);
        } else {
          stmt.K(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfPlace = new p_2(__db) {
      @Override
      public String d() {
        return "UPDATE OR IGNORE `places` SET `name` = ?,`latitude` = ?,`longitude` = ?,`photosCount` = ?,`thumbnailId` = ? WHERE `name` = ?";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final Place value = (Place) entity;
        if (value.getName() == null) {
          stmt.Y(1);
        } else {
          stmt.K(1, value.getName());
        }
        stmt.m(2, value.getLatitude());
        stmt.m(3, value.getLongitude());
        stmt.O(4, value.getPhotosCount());
        stmt.O(5, value.getThumbnailId());
        if (value.getName() == null) {
          stmt.Y(6);
        } else {
          stmt.K(6, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new d0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM places";
        return _query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  // Uses the INSERT OR IGNORE adapter. A conflicting row is left as it is.
  @Override
  public void insert(final Place place) {
    // The single place is wrapped in a one-element list before it reaches h.
    __db.X();
    __db.Y();
    try {
      __insertAdapterOfPlace.h(Collections.singletonList(place));
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void delete(final Place place) {
    __db.X();
    __db.Y();
    try {
      __deletionAdapterOfPlace.h(place);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void deleteAll(final List<Place> dataEntities) {
    // Unlike insert and delete, there is no X() call first. If the inherited deleteAll throws, x0
    // is skipped and d0 still runs.
    __db.Y();
    try {
      super.deleteAll(dataEntities);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public h_2 observeAll() {
    final String _sql = "SELECT * FROM places";
    final a0_2 _statement = a0_2.e(_sql, 0);
    // e_2.a receives the handle, false, the places table name and a Callable. Each invocation of
    // the Callable repeats the full table read and builds a new list.
    return e_2.a(__db, false, new String[]{"places"}, new Callable<List<Place>>() {
      @Override
      public List<Place> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // The indexes are computed once per call from column names, before the row loop begins.
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
          final int _cursorIndexOfPhotosCount = b_2.e(_cursor, "photosCount");
          final int _cursorIndexOfThumbnailId = b_2.e(_cursor, "thumbnailId");
          final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Place _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpPhotosCount;
            _tmpPhotosCount = _cursor.getInt(_cursorIndexOfPhotosCount);
            final long _tmpThumbnailId;
            _tmpThumbnailId = _cursor.getLong(_cursorIndexOfThumbnailId);
            _item = new Place(_tmpName,_tmpLatitude,_tmpLongitude,_tmpPhotosCount,_tmpThumbnailId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the Callable and is released only here, unlike getAll,
      // which releases it in its own finally after one read.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void update(final List<Place> places) {
    __db.X();
    __db.Y();
    try {
      // The whole list goes through h inside one bracket, so x0 is reached only after every place
      // is written without an exception.
      __insertAdapterOfPlace_1.h(places);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public List<Place> getAll() {
    final String _sql = "SELECT * FROM places";
    final a0_2 _statement = a0_2.e(_sql, 0);
    // X() is called before the read, as in the write methods, but no Y()/x0()/d0() bracket
    // surrounds it.
    __db.X();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
      final int _cursorIndexOfPhotosCount = b_2.e(_cursor, "photosCount");
      final int _cursorIndexOfThumbnailId = b_2.e(_cursor, "thumbnailId");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Place _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmpPhotosCount;
        _tmpPhotosCount = _cursor.getInt(_cursorIndexOfPhotosCount);
        final long _tmpThumbnailId;
        _tmpThumbnailId = _cursor.getLong(_cursorIndexOfThumbnailId);
        _item = new Place(_tmpName,_tmpLatitude,_tmpLongitude,_tmpPhotosCount,_tmpThumbnailId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
