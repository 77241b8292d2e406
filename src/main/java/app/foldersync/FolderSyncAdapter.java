/*
 * Backs a sectioned RecyclerView grid of sync folders, where each folder gets a header row with
 * its name and an enable switch followed by its preview thumbnails. setItems copies the folder
 * list and rebinds everything. i and f report the folder count and the per-folder cell count, and
 * l and m send header and cell binds to bindHeader and bindThumbnail. onCreateViewHolder tags each
 * inflated view with its view type so ViewHolder can pick the matching binding. A switch click
 * flips the folder's enabled flag in place and hands the folder to the presenter.
 */
package app.foldersync;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FolderSyncItemBinding;
import app.binding.SwitchItemBinding;

import app.sync.SyncFolder;

import app.util3.SwitchUtils;

import com.bumptech.glide.Glide;
import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FolderSyncAdapter extends k8.a_2 {

    public static final String TAG = FolderSyncAdapter.class.getName();

    public static final Companion Companion = new Companion();

    public final FolderSyncPresenter presenter;
    public final int spanCount;
    /**
     * The number of thumbnails a folder shows is two rows' worth, so spanCount 3 gives 6. The last
     * of these cells turns into a "+N" counter when the folder holds more files than that.
     */
    public final int previewLimit;
    /**
     * The adapter's own list, replaced only through setItems, while switch clicks change its
     * elements in place.
     */
    public final List<SyncFolder> items = new ArrayList<>();

    public FolderSyncAdapter(
            final FolderSyncPresenter mPresenter,
            final int spanCount
    ) {
        presenter = mPresenter;
        this.spanCount = spanCount;
        previewLimit = spanCount * 2;
    }

    @Override
    public int i() {
        return items.size();
    }

    /**
     * A folder without a preview list still gets one cell, which bindThumbnail fills with a "0"
     * counter instead of an image.
     */
    @Override
    public int f(final int section) {
        return items.get(section).getPreviews() != null ? items.get(section).getPreviews().size() : 1;
    }

    /**
     * Holders always come from onCreateViewHolder, so the cast to ViewHolder holds.
     */
    @Override
    public void l(final RecyclerView.ViewHolder holder, int position) {
        bindHeader((ViewHolder) holder, position);
    }

    @Override
    public void m(RecyclerView.ViewHolder holder, int section, int position, int relativePosition) {
        bindThumbnail((ViewHolder) holder, section, position, relativePosition);
    }

    /**
     * Fills a header with the folder name and a visible switch tagged with the folder index, then
     * sets the switch state from the model. The checked state is reset from items on every bind,
     * so a recycled switch never keeps another folder's state. The click listener captures the
     * position at bind time.
     */
    public void bindHeader(final ViewHolder holder, final int position) {
        if (null != holder) {
            if (null != holder.getTitle()) {
                holder.getTitle().setText(items.get(position).getName());
            }

            if (null != holder.getCheckBox()) {
                holder.getCheckBox().setVisibility(View.VISIBLE);
            }

            if (null != holder.getCheckBox()) {
                holder.getCheckBox().setTag(position);
            }

            if (null != holder.getCheckBox()) {
                holder.getCheckBox().setOnClickListener(
                        v -> onItemClick(FolderSyncAdapter.this, position, v)
                );
            }

            if (null != holder.getCheckBox()) {
                holder.getCheckBox().setChecked(items.get(position).isEnabled());
            }
        }
    }

    /**
     * Flips the folder's enabled flag from its current model value rather than reading the
     * switch's checked state. It then passes the same folder object to presenter.onItemChanged,
     * which in InstantUploadPresenter stores it off the main thread.
     */
    private static void onItemClick(
            final FolderSyncAdapter adapter,
            final int position,
            final View v
    ) {
        adapter.items.get(position).setEnabled(!adapter.items.get(position).isEnabled());
        adapter.presenter.onItemChanged(adapter.items.get(position));
    }

    /**
     * Here position indexes the folder's preview list. The uri is loaded into the thumbnail with
     * Glide, and ThumbnailListener logs any failure.
     */
    public void bindThumbnail(ViewHolder holder, final int section, final int position, final int relative) {
        if (null != items.get(section).getPreviews()) {
            Uri uri = items.get(section).getPreviews().get(position);
            // With minus at 1 the counter lands on index previewLimit - 1, the last of the
            // previewLimit cells.
            int minus = 1;

            Glide
                    .with(holder.getThumbnail())
                    .load(uri)
                    .Z(R.drawable.file_image)
                    .C0(new ThumbnailListener(uri))
                    .into(holder.getThumbnail());

            // Tags the cell with position % spanCount, so position 4 with spanCount 3 gives 1.
            holder.itemView.setTag(position % spanCount);

            // Show the dark overlay and the counter in the last thumbnail if the AutoSync has more than previewLimit images
            if (
                    items.get(section).getFileCount() > previewLimit
                            &&
                            position >= (previewLimit - minus)
            ) {
                // For example, spanCount 3 gives previewLimit 6, and with 10 files the cell at
                // position 5 reads "+ 4": the files not shown as thumbnails.
                String title = "+ " + (items.get(section).getFileCount() - previewLimit);
                holder.getCountText().setText(title);
                holder.getContainer().setVisibility(View.VISIBLE);
                holder.getOverlay().setVisibility(View.VISIBLE);
            } else {
                // Both views are hidden explicitly because a recycled cell may still show an
                // earlier counter.
                holder.getContainer().setVisibility(View.GONE);
                holder.getOverlay().setVisibility(View.GONE);
                // The badge is the video icon whenever the uri text contains "video" anywhere, and
                // the image icon otherwise.
                holder.getIcon()
                        .setImageDrawable(
                                holder
                                        .getIcon()
                                        .getContext()
                                        .getDrawable(
                                                uri.toString().contains("video") ?
                                                        R.drawable.ic_video : R.drawable.ic_image
                                        )
                        );
            }
        } else {
            // With no previews, the single cell that f allows shows a "0" counter over the dark
            // overlay and loads no image.
            if (null != holder) {
                holder.itemView.setTag(position % spanCount);
            }
            if (null != holder && null != holder.getCountText()) {
                holder.getCountText().setText("0");
            }
            if (null != holder && null != holder.getContainer()) {
                holder.getContainer().setVisibility(View.VISIBLE);
            }
            if (null != holder && null != holder.getOverlay()) {
                holder.getOverlay().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // -2 is the section header view type
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        viewType == -2 ? R.layout.folder_sync_item_header : R.layout.grid_sync_item,
                        parent,
                        false
                );

        // The tag must be set before the ViewHolder constructor runs, because the constructor
        // reads it to choose between the header and grid bindings.
        v.setTag(viewType);
        return new ViewHolder(v);
    }

    /**
     * Copies the entries into the adapter's own list, so adding to or removing from the caller's
     * list later does not change the adapter. It then rebinds every row.
     */
    public final void setItems(final List<SyncFolder> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Serves both layouts. Header holders fill only title and checkBox, and grid holders fill the
     * other five views, so each kind leaves the rest null; that is why bindHeader null-checks
     * every view.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView countText;
        public ImageView thumbnail;
        public SwitchMaterial checkBox;
        public ImageView overlay;
        public ImageView icon;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view tag holds the view type; -2 marks a section header
            if (Objects.equals(itemView.getTag(), -2)) {
                SwitchItemBinding itemBinding = SwitchItemBinding.bind(itemView);
                title = itemBinding.title;
                checkBox = itemBinding.enableSwitch;
            } else {
                FolderSyncItemBinding binding = FolderSyncItemBinding.bind(itemView);
                thumbnail = binding.ivFolderSyncThumbnail;
                container = binding.counterLayout;
                countText = binding.counter;
                overlay = binding.thumbnailDarkener;
                icon = binding.ivIdentifier;
            }

            // Only header holders have a switch to style.
            if (null != checkBox) SwitchUtils.applyStyle(checkBox);
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public TextView getCountText() {
            return countText;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public ImageView getIcon() {
            return icon;
        }

        public SwitchMaterial getCheckBox() {
            return checkBox;
        }

        public ImageView getOverlay() {
            return overlay;
        }

        public TextView getTitle() {
            return title;
        }
    }

    /**
     * A static-style accessor exposing TAG.
     */
    public static final class Companion {
        public final String getTag() {
            return FolderSyncAdapter.TAG;
        }

        public Companion() {
        }
    }

}
