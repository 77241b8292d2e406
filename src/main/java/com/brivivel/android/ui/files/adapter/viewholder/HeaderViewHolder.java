/*
 * Shows the title of a section header in the file list and, while the host is in selection mode,
 * lets a tap on the header select or deselect every item in that section. bind picks the title
 * from the category. updateHeaderClick then sets the icon's visibility and the click listener, and
 * refreshes the select-all icon through updateSelectAllForHeader. The header identifies itself
 * only by its localized title string, so every later step compares that string case-insensitively
 * against the same resources. The folder and file selection state itself lives in the host.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selbelor.android.R;

import ui.filelist.FileListPresenterApi;
import app.files.adapter.holder.BaseViewHolder;
import app.util2.FileSummaries;

public class HeaderViewHolder extends BaseViewHolder<FileSummaries.FileCategory> {

    @BindView(R.id.tvFilesHeader)
    public TextView tvFilesHeader;

    @BindView(R.id.ivSelectAllType)
    public ImageView ivSelectAllType;

    @BindView(R.id.clHeader)
    public View clHeader;

    public HeaderViewHolder(FileListPresenterApi host, View view) {
        super(host, view);
    }

    /**
     * The tapped view is ignored; only the title decides which section is toggled.
     */
    private void onHeaderClicked(String value, View view) {
        onHeaderAction(value);
    }

    @Override
    public void bindItem(FileSummaries.FileCategory type, int position) {
        String headerTitle;
        // Only FOLDERS gets its own title. Every other category falls to the default title, which
        // is also the string onHeaderAction maps to the file selection.
        switch (type) {
            case FOLDERS: {
                headerTitle = tvFilesHeader.getContext().getString(R.string.categories_folders);
                break;
            }
            default: {
                headerTitle = tvFilesHeader.getContext().getString(R.string.actionbar_upload_files);
                break;
            }
        }
        updateHeaderClick(headerTitle);
        tvFilesHeader.setText(headerTitle);
    }

    /**
     * A title that matches neither string changes nothing and leaves the icon as it was.
     */
    public final void updateSelectAllForHeader(String headerValue) {
        if (headerValue.equalsIgnoreCase(host.getContext().getResources().getString(R.string.categories_folders))) {
            setFoldersSelected();
        } else if (headerValue.equalsIgnoreCase(host.getContext().getResources().getString(R.string.actionbar_upload_files))) {
            setUploadsSelected();
        }
    }

    /**
     * Besides drawing the icon, this tells the host that the file section, not the folders, is the
     * one being selected.
     */
    public void setUploadsSelected() {
        host.setSelectingFolders(false);
        if (host.areAllFilesSelected()) {
            ivSelectAllType.setImageResource(R.drawable.ic_circle_checkmark_white);
        } else {
            ivSelectAllType.setImageResource(R.drawable.ic_unselected_item);
        }
    }

    public void setFoldersSelected() {
        host.setSelectingFolders(true);
        if (host.areAllFoldersSelected()) {
            ivSelectAllType.setImageResource(R.drawable.ic_circle_checkmark_white);
        } else {
            ivSelectAllType.setImageResource(R.drawable.ic_unselected_item);
        }
    }

    public final void updateHeaderClick(String headerValue) {
        // Headers outside selection mode, and the recent-files header, get no icon and no
        // listener. The listener is set to null rather than left in place, so a reused holder does
        // not keep a previous header's action.
        if (!host.isSelectionMode() || headerValue.equalsIgnoreCase(clHeader.getContext().getResources().getString(R.string.files_activity_recent_files))) {
            ivSelectAllType.setVisibility(View.GONE);
            clHeader.setOnClickListener(null);
        } else {
            ivSelectAllType.setVisibility(View.VISIBLE);
            clHeader.setOnClickListener(view -> onHeaderClicked(headerValue, view));
        }
        // Runs even when the icon is hidden, so setSelectingFolders on the host is updated for
        // every bound header.
        updateSelectAllForHeader(headerValue);
    }

    /**
     * Toggles the matched section: if all its items are already selected it deselects them all,
     * otherwise it selects them all. Any other title is ignored.
     */
    public final void onHeaderAction(String headerValue) {
        if (headerValue.equalsIgnoreCase(host.getContext().getResources().getString(R.string.categories_folders))) {
            if (host.areAllFoldersSelected()) {
                host.deselectAllFolders();
            } else {
                host.selectAllFolders();
            }
        } else if (headerValue.equalsIgnoreCase(host.getContext().getResources().getString(R.string.actionbar_upload_files))) {
            if (host.areAllFilesSelected()) {
                host.deselectAllFiles();
            } else {
                host.selectAllFiles();
            }
        }
    }
}
