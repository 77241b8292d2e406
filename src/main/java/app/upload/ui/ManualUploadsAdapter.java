/*
 * RecyclerView adapter over a private copy of upload entries: submitList replaces the copy and
 * redraws everything, and each holder's bind fills the row's name, type icon and progress and
 * routes taps to the presenter's openFile. The adapter keeps no other state, so the rows show
 * whatever list was submitted last.
 */
package app.upload.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UploadItemBinding;
import app.db.model.FileEntry;
import app.upload2.UploadStatus;
import app.util3.MimeUtils;

import com.brivivel.android.ui.upload.UploadListView;
import com.selbelor.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The manual uploads section of the uploads screen: one row per upload entry with its name and,
 * while it runs, its progress. A tap on the row or on its options button hands the entry and its
 * status to the presenter's openFile.
 */
public final class ManualUploadsAdapter extends RecyclerView.Adapter<ManualUploadsAdapter.UploadViewHolder> {
    public final UploadListView presenter;
    public final Context context;
    public final ArrayList<FileEntry> uploads = new ArrayList<>();

    public ManualUploadsAdapter(@NonNull UploadListView presenter, @NonNull Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void submitList(@NonNull List list) {
        // Cleared before copying so the new list replaces the old one; each element must be a
        // FileEntry or the cast throws.
        uploads.clear();
        for (Object item : list) {
            uploads.add((FileEntry) item);
        }
        // Without item ids or diffs, every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadViewHolder(UploadItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.upload_item_options, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
        holder.bind(uploads.get(position));
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    public final class UploadViewHolder extends RecyclerView.ViewHolder {
        public final UploadItemBinding binding;

        public UploadViewHolder(@NonNull UploadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FileEntry entry) {
            String fileName = new File(entry.getRemotePath()).getName();
            // File.getName gives an empty name for the root path, so "/" shows the separator
            // instead, while "/Photos/a.jpg" shows "a.jpg".
            if (fileName.isEmpty()) {
                fileName = File.separator;
            }
            binding.nameText.setText(fileName);
            // The type comes from the path's extension; when that gives the generic type, the icon
            // lookup tries the name again.
            binding.thumbnail.setImageResource(MimeUtils.getIconResource(MimeUtils.getMimeType(entry.getRemotePath()), fileName));

            UploadStatus status = entry.getStatus();
            if (status == UploadStatus.UPLOAD_IN_PROGRESS) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(entry.getProgress());
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }

            // The status is read when tapped, not when bound, so a finished upload opens with its
            // current status.
            View.OnClickListener open = view -> presenter.openFile(entry.getStatus(), entry);
            binding.getRoot().setOnClickListener(open);
            binding.optionsButton.setOnClickListener(open);
            binding.getRoot().findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
        }
    }
}
