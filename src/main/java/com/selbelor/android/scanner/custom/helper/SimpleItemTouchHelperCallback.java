/*
 * Drives drag-to-reorder and swipe-to-dismiss in a RecyclerView by turning ItemTouchHelper
 * callbacks into calls on an ItemTouchHelperAdapter. The allowed movements depend on the layout
 * manager: a grid allows dragging in four directions and no swipe, while any other layout allows
 * sideways drag and vertical swipe. During a swipe, onChildDraw fades and shifts the row itself,
 * and clearView later restores full opacity, so those two methods work as a pair. View holders
 * that implement ItemTouchHelperViewHolder are told when they become active in onSelectedChanged
 * and when the interaction ends in clearView.
 */
package com.selbelor.android.scanner.custom.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Extension of [ItemTouchHelper.Callback] to support basic drag & drop and swipe-to-dismiss. Drag events are automatically started by
 * an item long-press.<br/>
 * <br/>
 * Expects the `RecyclerView.Adapter` to react to [ItemTouchHelper] callbacks and
 * implement [ItemTouchHelperAdapter].
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Opacity of an untouched row. The swipe fade starts from this value, and clearView restores
     * it.
     */
    public static final float ALPHA_FULL = 1.0f;

    /**
     * Receives every move and dismiss. It owns the item list; this class only reports positions.
     */
    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid cells have neighbours on all four sides, so dragging is allowed in every direction.
        // A swipe flag of 0 turns swiping off.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }
        // Any other layout manager allows only sideways dragging and swiping up or down.
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing a move across view types keeps items of different kinds from swapping.
        // Returning false leaves both items in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Reports success whenever the view types match, whatever onItemMove returned.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Notify the adapter of the dismissal
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Called by the [androidx.recyclerview.widget.ItemTouchHelper] when the user interaction with an element is over
     * and it also completed its animation. This is a good place to clear all changes on the
     * element that was done in [.onSelectedChanged].
     *
     * @param recyclerView The RecyclerView which is controlled by the ItemTouchHelper.
     * @param viewHolder   The View that was interacted by the user.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Undoes the fade applied in onChildDraw. Without this, a row that was swiped part of the
        // way and then released would stay translucent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Tell the view holder it's time to restore the idle state
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    /**
     * Called when the ViewHolder swiped or dragged by the ItemTouchHelper is changed.
     *
     * <ul>
     * <li>`viewHolder` can be null if interaction finished.</li>
     * <li>`actionState` is one of [ItemTouchHelper#ACTION_STATE_IDLE],
     * [ItemTouchHelper#ACTION_STATE_SWIPE] or [ItemTouchHelper#ACTION_STATE_DRAG].</li>
     * </ul>
     *
     * @param viewHolder  the ViewHolder of the touched view, or null
     * @param actionState current state of the view, one of the states listed above
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only non-idle states reach this point. In the idle state viewHolder may be null, and
            // instanceof rejects null as well.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Called by ItemTouchHelper on RecyclerView's onDraw callback.
     *
     * While an item is swiped, it is faded out and translated by `dX` and `dY`; in every other state
     * the default drawing is used.
     *
     * @param c                 The canvas the child is going to be drawn to
     * @param recyclerView      RecyclerView that this ItemTouchHelper is attached to
     * @param viewHolder        ViewHolder that is being interacted with by the user
     * @param dX                Amount of horizontal displacement caused by user's action
     * @param dY                Amount of vertical displacement caused by user's action
     * @param actionState       One of [ItemTouchHelper#ACTION_STATE_IDLE],
     *                          [ItemTouchHelper#ACTION_STATE_SWIPE] or
     *                          [ItemTouchHelper#ACTION_STATE_DRAG]
     * @param isCurrentlyActive `true` if this view is currently being controlled by the user or
     *                          `false` if it is simply animating back to its original state.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with travel along the swipe, which is vertical in the pages
            // strip (dX stays 0 there). For a 400 px tall row with dY of -100, alpha is
            // 1 - 100/400 = 0.75, and it reaches 0 once the row has moved its full height.
            final float alpha = ALPHA_FULL - Math.abs(dX) / viewHolder.itemView.getWidth()
                    - Math.abs(dY) / viewHolder.itemView.getHeight();
            viewHolder.itemView.setAlpha(alpha);
            // The row is shifted here by hand because super.onChildDraw is skipped while swiping.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        } else {
            // Drag and idle states keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
