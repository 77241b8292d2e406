package com.brivivel.android.ui.externalnavigation.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import java.util.ArrayList;
import java.util.List;

import app.beltevex.UploadDiffCallback;
import app.beltevex.UploadFile;
import app.binding.ExternalFileUploadBinding;
import app.ui.progress.FileIcons;
import app.upload.queue.UploadStatus;
import app.util3.MimeUtils;
import app.util3.ViewUtils;

/**
 * Rows of the files picked for upload to a public link: name, size, an icon (the picture itself
 * for images, else the type icon) and the upload state (progress bar while uploading, a mark when
 * done or failed, "pending" before it starts).
 */
public final class ExternalPublicFilesAdapter extends RecyclerView.Adapter<ExternalPublicFilesAdapter.ViewHolder> {

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ExternalFileUploadBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.binding = ExternalFileUploadBinding.bind(view);
        }
    }

    public final List<UploadFile> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.external_public_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UploadFile file = items.get(position);
        holder.binding.fileName.setText(file.getName());
        holder.binding.fileSize.setText(ViewUtils.formatFileSize(holder.itemView.getContext(), file.getSize()));
        String mimeType = MimeUtils.getMimeType(file.getName());
        if (mimeType != null && mimeType.startsWith("image/") && file.getUri() != null) {
            FileIcons.loadUriThumbnail(holder.binding.fileIcon, file.getUri());
        } else {
            holder.binding.fileIcon.setImageResource(FileIcons.iconForMime(mimeType, false));
        }
        bindStatus(file, holder);
    }

    private void bindStatus(UploadFile file, ViewHolder holder) {
        UploadStatus status = file.getStatus();
        ExternalFileUploadBinding binding = holder.binding;
        if (status == UploadStatus.UPLOAD_IN_PROGRESS) {
            binding.uploadProgressBar.setVisibility(View.VISIBLE);
            binding.uploadProgressBar.setProgress(file.getProgress());
            binding.cancelButton.setVisibility(View.GONE);
        } else if (status == UploadStatus.UPLOAD_FAILED || status == UploadStatus.UPLOAD_SUCCEEDED) {
            binding.cancelButton.setImageResource(status == UploadStatus.UPLOAD_FAILED
                    ? R.drawable.ic_action_cancel_grey : R.drawable.ic_circle_check_mark);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.uploadProgressBar.setVisibility(View.GONE);
        } else if (status == UploadStatus.UPLOAD_PENDING) {
            binding.fileSize.setText(R.string.common_pending);
            binding.uploadProgressBar.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
        } else {
            binding.uploadProgressBar.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with files, animating the rows that came or went. The upload changes its
     * entries in place, which the diff cannot see, so every row is bound again for its state.
     */
    public void updateFiles(List<UploadFile> files) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UploadDiffCallback(new ArrayList<>(items), files));
        items.clear();
        items.addAll(files);
        diff.dispatchUpdatesTo(this);
        notifyItemRangeChanged(0, items.size());
    }
}
