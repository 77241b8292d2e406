/*
 * RecyclerView adapter that shows a list of RecentOption entries, one inflated more_options_item
 * row per entry. onCreateViewHolder inflates a row and wraps it in a RecentViewHolder, which binds
 * the row's views once. onBindViewHolder casts the element at the position and passes it, with the
 * listener shared by all rows, to bind. bind sets the icon and title and routes a row click back
 * to that listener. The list is held by reference, so changes to it appear only after the owner
 * notifies the adapter.
 */
package com.brivivel.android.ui.recentactivity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MoreOptionsItemBinding;

import com.selbelor.android.R;

import java.util.List;

public final class RecentActivityAdapter extends RecyclerView.Adapter {

    private final ClickListener listener;
    /**
     * Raw list whose elements are cast to RecentOption at bind time, so any other element type
     * throws ClassCastException there.
     */
    private final List items;

    public interface ClickListener {
        void onOptionClick(RecentOption recentsOptions);
    }

    /**
     * Constructor
     *
     * @param clickListener clickListener
     * @param mValues       List of options
     */
    public RecentActivityAdapter(final ClickListener clickListener, List mValues) {
        this.listener = clickListener;
        this.items = mValues;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_options_item, parent, false);

        // create ViewHolder
        return new RecentViewHolder(itemLayoutView);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no rows and
        // onBindViewHolder is not called.
        return items.size();
    }

    // binds the data (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (position <= items.size()) {
            if (!items.isEmpty()) {
                // The holder cast relies on onCreateViewHolder being the only source of holders,
                // and it only ever creates RecentViewHolder.
                RecentOption options = (RecentOption) items.get(position);
                    ((RecentViewHolder) viewHolder).bind(options, listener);
            }

        }
    }

    /**
     * ViewHolder Class
     */
    public final static class RecentViewHolder extends RecyclerView.ViewHolder {

        private MoreOptionsItemBinding binding;

        /**
         * Constructor
         *
         * @param viewHolder Layout View.
         */
        public RecentViewHolder(final View viewHolder) {
            super(viewHolder);
            // Binding the already inflated row looks up the icon, name and root layout once per
            // holder; bind reuses them each time the holder is recycled.
            MoreOptionsItemBinding binding = MoreOptionsItemBinding.bind(viewHolder);
                this.binding = binding;
            }

        /**
         * The clicked view is received but not used; only the option captured when the row was
         * bound reaches the listener.
         */
        private static void onOptionClicked(RecentActivityAdapter.ClickListener clickListener, RecentOption recentsOptions, View it) {
            clickListener.onOptionClick(recentsOptions);
        }

        /**
         * Bind elements on view
         *
         * @param recentsOptions RecentOption element
         * @param clickListener   ClickListener
         */
        public final void bind(final RecentOption recentsOptions, final ClickListener clickListener) {

            this.binding.ivMoreOptionsIcon.setImageResource(recentsOptions.getIconRes());
            this.binding.tvMoreOptionsItemName.setText(recentsOptions.getTitle());

            // The click handler is replaced on every bind, so a recycled row reports the option it
            // currently shows, not one it showed earlier.
            binding.rootLayout.setOnClickListener((view) ->
                    onOptionClicked(clickListener, recentsOptions, view)
            );
        }
    }
}
