/*
 * Turns an album-create response into one AlbumFile per file id in its data, each tagged with the
 * same album id and album name read from that data.
 */
package app.data.mapper;

import albums.AlbumCreateResponse2;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mapper used to convert {@link AlbumCreateResponse2} to list of {@link AlbumFile}.
 */
public final class AlbumFileIdsMapper extends Mapper<AlbumCreateResponse2, List<AlbumFile>> {

    @Override
    public List<AlbumFile> map(AlbumCreateResponse2 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable<? extends Number> ids = from.getData().getFileIds();
        // Presizes the list to the id collection's size, or to 10 when the iterable is not a
        // collection.
        ArrayList<AlbumFile> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Number id : ids) {
            long fileId = id.longValue();
            list.add(new AlbumFile(fileId, from.getData().getAlbumId(), from.getData().getAlbumName()));
        }
        return list;
    }

}
