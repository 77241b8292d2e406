package app.db.dao;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.Iterator;
import java.util.List;

import cl.p_2;

public abstract class AlbumSynchronizer {

  /**
   * Deletes stored albums missing from the given list, then inserts or replaces the given ones.
   */
  public void syncAlbums(List<ClaroAlbum> albums) {

        p_2.f(albums, "albums");
        List currentAlbums = pk.q_2.n0(getAllAlbums());

        // removeAll compares with equals, so only stored albums equal to none of the given ones
        // are deleted. The given list itself is not changed.
        currentAlbums.removeAll(albums);

        Iterator iterator = currentAlbums.iterator();

        while (iterator.hasNext()) {
            ClaroAlbum deletedAlbum = (ClaroAlbum) iterator.next();
            deleteAlbum(deletedAlbum);
        }

        // Runs after the deletes; every given album is written, including ones already stored.
        insertAlbums(albums);

    }

  public abstract List getAllAlbums();

  public abstract void insertAlbums(List albums);

  public abstract oj.h_2 observeAlbums();

  public abstract void deleteAlbum(ClaroAlbum album);
}
