package app.data.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.Place;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import places.Place2;
import places.PlaceEntry;

/**
 * Mapper used to convert {@link Place2} into list of {@link Place}.
 */
public final class PlaceListMapper extends Mapper<Place2, List<Place>> {

    /**
     * One Place per entry: its name, its coordinates, the item count in the photosCount column
     * and the cover id in the thumbnailId column (see Place).
     */
    @Override
    public List<Place> map(Place2 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable<PlaceEntry> entries = from.getPlaces();
        ArrayList<Place> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (PlaceEntry it : entries) {
            list.add(new Place(
                    it.getName(),
                    it.getLatitude(), it.getLongitude(),
                    it.getItemCount(),
                    it.getCoverId()
            ));
        }
        return list;
    }

}
