/*
 * Gives DiffUtil the sizes of two raw album lists and compares entries pair by pair: the album id
 * decides whether two entries are the same album, and equals decides whether that album's contents
 * changed.
 */
package gallery;

import androidx.recyclerview.widget.DiffUtil;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.List;

/**
 * Diff between the old and the new album list of AlbumsAdapter.setAlbums: the same album by id,
 * the same contents by equals.
 */
public final class AlbumsDiffCallback extends DiffUtil.Callback {
    /**
     * The lists are raw; areItemsTheSame casts every element it reads to ClaroAlbum, so any other
     * element type throws ClassCastException there.
     */
    public final List oldAlbums;
    public final List newAlbums;

    public AlbumsDiffCallback(List oldAlbums, List newAlbums) {
        this.oldAlbums = oldAlbums;
        this.newAlbums = newAlbums;
    }

    @Override
    public int getOldListSize() {
        return this.oldAlbums.size();
    }

    @Override
    public int getNewListSize() {
        return this.newAlbums.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // An album whose id stays the same while equals turns false is reported as changed in
        // place, not as removed and inserted.
        return ((ClaroAlbum) this.oldAlbums.get(oldItemPosition)).getAlbumId() == ((ClaroAlbum) this.newAlbums.get(newItemPosition)).getAlbumId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldAlbums.get(oldItemPosition).equals(this.newAlbums.get(newItemPosition));
    }
}
