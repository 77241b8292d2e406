/*
 * Compares an old and a new list of Place objects for DiffUtil. Two entries are the same item when
 * equals holds, and such a pair counts as unchanged only when both precision and timestamp match.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.Place;

import java.util.List;

/**
 * Used by updatePlaces. getOldListSize returns the old list's size and getNewListSize returns the
 * new list's size.
 */
public final class PlacesDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are kept by reference, so neither may be changed until calculateDiff returns.
     */
    public final List newPlaces;
    public final List oldPlaces;

    public PlacesDiffCallback(List oldItemsList, List newItemsList) {
        Intrinsics.checkNotNullParameter(oldItemsList, "oldItemsList");
        Intrinsics.checkNotNullParameter(newItemsList, "newItemsList");
        this.oldPlaces = oldItemsList;
        this.newPlaces = newItemsList;
    }

    @Override
    public int getOldListSize() {
        return this.oldPlaces.size();
    }

    @Override
    public int getNewListSize() {
        return this.newPlaces.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // For example, equal precision with timestamps 100 and 200 counts as changed, so DiffUtil
        // rebinds that row.
        return ((Place) this.oldPlaces.get(oldItemPosition)).getPrecision() == ((Place) this.newPlaces.get(newItemPosition)).getPrecision() && ((Place) this.oldPlaces.get(oldItemPosition)).getTimestamp() == ((Place) this.newPlaces.get(newItemPosition)).getTimestamp();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Null-safe equals; the Place class's equals decides whether a row is kept or removed and
        // re-inserted.
        return Intrinsics.areEqual(this.oldPlaces.get(oldItemPosition), this.newPlaces.get(newItemPosition));
    }
}
