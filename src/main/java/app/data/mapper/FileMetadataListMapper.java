/*
 * Flattens a place-metadata response into one OCFileMetadata row per item, built from the item's
 * file id and its location's address, latitude, longitude and timestamp. The address is passed a
 * second time as the sixth argument, and the last argument is always false.
 */
package app.data.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.OCFileMetadata;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import places.PlaceItem;
import places.PlaceMetadata;

/**
 * Mapper used to convert {@link PlaceMetadata} into list of {@link OCFileMetadata}
 */
public final class FileMetadataListMapper extends Mapper<PlaceMetadata, List<OCFileMetadata>> {

    @Override
    public List<OCFileMetadata> map(PlaceMetadata from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable<PlaceItem> items = from.getItems();
        ArrayList<OCFileMetadata> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (PlaceItem it : items) {
            // A null item throws a null-pointer error that aborts the whole mapping instead of
            // being skipped, so one bad item loses every row.
            Intrinsics.checkNotNull(it);
            list.add(new OCFileMetadata(
                    it.getFileId(),
                    it.getLocation().getAddress(),
                    it.getLocation().getLatitude(),
                    it.getLocation().getLongitude(),
                    it.getLocation().getTimestamp(),
                    it.getLocation().getAddress(),
                    false
            ));
        }
        return list;
    }

}
