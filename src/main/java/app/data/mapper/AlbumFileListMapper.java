/*
 * Builds one AlbumFile per entry of an album-create response, in entry order, taking the first
 * constructor argument from the entry's media record date-added value and the album id and name
 * from the entry itself.
 */
package app.data.mapper;

import albums.AlbumCreateResponse;
import albums.AlbumEntry;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import model.MediaRecord;

import kotlin.collections.CollectionsKt;

/**
 * Mapper used to convert {@link AlbumCreateResponse} into {@link AlbumFile} list.
 */
public final class AlbumFileListMapper extends Mapper<AlbumCreateResponse, List<AlbumFile>> {

    @Override
    public List<AlbumFile> map(AlbumCreateResponse from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable<AlbumEntry> entries = from.getEntries();
        ArrayList<AlbumFile> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (AlbumEntry entry : entries) {
            MediaRecord media = entry.getMediaRecord();
            // An entry without a media record throws a null-pointer error, which aborts the whole
            // mapping, so no partial list is returned.
            Intrinsics.checkNotNull(media);
            list.add(new AlbumFile(media.getDateAdded(), entry.getAlbumId(), entry.getAlbumName()));
        }
        return list;
    }

}
