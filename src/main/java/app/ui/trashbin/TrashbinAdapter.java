/*
 * Shows trash bin entries in a RecyclerView and forwards taps to a TrashbinView presenter.
 * setItems diffs the old and new lists and replaces the adapter's own list; onBindViewHolder fills
 * name, size and date, then wires the row for one of two modes read from the presenter on every
 * bind. In selection mode a tap toggles the entry's selection; otherwise a tap opens it, a long
 * press starts selection and the options buttons show actions for that one entry. The static click
 * helpers only call into the presenter, which owns the selection state.
 */
package app.ui.trashbin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding4;
import app.db.model.FolderRequest;
import app.ui.progress.FileIcons;
import app.util3.UiExtensionsKt;
import app.util3.ViewUtils;

import com.selbelor.android.R;

import java.util.ArrayList;
import java.util.List;

public final class TrashbinAdapter extends RecyclerView.Adapter<TrashbinAdapter.TrashbinViewHolder> {
    public final TrashbinView presenter;
    /**
     * Adapter-owned list of displayed entries; setItems copies callers' lists into it rather than
     * keeping them.
     */
    public final List items;
    /**
     * Cached from the presenter on each bind so onItemLongClick can read it without asking again.
     */
    public boolean selectionMode;

    public static final class TrashbinViewHolder extends RecyclerView.ViewHolder {
        public final FileItemBinding4 binding;

        public TrashbinViewHolder(View view) {
            super(view);

            FileItemBinding4 bind = FileItemBinding4.bind(this.itemView);
            this.binding = bind;
        }

        public final FileItemBinding4 getBinding() {
            return this.binding;
        }
    }

