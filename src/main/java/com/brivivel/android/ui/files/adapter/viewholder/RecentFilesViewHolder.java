/*
 * Binds the recent-files section: a horizontal list of the section's files and an auto-upload icon
 * with a pending-upload count. bind builds a fresh adapter and layout manager on every call and
 * sets the icon and counter from the section's sort object. It then passes that object to the host
 * and attaches the icon's click listener. The section data is read here but never changed.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.ui.files.adapter.RecentFilesAdapter;

import ui.filelist.FileListPresenterApi;
import app.files.adapter.holder.BaseViewHolder;
import app.files.section.FileSection;

public class RecentFilesViewHolder extends BaseViewHolder<FileSection> {
    @BindView(R.id.clAutoUpload)
    public View clAutoUpload;

    @BindView(R.id.ivHomeAutoUploadsIcon)
    public ImageView ivAutoUploadsIcon;

    @BindView(R.id.tvHomeUploadsCounter)
    public TextView tvUploadsCounter;

    @BindView(R.id.rvRecentFiles)
    public RecyclerView rvRecentFiles;

    public RecentFilesViewHolder(FileListPresenterApi host, View view) {
        super(host, view);
    }

    private void onAutoUploadsClick(View view) {
        // A tap on the auto-upload icon opens the host's sort options.
        host.showSortOptions();
    }

    @Override
    public void bindItem(FileSection fileSection, int position) {
        RecentFilesAdapter recentFilesAdapter = new RecentFilesAdapter(host, fileSection.getFiles());
        rvRecentFiles.setLayoutManager(new LinearLayoutManager(rvRecentFiles.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRecentFiles.setAdapter(recentFilesAdapter);
        ivAutoUploadsIcon.setImageResource(uploadIconFor(fileSection));
        if (fileSection.getSort().getActive()) {
            ivAutoUploadsIcon.setVisibility(View.VISIBLE);
            // The counter shows only for a positive count. With 3 pending uploads it reads "3"
            // beside the uploading icon; with 0 it is hidden and the icon is the uploaded outline.
            if (fileSection.getSort().getCounter() > 0) {
                tvUploadsCounter.setVisibility(View.VISIBLE);
                tvUploadsCounter.setText("" + fileSection.getSort().getCounter());
            } else {
                tvUploadsCounter.setVisibility(View.GONE);
            }
        } else {
            ivAutoUploadsIcon.setVisibility(View.VISIBLE);
            tvUploadsCounter.setVisibility(View.GONE);
        }
        host.onEventReceived(fileSection.getSort());
        setupListeners();
    }

    /**
     * Enabled with no pending uploads gives the uploaded outline, enabled with any pending uploads
     * gives the uploading icon, and disabled gives the disabled outline.
     */
    public final int uploadIconFor(FileSection section) {
        if (section.getSort().getActive()) {
            if (section.getSort().getCounter() == 0) {
                return R.drawable.ic_uploaded_outline;
            } else {
                return R.drawable.ic_uploading;
            }
        } else {
            return R.drawable.ic_disabled_upload_outline;
        }
    }

    public final void setupListeners() {
        ivAutoUploadsIcon.setOnClickListener(this::onAutoUploadsClick);
        itemView.findViewById(R.id.tvHomeAutoUploadsWord).setOnClickListener(this::onAutoUploadsClick);
    }

}
