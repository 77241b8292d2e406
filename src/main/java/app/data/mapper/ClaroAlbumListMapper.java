/*
 * Converts a list of Album objects into ClaroAlbum objects in the same order, copying id,
 * elements, thumbnail, name and decorated name; an empty input gives an empty list.
 */
package app.data.mapper;

import albums.Album;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mapper used to convert list of {@link Album} instances into {@link com.brivivel.android.data.db.room.model.ClaroAlbum} list.
 */
public final class ClaroAlbumListMapper extends Mapper<List<Album>, List<ClaroAlbum>> {

    @Override
    public List<ClaroAlbum> map(List<Album> from) {
        Intrinsics.checkNotNullParameter(from, "from");
        ArrayList<ClaroAlbum> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(from, 10));
        for (Album it : from) {
            // Uses the same argument order as ClaroAlbumMapper, so single and list conversions
            // build identical rows.
            list.add(new ClaroAlbum(it.getId(), it.getElements(), it.getThumbnail(), it.getName(), it.getDecoredName()));
        }
        return list;
    }

}
