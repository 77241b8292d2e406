/*
 * Shows folder groups as sections: each SearchGroup gets a header with a title and a sync switch,
 * followed by one thumbnail cell per URI. The presenter fills the list through setFolders.
 * Flipping a switch changes the shared SearchGroup object and passes it to presenter.updateFolder.
 * getItemCount and getSectionCount give child and section counts, onBindHeaderViewHolder binds a
 * header, onBindViewHolder binds a child cell, and
 * onCreateViewHolder picks the layout by view type.
 */
package app.sync.folder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.preview.loader.GlideHelper;
import app.search.group.SearchGroup;
import app.util2.TouchUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderSyncAdapter extends SectionedRecyclerViewAdapter<FolderSyncAdapter.ViewHolder> {

    public static final String TAG = FolderSyncAdapter.class.getSimpleName();

    public final FolderSyncPresenter presenter;
    public final List<SearchGroup> folders;
    public final int columns;
    public final int previewLimit;

    public FolderSyncAdapter(FolderSyncPresenter presenter, int columns) {
        this.presenter = presenter;
        this.columns = columns;
        // Two rows of thumbnails per folder: with 3 columns, previewLimit is 6.
        this.previewLimit = columns * 2;
        this.folders = new ArrayList<>();
    }

    /**
     * Flips the enabled flag on the SearchGroup held in this list, which is the same object the
     * caller passed to setFolders, then hands it to the presenter to save.
     */
    private void onItemToggled(int position, View view) {
        folders.get(position).setFavorite(!folders.get(position).isFavorite());
        presenter.updateFolder(folders.get(position));
    }

    @Override
    public int getItemCount(int parent) {
        // A folder without URIs still gets one child, which onBindViewHolder fills with a zero counter instead of
        // a thumbnail.
        if (folders.get(parent).getUris() != null) {
            return Math.min(folders.get(parent).getUris().size(), previewLimit);
        }
        return 1;
    }

    @Override
    public int getSectionCount() {
        return folders.size();
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        ViewHolder.getTitle(holder).setText(folders.get(position).getTitle());

        ViewHolder.getSyncSwitch(holder).setVisibility(View.VISIBLE);
        ViewHolder.getSyncSwitch(holder).setTag(position);
        // Holders are reused, so the tag and listener are reset on each bind to point at the
        // current position. setChecked fires no click listener, so setting the state here does not
        // call onItemToggled.
        ViewHolder.getSyncSwitch(holder).setOnClickListener(view -> onItemToggled(position, view));
        ViewHolder.getSyncSwitch(holder).setChecked(folders.get(position).isFavorite());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int parent, int child, int viewType) {
        if (folders.get(parent).getUris() != null) {
            Uri uri = folders.get(parent).getUris().get(child);
            // Loads the URI into the thumbnail through GlideHelper; the attached listener only
            // logs failures under TAG and returns false from both callbacks.
            GlideHelper.glideWith(ViewHolder.getThumbnail(holder))
                    .load(uri)
                    .placeholder(R.drawable.file_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e(TAG, "LoadFile ", e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ViewHolder.getThumbnail(holder));
            // Stores the cell's column index: with 3 columns, child 7 gets tag 1.
            holder.itemView.setTag(child % columns);
            // The last visible preview shows how many more items the folder holds
            if (folders.get(parent).getSize() > previewLimit && child >= (previewLimit - 1)) {
                ViewHolder.getCounter(holder).setText("+ " + (folders.get(parent).getSize() - previewLimit));
                ViewHolder.getCounterLayout(holder).setVisibility(View.VISIBLE);
                ViewHolder.getDarkener(holder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getCounterLayout(holder).setVisibility(View.GONE);
                ViewHolder.getDarkener(holder).setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setTag(child % columns);
            ViewHolder.getCounter(holder).setText(Long.toString(0));
            ViewHolder.getCounterLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getDarkener(holder).setVisibility(View.VISIBLE);
        }
    }

    // View type -2 is the section header
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One ViewHolder class serves both layouts, so findViewById leaves null any field whose id
        // the inflated layout lacks; only syncSwitch is checked before use.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType == -2 ? R.layout.folder_sync_item_header : R.layout.grid_sync_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Copies the given list into this adapter's own list, so later changes to the caller's list
     * need another call, then redraws everything.
     */
    public void setFolders(List<SearchGroup> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public final SwitchMaterial syncSwitch;
        public static SwitchMaterial getSyncSwitch(ViewHolder holder) {
            return holder.syncSwitch;
        }

        public final ImageView thumbnail;
        public static ImageView getThumbnail(ViewHolder holder) {
            return holder.thumbnail;
        }

        public final TextView counter;
        public static TextView getCounter(ViewHolder holder) {
            return holder.counter;
        }

        public final ConstraintLayout counterLayout;
        public static ConstraintLayout getCounterLayout(ViewHolder holder) {
            return holder.counterLayout;
        }

        public final ImageView darkener;
        public static ImageView getDarkener(ViewHolder holder) {
            return holder.darkener;
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            thumbnail = (ImageView) view.findViewById(R.id.ivFolderSyncThumbnail);
            title = (TextView) view.findViewById(butterknife.R.id.title);
            syncSwitch = (SwitchMaterial) view.findViewById(R.id.swtEnable);
            counterLayout = (ConstraintLayout) view.findViewById(R.id.counterLayout);
            counter = (TextView) view.findViewById(R.id.counter);
            darkener = view.findViewById(R.id.thumbnailDarkener);
            if (syncSwitch != null) TouchUtils.blockTouchMove(syncSwitch);
        }
    }
}
