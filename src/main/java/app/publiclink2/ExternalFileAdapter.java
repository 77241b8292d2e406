/*
 * Shows picked files as rows with name, size, a type icon and upload state. submitFiles replaces
 * the backing list and notifies the RecyclerView. onBindViewHolder reads the row's ExternalFile,
 * and bindFile sets the text and icon and then calls updateProgress for the status widgets.
 */
package app.publiclink2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExternalFileUploadBinding;

import app.ui.progress.FileIcons;

import app.upload2.UploadStatus;

import app.util3.ViewUtils;

import com.selbelor.android.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ExternalFileAdapter extends RecyclerView.Adapter {
    /**
     * Binds the row layout once when the holder is created, and every later bind reuses that
     * binding.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ExternalFileUploadBinding binding;
        
        public final ExternalFileUploadBinding getBinding() {
            return binding;
        }

        public ViewHolder(View view) {
            super(view);
            ExternalFileUploadBinding externalFileUploadBinding = ExternalFileUploadBinding.bind(view);
            this.binding = externalFileUploadBinding;
        }
    }
    
    /**
     * The adapter's own list. submitFiles copies the caller's entries into it, and entries are
     * cast to ExternalFile when bound.
     */
    public final List items = new ArrayList<>();

    /**
     * Mime checks run in order: a text/ prefix or "pdf" anywhere gives the text icon, image/ loads
     * a thumbnail from the uri (or a mime icon if the uri is null), video/ and audio/ get fixed
     * icons, and anything else goes to FileIcons.iconForMime. For example, "application/pdf" gets
     * file_text.
     */
    public final void bindFile(ExternalFile externalFile, ViewHolder viewHolder) {
        String name = externalFile.getName();
        viewHolder.getBinding().fileName.setText(name);
        viewHolder.getBinding().fileSize.setText(ViewUtils.formatFileSize(viewHolder.itemView.getContext(), externalFile.getSize()));
        String mimeType = externalFile.getMimeType();
        // The false argument means case matters, so "Image/png" misses the image/ branch and ends
        // at iconForMime.
        boolean isText = StringsKt.startsWith(mimeType, "text/", false);
        int videoIcon = R.drawable.ic_video_files;
        if (!isText) {
            if (!StringsKt.contains(mimeType, "pdf", false)) {
                if (StringsKt.startsWith(mimeType, "image/", false)) {
                    Uri uri = externalFile.getUri();
                    if (uri != null) {
                        FileIcons.loadUriThumbnail(viewHolder.getBinding().fileIcon, externalFile.getUri());
                    } else {
                        viewHolder.getBinding().fileIcon.setImageResource(FileIcons.iconForMime(externalFile.getMimeType(), false));
                    }
                } else {
                    if (StringsKt.startsWith(mimeType, "video/", false)) {
                        viewHolder.getBinding().fileIcon.setImageResource(videoIcon);
                    } else {
                        if (StringsKt.startsWith(mimeType, "audio/", false)) {
                            viewHolder.getBinding().fileIcon.setImageResource(R.drawable.file_sound);
                        } else {
                            viewHolder.getBinding().fileIcon.setImageResource(FileIcons.iconForMime(externalFile.getMimeType(), false));
                        }
                    }
                }
            } else {
                viewHolder.getBinding().fileIcon.setImageResource(R.drawable.file_text);
            }
        } else {
            viewHolder.getBinding().fileIcon.setImageResource(R.drawable.file_text);
        }
        // Runs after the size text is set so that the status can replace it. A pending file shows
        // the pending label instead of its size.
        updateProgress(externalFile, viewHolder);
    }

    /**
     * Sets the bar and the status button for each state. A null status hides both, as the default
     * case does.
     */
    public final void updateProgress(ExternalFile externalFile, ViewHolder viewHolder) {
        UploadStatus status = externalFile.getStatus();
        if (status == null) {
            viewHolder.getBinding().uploadProgressBar.setVisibility(View.GONE);
            viewHolder.getBinding().cancelButton.setVisibility(View.GONE);
        } else
        switch (status) {
            case UPLOAD_IN_PROGRESS:
                viewHolder.getBinding().uploadProgressBar.setProgress(0);
                viewHolder.getBinding().uploadProgressBar.setVisibility(View.VISIBLE);
                viewHolder.getBinding().uploadProgressBar.invalidate();
                viewHolder.getBinding().cancelButton.setVisibility(View.GONE);
                viewHolder.getBinding().uploadProgressBar.setProgress(externalFile.getProgress());
                break;
            case UPLOAD_FAILED:
                viewHolder.getBinding().cancelButton.setImageResource(R.drawable.ic_action_cancel_grey);
                viewHolder.getBinding().cancelButton.setVisibility(View.VISIBLE);
                viewHolder.getBinding().uploadProgressBar.setVisibility(View.GONE);
                // Failed and succeeded rows write the size back. A recycled holder may still show
                // another file's pending label.
                viewHolder.getBinding().fileSize.setText(ViewUtils.formatFileSize(viewHolder.itemView.getContext(), externalFile.getSize()));
                break;
            case UPLOAD_SUCCEEDED:
                viewHolder.getBinding().cancelButton.setImageResource(R.drawable.ic_circle_check_mark);
                viewHolder.getBinding().cancelButton.setVisibility(View.VISIBLE);
                viewHolder.getBinding().uploadProgressBar.setVisibility(View.GONE);
                viewHolder.getBinding().fileSize.setText(ViewUtils.formatFileSize(viewHolder.itemView.getContext(), externalFile.getSize()));
                break;
            case UPLOAD_PENDING:
                viewHolder.getBinding().fileSize.setText(R.string.common_pending);
                viewHolder.getBinding().uploadProgressBar.setProgress(0);
                viewHolder.getBinding().uploadProgressBar.setVisibility(View.GONE);
                viewHolder.getBinding().cancelButton.setVisibility(View.GONE);
                break;
            // Reached by any UploadStatus constant not listed above, and it hides both the bar and
            // the button.
            default:
                viewHolder.getBinding().uploadProgressBar.setVisibility(View.GONE);
                viewHolder.getBinding().cancelButton.setVisibility(View.GONE);
                break;
        }
    }

    public void bindHolder(ViewHolder viewHolder, int position) {
        bindFile((ExternalFile) this.items.get(position), viewHolder);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.external_public_file_item, viewGroup, false));
    }

    /**
     * The diff callback keeps this.items itself, not a copy, so the diff has to be computed before
     * clear and addAll change the list. If the adapter's own items list were passed in, clear
     * would empty it before it was copied.
     */
    public final void submitFiles(List list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ExternalFileDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        // An empty list triggers a full refresh, and otherwise the computed diff is dispatched.
        if (list.isEmpty()) {
            notifyDataSetChanged();
        } else
            diffResult.dispatchUpdatesTo(this);
        notifyDataSetChanged();
    }
}
