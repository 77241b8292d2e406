/*
 * Shows trash-bin entries as a RecyclerView list, one row per FolderEntry in files, and sends
 * every click to the TrashBinContract listener instead of acting on it. Each bind asks the
 * listener whether selection mode is active and caches the answer in inSelectionMode, which the
 * long-click handler later reads. In selection mode a row shows a checkbox image and a selected or
 * plain background; otherwise it shows an options button and opens the entry on tap. updateFiles
 * replaces the list contents in place and then refreshes the view, so rows and data stay in step
 * only when the list is changed through it.
 */
package com.brivivel.android.ui.trashbin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;

import androidx.recyclerview.widget.DiffUtil;

import app.preview.loader.FileThumbnails;
import app.search.model.FolderEntry;
import app.trash.SelectionDiffCallback;
import app.trash.TrashBinContract;
import app.util2.AvatarUtils;

import java.util.ArrayList;
import java.util.List;

public class TrashbinAdapter extends RecyclerView.Adapter<TrashbinAdapter.TrashbinFileViewHolder> {

    /**
     * updateFiles clears and refills this list rather than assigning a new one, so the instance
     * created in the constructor normally stays in use.
     */
    public List<FolderEntry> files;
    public final TrashBinContract listener;
    /**
     * Copied from listener.isSelectionModeActive() on every bind, so it reflects the mode as of
     * the most recent bind and not necessarily the listener's current state.
     */
    public boolean inSelectionMode;

    public TrashbinAdapter(TrashBinContract listener) {
        this.listener = listener;
        this.files = new ArrayList<>();
    }

    public static class TrashbinFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail) public ImageView thumbnail;
        @BindView(R.id.Filename) public TextView fileName;
        @BindView(R.id.file_detail) public TextView fileDetail;
        @BindView(R.id.item) public View item;
        @BindView(R.id.custom_checkbox) public ImageView customCheckbox;
        @BindView(R.id.btnOptions) public ImageView btnOptions;

        public TrashbinFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onCheckboxClick(FolderEntry file, View view) {
        listener.toggleItemSelection(file);
    }

    private void onUnselectClick(FolderEntry file, View view) {
        listener.unselectItem(file);
    }

    /**
     * Starts selection only when not already selecting; returning true reports the long click as
     * consumed.
     */
    private boolean onItemLongClick(FolderEntry file, View view) {
        if(!inSelectionMode) {
            listener.startSelection(file);
        }
        return true;
    }

    private void onItemClick(FolderEntry file, View view) {
        listener.openItem(file);
    }

    /**
     * Wraps the single tapped entry in a new list, because showOptions takes a list of entries.
     */
    private void onOptionsClick(FolderEntry file, View view) {
        ArrayList<FolderEntry> selectedFiles = new ArrayList<>();
        selectedFiles.add(file);
        listener.showOptions(selectedFiles);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(TrashbinFileViewHolder holder, int position) {
        // Returns without binding when the list is empty or position exceeds files.size().
        if(position > files.size() || files.size() == 0) {
            return;
        }
        final FolderEntry file = files.get(position);
        holder.fileName.setText(file.getName());
        // The L suffix makes the product long, so a seconds value such as 1,700,000,000 becomes
        // 1,700,000,000,000 milliseconds without int overflow before formatDate receives it.
        String detail = AvatarUtils.formatFileSize(holder.itemView.getContext(), file.getSize())+ ", " +
                AvatarUtils.formatDate(listener.getContext(), file.getRevision()*1000L);
        holder.fileDetail.setText(detail);
        // Refreshed before the branch below, so both this row and later long clicks follow the
        // listener's answer at bind time.
        inSelectionMode = listener.isSelectionModeActive();
        // Starts hidden; each branch below then sets the checkbox visibility it needs.
        holder.customCheckbox.setVisibility(View.GONE);

        loadThumbnail(file, holder.thumbnail);

        // Because holders are recycled, each branch sets the background, click listener, checkbox
        // image or visibility, and options button visibility, so a reused row does not show its
        // previous row's look.
        if(inSelectionMode) {
            if (listener.isSelected(file)) {
                holder.item.setBackgroundResource(R.drawable.background_grid_item_selected);
                holder.customCheckbox.setImageResource(R.drawable.ic_circle_checkmark_white);
                holder.item.setOnClickListener(view -> this.onUnselectClick(file, view));
            } else {
                holder.item.setOnClickListener(view -> this.onCheckboxClick(file, view));
                holder.item.setBackgroundResource(0);
                holder.customCheckbox.setImageResource(R.drawable.ic_circle_outline_blue);
            }
            holder.customCheckbox.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between modes.
            holder.btnOptions.setVisibility(View.INVISIBLE);
        } else {
            holder.item.setOnLongClickListener(view -> this.onItemLongClick(file, view));
            holder.item.setOnClickListener(view -> this.onItemClick(file, view));
            holder.btnOptions.setOnClickListener(view -> this.onOptionsClick(file, view));
            holder.item.setBackgroundResource(0);
            holder.customCheckbox.setVisibility(View.INVISIBLE);
            holder.btnOptions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TrashbinFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trashbinfile_item_layout, parent, false);
        return new TrashbinFileViewHolder(view);
    }

    public void updateFiles(List<FolderEntry> values) {
        // The g_2.a result is built from files and values before files is cleared, because files
        // is the same list object that is emptied next. values must not be the files list itself,
        // or clear() would empty it before addAll. An empty new list uses notifyDataSetChanged;
        // any other list calls diffResult.f with this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SelectionDiffCallback(files, values));
        this.files.clear();
        this.files.addAll(values);
        if(files.isEmpty()) {
            notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }

    }

    public final void loadThumbnail(FolderEntry file, ImageView thumbnail) {
        // Runs on every bind, so a recycled row's image is replaced with the one for its new
        // entry.
        FileThumbnails.loadItemIntoView(file, thumbnail);
    }

}
