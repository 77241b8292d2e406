/*
 * Shows a list of OCFile records as cards in a RecyclerView, and each card is filled by the nested
 * CardViewHolder. onCreateViewHolder only ever builds CardViewHolder instances, and
 * onBindViewHolder relies on that when it casts the holder. Binding stores the listener and the
 * file in the holder, then refreshes the text, badges, thumbnail, type icon and selection visuals.
 * Taps on the card or its options button pass a 300 ms per-holder debounce and then go to the
 * FileListPresenterApi listener. The list is held by reference, so the adapter sees changes to it
 * only after it is notified.
 */
package com.brivivel.android.ui.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import ui.filelist.FileListPresenterApi;
import app.preview.loader.FileThumbnails;
import app.preview.loader.GlideHelper;
import app.util2.FileSummaries;

import java.util.List;

public class RecentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every count and bind; it is stored as given and never copied, so a null list makes
     * getItemCount throw.
     */
    public List<OCFile> files;
    public FileListPresenterApi listener;


    /**
     * The listener gets every open and menu request from all cards; both arguments are stored
     * exactly as passed.
     */
    public RecentFilesAdapter(FileListPresenterApi listener, List<OCFile> files) {
        this.listener = listener;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guard against positions outside the current list
        if (position >= files.size() || files.isEmpty()) {
            return;
        }
        // A null entry is skipped, and the holder keeps whatever it showed before.
        OCFile file = files.get(position);
        if (file != null) {
            // The cast is valid because onCreateViewHolder returns nothing but CardViewHolder.
            CardViewHolder.bindFile((CardViewHolder) holder, listener, file);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater factory = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is
        // passed only so the layout params from the XML take effect.
        View v = factory.inflate(R.layout.card_for_recent_files_item, parent, false);
        return new RecentFilesAdapter.CardViewHolder(v);
    }

    /**
     * Holds one card's views, the file it currently shows and the last accepted tap times used for
     * debouncing.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public FileListPresenterApi listener;
        @BindView(R.id.cvFileItem) public CardView cvRootItem;
        @BindView(R.id.ivFilePreview) public ImageView ivFilePreview;
        @BindView(R.id.ivFileType) public ImageView ivFileType;
        @BindView(R.id.ivCardFavorite) public ImageView ivFavorite;
        @BindView(R.id.ivCardSyncedItem) public ImageView ivSynced;
        @BindView(R.id.tvFileName) public TextView tvFileName;
        @BindView(R.id.tvCardLastModificationAndSize) public TextView tvLastModificationAndSize;
        @BindView(R.id.btnOptions) public ImageView ivDotsOptions;
        @BindView(R.id.ivCardItemShared) public ImageView ivSharedItem;
        @BindView(R.id.vCardSelectedBackground) public View vSelectedBackground;
        @BindView(R.id.ivCardSelectIcon) public ImageView ivSelectIcon;

        /**
         * Replaced on every bind, so the click handlers always act on the file currently shown.
         */
        public OCFile file;

        /**
         * Times in ms of the last accepted tap; starting at 0 means the first tap always passes,
         * since currentTimeMillis is far larger than 300.
         */
        public long lastOpenTime = 0;
        public long lastOptionsTime = 0;


        public CardViewHolder(View v) {
            super(v);
            // ButterKnife.bind finds RecentFilesAdapter$CardViewHolder_ViewBinding by name and
            // fills the @BindView fields, which stay null until this call.
            ButterKnife.bind(this, v);
        }

        public static void bindFile(CardViewHolder vh, FileListPresenterApi listener, OCFile file) {
            vh.bind(listener, file);
        }

        private void onOptionsClick(View v) {
            openOptions();
        }

        private void onItemClick(View v) {
            openFile();
        }

        /**
         * Order matters: bindContent hides the selection background and sets the listeners first,
         * and refreshSelection runs last so that in selection mode it can show the background
         * again.
         */
        public final void bind(FileListPresenterApi listener, OCFile file) {
            this.listener = listener;
            this.file = file;
            bindContent();
            updateShared();
            updateFavorite();
            updateSynced();
            FileThumbnails.loadFileThumbnail(file, ivFilePreview);
            loadFileIcon();
            refreshSelection();
        }

        /**
         * In selection mode the options button is made INVISIBLE, which keeps its space, and the
         * selected background is shown; outside selection mode the select icon and the background
         * are removed with GONE.
         */
        public final void updateSelectionState() {
            if (listener.isSelectionMode()) {
                ivDotsOptions.setVisibility(View.INVISIBLE);
                itemView.findViewById(R.id.tvOptions).setVisibility(View.INVISIBLE);
                vSelectedBackground.setVisibility(View.VISIBLE);
            } else {
                ivDotsOptions.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
                ivSelectIcon.setVisibility(View.GONE);
                vSelectedBackground.setVisibility(View.GONE);
            }
        }

        /**
         * Example: an accepted tap at t=5000 stores 5000; a tap at 5200 is only 200 later and is
         * ignored; a tap at 5350 is 350 later and calls selectItemForMenu.
         */
        public final void openOptions() {
            // Ignore repeated taps within 300 ms
            if (System.currentTimeMillis() - lastOptionsTime < 300) {
                return;
            }

            lastOptionsTime  = System.currentTimeMillis();
            listener.selectItemForMenu(file);
        }

        public final void updateFavorite() {
            // The file's kept-offline flag is what drives ivFavorite.
            if (file.isKeptOffline()) {
                ivFavorite.setVisibility(View.VISIBLE);
            } else {
                ivFavorite.setVisibility(View.GONE);
            }
        }

        public final void loadFileIcon() {
            // The icon resource that FileThumbnails picks for this file goes through GlideHelper's
            // builder chain into ivFileType, separate from the preview shown in ivFilePreview.
            GlideHelper.glideWith(ivFileType.getContext())
                    .load(FileThumbnails.iconResourceForFile(file, true))
                    .centerCrop()
                    .into(ivFileType);
        }

        public final void updateSynced() {
            // The file's isFavorite flag is what drives ivSynced.
            if (file.isFavorite()) {
                ivSynced.setVisibility(View.VISIBLE);
            } else {
                ivSynced.setVisibility(View.GONE);
            }
        }

        public final void updateShared() {
            // Shared by link (isUpdatePending) or with people (needsSync) shows ivSharedItem.
            if (file.isUpdatePending() || file.needsSync()) {
                ivSharedItem.setVisibility(View.VISIBLE);
            } else {
                ivSharedItem.setVisibility(View.GONE);
            }
        }

        /**
         * The debounce time is updated even in selection mode, where the tap then opens nothing;
         * outside that mode the file is opened with a SearchObject tagged RECENT.
         */
        public final void openFile() {

            if (System.currentTimeMillis() - lastOpenTime < 300) {
                return;
            }

            lastOpenTime = System.currentTimeMillis();
            if (!this.listener.isSelectionMode()) {
                this.listener.openItem(file, new SearchObject(SearchObject.SearchCategoryType.RECENT));
            }
        }

        public final void refreshSelection() {
            updateSelectionState();
        }

        public final void bindContent() {
            vSelectedBackground.setVisibility(View.GONE);

            tvFileName.setText(file.getFileName());
            // The summary text is built from the file using the TextView's own context.
            tvLastModificationAndSize.setText(FileSummaries.summarizeFile(file, tvLastModificationAndSize.getContext()));

            // The listeners are replaced on every bind so that a recycled holder does not keep old
            // ones; the lambdas read the current file only when a tap happens.
            ivDotsOptions.setOnClickListener(v -> onOptionsClick(v));
            itemView.findViewById(R.id.tvOptions).setOnClickListener(v -> onOptionsClick(v));
            cvRootItem.setOnClickListener(v -> onItemClick(v));
        }

    }
}
