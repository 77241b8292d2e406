/*
 * Shows one file or folder as a list row: its name, summary text and thumbnail, icons for
 * kept-offline, favorite and pending-sync state, and the selection visuals. bind stores the file
 * and position, then runs the update methods in a fixed order so that later steps can override
 * what earlier ones set on rootLayout. Taps go through small wrappers to methods that debounce
 * them and forward them to the host. The host owns the selection mode, the selected set and all
 * actions.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import ui.filelist.FileListPresenterApi;
import app.files.adapter.holder.BaseViewHolder;
import app.util2.FileSummaries;
import app.preview.loader.FileThumbnails;

public class ListViewHolder extends BaseViewHolder<OCFile> {
    @BindView(R.id.rootLayout)
    public View rootLayout;

    @BindView(R.id.ivFileThumbnail)
    public ImageView ivFileThumbnail;

    @BindView(R.id.checkbox)
    public ImageView checkbox;

    @BindView(R.id.ivFileFavorite)
    public ImageView ivFavoriteIcon;

    @BindView(R.id.ivFileSynced)
    public ImageView ivSyncedIcon;

    @BindView(R.id.sharedIcon)
    public ImageView sharedIcon;

    @BindView(R.id.btnOptions)
    public ImageView btnOptions;

    @BindView(R.id.fileName)
    public TextView fileName;

    @BindView(R.id.tvFileLastModificationAndSize)
    public TextView tvFileLastModificationAndSize;

    // Times of the last handled clicks, used to ignore taps repeated within 300 ms
    public long lastOpenTime = 0;
    public long lastDetailsTime = 0;
    public long lastSelectTime = 0;
    public long lastMenuTime = 0;

    /**
     * Set by bind and read later by the click handlers, so every handler acts on whichever item
     * was bound last.
     */
    public OCFile file;
    public int position;


    public ListViewHolder(FileListPresenterApi host, View view) {
        super(host, view);
    }

    private void onCheckboxClick(View view) {
        showMenu();
    }

    private void onItemClick(View view) {
        selectItem();
    }

    private void onOpenClick(View view) {
        openFile();
    }

    private void onOptionsClick(View view) {
        showDetails();
    }

    /**
     * Returning true marks the long press as consumed.
     */
    private boolean onItemLongClick(View view) {
        host.enterSelectionMode(file);
        return true;
    }

    public final void selectItem() {
        // Debounce: with lastSelectTime at 1000, a tap at 1200 gives 200 < 300 and is dropped,
        // while a tap at 1350 is passed on. Each action keeps its own timestamp, so different
        // actions do not block one another.
        if (System.currentTimeMillis() - lastSelectTime < 300L) {
            return;
        }
        lastSelectTime = System.currentTimeMillis();
        host.selectFile(file, position);
    }

    @Override
    public void bindItem(OCFile file, int position) {
        this.file = file;
        this.position = position;
        // Must run before updateSelectionUi. It resets the background and sets the row's tap to
        // open the file, and in selection mode updateSelectionState then replaces both.
        updateTextAndListeners();
        updateFavoriteIcon();
        updateSyncedIcon();
        updateSharedIcon();
        updateSelectionUi();
        updateThumbnail();
    }

    public final void updateSelectionState() {
        if (host.isFileSelected(file)) {
            rootLayout.setBackgroundResource(R.drawable.background_grid_item_selected);
            checkbox.setImageResource(R.drawable.ic_circle_checkmark_white);
            // In selection mode, a tap on a selected row goes to showMenu, which deselects it, and
            // a tap on an unselected row goes to selectItem.
            rootLayout.setOnClickListener(this::onCheckboxClick);
        } else {
            rootLayout.setBackgroundResource(android.R.color.white);
            checkbox.setImageResource(R.drawable.ic_unselected_item);
            rootLayout.setOnClickListener(this::onItemClick);
        }
    }

    public final void updateOptionsVisibility() {
        if (host.isSelectionMode()) {
            checkbox.setVisibility(View.VISIBLE);
            btnOptions.setVisibility(View.GONE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.GONE);
        } else {
            checkbox.setVisibility(View.GONE);
            btnOptions.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the host to show the menu for this file, debounced the same way as the other actions.
     */
    public final void showDetails() {
        if (System.currentTimeMillis() - lastDetailsTime < 300L) {
            return;
        }
        lastDetailsTime = System.currentTimeMillis();
        host.selectItemForMenu(file);
    }

    public final void updateFavoriteIcon() {
        if (file.isKeptOffline()) {
            ivFavoriteIcon.setVisibility(View.VISIBLE);
        } else {
            ivFavoriteIcon.setVisibility(View.GONE);
        }
    }

    public final void updateTextAndListeners() {
        tvFileLastModificationAndSize.setText(FileSummaries.summarizeFile(file, tvFileLastModificationAndSize.getContext()));
        rootLayout.setBackgroundResource(R.drawable.list_selector);
        fileName.setText(file.getFileName());
        rootLayout.setOnClickListener(this::onOpenClick);
        btnOptions.setOnClickListener(this::onOptionsClick);
        itemView.findViewById(R.id.tvOptions).setOnClickListener(this::onOptionsClick);
    }

    public final void updateSyncedIcon() {
        if (file.isFavorite()) {
            ivSyncedIcon.setVisibility(View.VISIBLE);
        } else {
            ivSyncedIcon.setVisibility(View.GONE);
        }
    }

    public final void updateSharedIcon() {
        if (file.isUpdatePending() || file.needsSync()) {
            sharedIcon.setVisibility(View.VISIBLE);
        } else {
            sharedIcon.setVisibility(View.GONE);
        }
    }

    public final void openFile() {
        if (System.currentTimeMillis() - lastOpenTime < 300L) {
            return;
        }
        lastOpenTime = System.currentTimeMillis();
        host.onItemClicked(file);
    }

    public final void updateSelectionUi() {
        updateOptionsVisibility();
        updateLongClickListener();
        // Selection-state visuals are applied only in selection mode; otherwise the background and
        // listener set by updateTextAndListeners stay in place.
        if (host.isSelectionMode()) {
            updateSelectionState();
        }
    }

    public final void updateLongClickListener() {
        if (host.isSelectionMode()) {
            // A long press is what enters selection mode, so the listener is removed once the mode
            // is active.
            rootLayout.setOnLongClickListener(null);
        } else {
            rootLayout.setOnLongClickListener(this::onItemLongClick);
        }
    }

    /**
     * Reached by tapping a selected row in selection mode; it deselects the file through the host,
     * debounced like selectItem.
     */
    public final void showMenu() {
        if (System.currentTimeMillis() - lastMenuTime < 300L) {
            return;
        }
        lastMenuTime = System.currentTimeMillis();
        host.deselectFile(file, position);
    }

    public final void updateThumbnail() {
        if (file.isFolder()) {
            FileThumbnails.showFolderIcon(ivFileThumbnail, R.color.folder_color);
        } else {
            FileThumbnails.loadFileIntoView(file, ivFileThumbnail, true);
        }
    }

}
