/*
 * Shows files from a recent-activity group as cards. setItems diffs the new list against the
 * current one and swaps in the contents. onBindViewHolder passes each file to a
 * GroupItemViewHolder together with the shared callback and click handler. When highlightedIndex
 * is nonzero, the tile at position 5 shows a missing-images counter with that number in place of a
 * thumbnail. Tapping that counter loads the thumbnail and calls onMoreRequested; other taps go to
 * callback.onItemSelected unless selection mode is active.
 */
package app.recentactivity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding;

import app.filelist2.FileListPresenterApi;

import app.ui.progress.FileIcons;

import app.util3.ViewUtils;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

public class RecentActivityAdapter extends RecyclerView.Adapter {
    public FileListPresenterApi callback;
    /**
     * Passed to bind as totalFiles and shown in the counter on tile 5; 0 turns the counter off.
     */
    public int highlightedIndex = 0;
    public ArrayList items = new ArrayList();
    public RecentListener clickHandler;
    public int thumbnailSize;

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the bound index; onAction uses it to recognise tile 5, and onRetry reports it to
         * onMoreRequested.
         */
        public int adapterPosition;
        public final FileItemBinding binding;
        public RecentListener clickHandler;
        public FileListPresenterApi callback = null;
        public OCFile file = null;
        public int position = -1;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            this.binding = FileItemBinding.bind(itemView);
        }

        /**
         * Holders are recycled, so every field and both visibilities are reset on each bind. With
         * missingFiles set, the counter is shown and no thumbnail loads until onRetry.
         */
        public void bind(FileListPresenterApi callback, RecentListener clickHandler, OCFile file, int thumbnailSize, int totalFiles, boolean missingFiles, int index) {
            this.callback = callback;
            this.file = file;
            this.position = index;
            this.clickHandler = clickHandler;
            this.adapterPosition = index;
            if (missingFiles) {
                Context context = this.binding.tvMissingImages.getContext();
                this.binding.tvMissingImages.setText(context.getString(R.string.missing_images, Integer.valueOf(totalFiles)));
                setMissingVisibility(Boolean.TRUE);
            } else {
                setMissingVisibility(Boolean.FALSE);
                FileIcons.loadFileThumbnail(file, this.binding.ivFilePreview);
            }
            // The listener is reattached on each bind so it always acts on the file and position
            // bound last.
            bindClickListener();
        }

        private void bindClickListener() {
            this.binding.cvFileItem.setOnClickListener(view -> onItemClick(view));
        }

        public final void onItemClick(View view) {
            onAction(view, "ITEM_CLICK");
        }

        private void onAction(View view, String action) {
            ViewUtils.handleClick(view);
            // Only "ITEM_CLICK" is handled, and taps do nothing at all in selection mode.
            if (action.equals("ITEM_CLICK") && !this.callback.isInSelectionMode()) {
                // The sixth tile reveals the missing images instead of opening the file while the counter is shown
                if (this.adapterPosition == 5) {
                    // isShown is false once onRetry has made the counter INVISIBLE, so a second
                    // tap on tile 5 opens the file.
                    if (this.binding.tvMissingImages.isShown()) {
                        onRetry();
                        return;
                    } else {
                        this.callback.onItemSelected(this.file, this.position);
                        return;
                    }
                }
                // Example: a tap on tile 2 selects the file at position 2.
                this.callback.onItemSelected(this.file, this.position);
            }
        }

        /**
         * INVISIBLE keeps the hidden view's space, so the tile does not resize when
         * the counter and the preview swap.
         */
        public final void setMissingVisibility(Boolean isMissingVisible) {
            if (isMissingVisible.booleanValue()) {
                this.binding.tvMissingImages.setVisibility(View.VISIBLE);
                this.binding.ivFilePreview.setVisibility(View.INVISIBLE);
                return;
            }
            this.binding.tvMissingImages.setVisibility(View.INVISIBLE);
            this.binding.ivFilePreview.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the thumbnail instead of the counter and passes this tile's position to
         * onMoreRequested.
         */
        public final void onRetry() {
            FileIcons.loadFileThumbnail(this.file, this.binding.ivFilePreview);
            setMissingVisibility(Boolean.FALSE);
            this.clickHandler.onMoreRequested(this.adapterPosition);
        }
    }

    /**
     * The diff is computed against this.items itself, not a copy, so it has to finish before the
     * list is cleared and refilled. A change to highlightedIndex alone does not rebind tile 5
     * unless the diff reports a change there or the new list is empty.
     */
    public void setItems(List newItems, boolean hide, int highlightedIndex) {
        this.highlightedIndex = highlightedIndex;
        ArrayList filteredItems = new ArrayList(newItems);
        ArrayList list = this.items;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ActivityDiffCallback(list, filteredItems));
        this.items.clear();
        this.items.addAll(newItems);
        // With an empty new list, every row is dropped by a full refresh instead of by dispatching
        // the diff.
        if (newItems.isEmpty()) {
            notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
        }
    }

    public RecentActivityAdapter(FileListPresenterApi callback, RecentListener clickHandler, int thumbnailSize) {
        this.callback = callback;
        this.thumbnailSize = thumbnailSize;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is empty.
        if (position <= this.items.size() && !this.items.isEmpty()) {
            OCFile item = (OCFile) this.items.get(position);
            // The sixth tile shows the count of missing images when there are any
            boolean isMissing = false;
            // Example: with highlightedIndex 3, the tile at position 5 shows the counter formatted
            // with 3, and every other tile shows its thumbnail.
            if (this.highlightedIndex != 0 && position == 5) {
                isMissing = true;
            }
            ((GroupItemViewHolder) holder).bind(this.callback, this.clickHandler, item, this.thumbnailSize, this.highlightedIndex, isMissing, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        // The row is inflated without attaching, because RecyclerView attaches it; every position
        // uses this same layout, whatever the view type.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_for_recent_group_item, parent, false);
        return new GroupItemViewHolder(inflate);
    }
}
