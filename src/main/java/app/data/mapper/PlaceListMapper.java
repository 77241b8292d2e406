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
     * One Place per entry. The order id, name, itemCount, coverId, updatedAt puts the count before
     * the cover, unlike the ClaroAlbum mappers, and must match Place's constructor.
     */
    @Override
    public List<Place> map(Place2 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable<PlaceEntry> entries = from.getPlaces();
        ArrayList<Place> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (PlaceEntry it : entries) {
            list.add(new Place(
                    it.getId(),
                    it.getName(),
                    it.getItemCount(),
                    it.getCoverId(),
                    it.getUpdatedAt()
            ));
        }
        return list;
    }

}