    public TrashbinAdapter(TrashbinView mPresenter) {
        super();
        this.presenter = mPresenter;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItems(List newItems) {
        // The diff must be computed before items is cleared, because the callback reads this same
        // list as the old one.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TrashbinDiffCallback(this.items, newItems));

        this.items.clear();
        this.items.addAll(newItems);
        // An empty result refreshes everything at once instead of dispatching per-item removals.
        if (this.items.isEmpty()) {
            this.notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public TrashbinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.trashbinfile_item_layout, parent, false);

        return new TrashbinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrashbinViewHolder holder, int position) {
        int index;
        if (position > this.items.size()) return;
        if (this.items.size() == 0) return;

        FolderRequest trashbinFile = (FolderRequest)this.items.get(position);
        holder.getBinding().fileName.setText(trashbinFile.getName());

        String fileLine = ViewUtils.formatSize(holder.itemView.
                getContext(), trashbinFile.getSize()) + ", " +
                ViewUtils.formatDate(this.presenter.getContext(),
                        trashbinFile.getModificationTime() * 1000);
        holder.getBinding().fileDetail.setText(fileLine);
        this.selectionMode = this.presenter.isInSelectionMode();
        // Holders are recycled, so the checkbox, background and listeners are reset on every bind;
        // otherwise a row would keep the look and taps of the entry it showed before.
        holder.getBinding().customCheckbox.setVisibility(View.GONE);

        ImageView thumbnail = holder.getBinding().thumbnail;
        this.loadThumbnail(trashbinFile, thumbnail);

        if (this.selectionMode) {
            // A selected entry's tap deselects it and an unselected entry's tap selects it, so
            // each tap toggles.
            if (this.presenter.isSelected(trashbinFile)) {
                    holder.getBinding().rootContainer.setBackgroundResource(R.drawable.background_grid_item_selected);
                    holder.getBinding().customCheckbox.setImageResource(R.drawable.ic_circle_checkmark_white);
                holder.getBinding().rootContainer.setOnClickListener(view -> TrashbinAdapter.onDeselectClick(TrashbinAdapter.this, trashbinFile, view));
            } else {
                holder.getBinding().rootContainer.
                        setOnClickListener(view -> onSelectClick(TrashbinAdapter.this, trashbinFile, view));
                holder.getBinding().rootContainer.setBackgroundResource(0);
                holder.getBinding().customCheckbox.setImageResource(R.drawable.ic_circle_outline_blue);
            }
            holder.getBinding().customCheckbox.setVisibility(View.VISIBLE);
            holder.getBinding().btnOptions.setVisibility(View.INVISIBLE);
            // tvOptions is looked up by id rather than through the binding; it is hidden along
            // with the options button so no per-entry actions show during selection.
            holder.itemView.findViewById(R.id.tvOptions).setVisibility(View.INVISIBLE);
        } else {
            holder.getBinding().rootContainer.
                    setOnLongClickListener(view -> onItemLongClick(TrashbinAdapter.this, trashbinFile, view));
            holder.getBinding().rootContainer.setOnClickListener(view -> onFileClick(TrashbinAdapter.this, trashbinFile, view));
            holder.getBinding(). btnOptions.setOnClickListener(view -> onOptionsClick(trashbinFile, TrashbinAdapter.this, view));
            holder.itemView.findViewById(R.id.tvOptions).setOnClickListener(view -> onOptionsClick(trashbinFile, TrashbinAdapter.this, view));

            holder.getBinding().rootContainer.setBackgroundResource(0);
            // Outside selection mode the checkbox is INVISIBLE, keeping its space in the row,
            // while the options controls come back.
            holder.getBinding().customCheckbox.setVisibility(View.INVISIBLE);
            holder.getBinding().btnOptions.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
        }

        ImageView btnOptions = holder.getBinding().btnOptions;
        Context optionsContext = holder.getBinding().btnOptions.getContext();
        // Content descriptions carry the adapter position, so at position 3 the options button
        // gets its label followed by "[3]", and the checkbox likewise.
        index = position;
        String optionsLabel = optionsContext.getString(R.string.btnOptions);
        StringBuilder optionsDescription = new StringBuilder().append(optionsLabel).append("[");
        UiExtensionsKt.setContentDescription(btnOptions, optionsDescription.append(index).append("]").toString());

            ImageView customCheckbox = holder.getBinding().customCheckbox;
        Context context = holder.getBinding().customCheckbox.getContext();
            String checkBoxLabel = context.getString(R.string.btnCheckBox);
            StringBuilder checkBoxDescription = new StringBuilder().append(checkBoxLabel).append("[");
        UiExtensionsKt.setContentDescription(customCheckbox, checkBoxDescription.append(index).append("]").toString());
    }

    /**
     * Leaves the choice of icon or thumbnail for this entry to FileIcons.
     */
    public final void loadThumbnail(final FolderRequest trashbinFile, ImageView thumbnail) {
        FileIcons.loadItemThumbnail(trashbinFile, thumbnail);
    }

    private static final void onSelectClick(TrashbinAdapter adapter, FolderRequest trashbinFile, View view) {
        adapter.presenter.selectFile(trashbinFile);
    }

    /**
     * Consumes the long press outside selection mode; otherwise returns false and leaves it unconsumed.
     */
    private static final boolean onItemLongClick(TrashbinAdapter adapter, FolderRequest trashbinFile, View view) {
        // Reads the flag cached by the last bind, not the presenter.
        if (!adapter.selectionMode) {
            adapter.presenter.onFileLongPress(trashbinFile);
            return true;
        }
        return false;
    }

    private static final void onFileClick(TrashbinAdapter adapter, FolderRequest trashbinFile, View view) {
        adapter.presenter.onFileClick(trashbinFile);
    }

    private static final void onOptionsClick(FolderRequest trashbinFile, TrashbinAdapter adapter, View view) {
        // Wraps the one entry in a list so the presenter's multi-file options serve a single file
        // too.
        ArrayList selectedFiles = new ArrayList();
        selectedFiles.add(trashbinFile);
        adapter.presenter.showSelectedFiles(selectedFiles);
    }

    private static final void onDeselectClick(TrashbinAdapter adapter, FolderRequest trashbinFile, View view) {
        adapter.presenter.deselectFile(trashbinFile);
    }
}
