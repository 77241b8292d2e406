/*
 * Shows a list of ParsedTrashName entries in a RecyclerView, one row per entry with its name, and
 * passes a tapped entry to the ItemClickListener it was given. onCreateViewHolder always inflates
 * preferences_item into an ExternalMenuViewHolder. onBindViewHolder fills that holder through
 * bindHolder, which sets the row text and a click handler that captures the entry. The adapter
 * keeps the list it was given and does not copy it, so changes to that list show up only after the
 * adapter is notified.
 */
package com.brivivel.android.ui.applicationpreferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;

import app.util2.menu.ParsedTrashName;

import java.util.List;

public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    public List<ParsedTrashName> items;

    public PreferenceAdapter(ItemClickListener listener, List<ParsedTrashName> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound.
        if (position > items.size() || items.isEmpty())
            return;
        ParsedTrashName item = items.get(position);

        // Null entries are skipped, so that row keeps whatever the holder showed before.
        if (item != null)
            ExternalMenuViewHolder.bindHolder((ExternalMenuViewHolder) holder, item, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preferences_item, parent, false);

        return new ExternalMenuViewHolder(itemView);
    }

    /**
     * Callback for a tapped row. It receives the exact entry that was bound to that row.
     */
    public interface ItemClickListener {
        void onItemClick(ParsedTrashName para);
    }


    public static class ExternalMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clPreferenceItem)
        public ConstraintLayout clItem;
        @BindView(R.id.tvPreferenceItem)
        public TextView tvExternalLinkName;


        public ExternalMenuViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The fields are null until this call runs.
            ButterKnife.bind(this, itemView);
        }

        public static void bindHolder(ExternalMenuViewHolder holder, ParsedTrashName externalMenu, ItemClickListener listener) {
            holder.bindItem(externalMenu, listener);
        }

        public final void bindItem(ParsedTrashName externalMenu, ItemClickListener listener) {
            tvExternalLinkName.setText(externalMenu.getName());
            // Each bind replaces the click handler, so a recycled row reports its newest entry and
            // not the one it showed earlier.
            clItem.setOnClickListener(v -> listener.onItemClick(externalMenu));
        }
    }
}
