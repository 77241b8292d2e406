package com.selbelor.android.scanner.custom.helper;

/**
 * Callback interface that an [androidx.recyclerview.widget.RecyclerView.ViewHolder] can implement to be notified of
 * interactions with its item by [androidx.recyclerview.widget.ItemTouchHelper].
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the [androidx.recyclerview.widget.ItemTouchHelper] first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate its active state.
     */
    void onItemSelected();


    /**
     * Called when the [androidx.recyclerview.widget.ItemTouchHelper] has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemClear();
}
