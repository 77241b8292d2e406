/*
 * Shows the presenter's current folder contents as a RecyclerView list and hands row taps back to
 * the presenter. The adapter keeps no copy of the data: both the item count and each bound row
 * read presenter.getFolderContent() directly, so they agree only while that list is left unchanged
 * between notifications. Rows for which presenter.isSelected returns true are drawn grey and
 * cannot be clicked. Tapping any other row asks the presenter to load that file.
 */
package com.brivivel.android.ui.external.folder;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.files.folder.FolderContract;
import app.util3.ViewUtils;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * The single source of row data and the receiver of row clicks; the hosting activity passes in
     * its own view model here.
     */
    public final FolderContract presenter;

    public FolderAdapter(FolderContract presenter) {
        this.presenter = presenter;
    }

    /**
     * The clicked view is not used; the whole navigation step is delegated to
     * presenter.loadFolder.
     */
    private void onFileClicked(OCFile file, View v) {
        presenter.loadFolder(file);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        // The cast assumes every entry in the folder content list is an OCFile; any other type
        // throws ClassCastException here.
        OCFile file = presenter.getFolderContent().get(position);
        holder.fileName.setText(file.getFileName());
        holder.fileSize.setText(ViewUtils.formatFileSize(holder.itemView.getContext(), file.getUpdateTimestamp()));
        holder.fileLastMod.setText(ViewUtils.formatDate(presenter.getContext(), file.getModificationTimestamp()));

        // Entries that may not be chosen are greyed out and not clickable
        if (presenter.isSelected(file)) {
            holder.fileName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.fileSize.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.fileLastMod.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.thumbnail.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.warm_grey), PorterDuff.Mode.SRC_IN);
            // Clearing the listener matters because holders are recycled: a holder last bound to a
            // clickable row would otherwise keep opening that earlier file.
            holder.root.setOnClickListener(null);
        } else {
            // Every property the other branch changes is set again here, so a recycled holder that
            // was greyed gets its normal colours and a fresh listener for this row's file.
            holder.root.setOnClickListener(view -> onFileClicked(file, view));
            holder.fileName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.textColor));
            holder.fileSize.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_item_lastmod_and_filesize_text));
            holder.fileLastMod.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_item_lastmod_and_filesize_text));
            holder.thumbnail.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.folder_color), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the row to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_layout, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // This must come from the same list onBindViewHolder indexes, or a position could run past
        // its end.
        return presenter.getFolderContent().size();
    }

    /**
     * Caches one row's views. ButterKnife.bind in the constructor fills the annotated fields, so
     * the fields stay null until that call returns.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyRoot)
        public View root;

        @BindView(R.id.thumbnail)
        public ImageView thumbnail;

        @BindView(R.id.Filename)
        public TextView fileName;

        @BindView(R.id.file_size)
        public TextView fileSize;

        @BindView(R.id.last_mod)
        public TextView fileLastMod;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
