/*
 * Syncs stored albums with a given list using only the four abstract methods, so a subclass
 * supplies the storage and can wrap the whole run.
 */
package app.db.dao;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Flowable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AlbumSynchronizer {

  /**
   * Deletes stored albums missing from the given list, then inserts or replaces the given ones.
   */
  public void syncAlbums(List<ClaroAlbum> albums) {

        Intrinsics.checkNotNullParameter(albums, "albums");
        // The stored list is copied into a mutable list because removeAll changes it.
        List currentAlbums = CollectionsKt.toMutableList(getAllAlbums());

        // Matching uses ClaroAlbum's equals. For example, stored {A,B,C} and new {B,C,D} deletes
        // A, then inserts B, C and D.
        currentAlbums.removeAll(albums);

        Iterator iterator = currentAlbums.iterator();

        while (iterator.hasNext()) {
            ClaroAlbum deletedAlbum = (ClaroAlbum) iterator.next();
            deleteAlbum(deletedAlbum);
        }

        insertAlbums(albums);

    }

  public abstract List getAllAlbums();

  public abstract void insertAlbums(List albums);

  public abstract Flowable observeAlbums();

  public abstract void deleteAlbum(ClaroAlbum album);
}
