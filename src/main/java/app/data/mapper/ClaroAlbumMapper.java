package app.data.mapper;

import albums.Album;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

/**
 * Mapper used to convert {@link Album} to {@link ClaroAlbum}
 */
public final class ClaroAlbumMapper extends Mapper<Album, ClaroAlbum> {

    /**
     * The argument order id, elements, thumbnail, name, decorated name must match ClaroAlbum's
     * constructor.
     */
    @Override
    public ClaroAlbum map(Album from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return new ClaroAlbum(from.getId(), from.getElements(), from.getThumbnail(), from.getName(), from.getDecoredName());
    }

}
