/*
 * Shows one row per pending upload entry, each with a name, status text, progress bar, options
 * area and thumbnail. submitList diffs the new entries against the adapter's own copy using
 * PendingUploadsDiffCallback, replaces that copy and dispatches the changes; getItemCount and
 * binding both read the copy. The inner view holder lays out a row according to the entry's
 * status, and taps on the options area are passed to the presenter's onProgressUpdate. The
 * presenter's context supplies strings and colors, while the context passed to the constructor
 * inflates rows.
 */
package app.upload.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AutoUploadItemBinding;
import app.db.model.FolderEntry;
import app.ui.progress.FileIcons;
import app.upload2.UploadStatusWithCancel;
import app.util3.MimeUtils;
import app.util3.ResourceConstants;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.upload.UploadListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PendingUploadsAdapter extends RecyclerView.Adapter {
    @NotNull
    public final UploadListView presenter;
    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList pendingFiles = new ArrayList();

    @NotNull
    public final UploadListView getPresenter() {
        return this.presenter;
    }

    public final void submitList(@NotNull List pendingFiles) {
        Intrinsics.checkNotNullParameter(pendingFiles, "pendingFiles");
        // The callback reads this.pendingFiles directly, so the diff must be computed here, before
        // the list is cleared below; otherwise the old side would already hold the new entries.
        PendingUploadsDiffCallback callback = new PendingUploadsDiffCallback((List)this.pendingFiles, pendingFiles);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(callback)");
        this.pendingFiles.clear();
        // The cast means callers must pass an ArrayList; any other List type throws
        // ClassCastException.
        this.pendingFiles.addAll((ArrayList)pendingFiles);
        // An empty new list refreshes everything with notifyDataSetChanged instead of dispatching
        // the computed removals.
        if (pendingFiles.isEmpty()) {
            this.notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }

    }

    @NotNull
    public PendingUploadsAdapter.PendingUploadViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's own context, not the parent's.
        AutoUploadItemBinding binding = AutoUploadItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context),parent,false)");
        return new PendingUploadViewHolder(binding);
    }

    /**
     * It is an inner class so that bindItem can reach the adapter's status text, thumbnail loading
     * and presenter.
     */
    public final class PendingUploadViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final AutoUploadItemBinding binding;

        public PendingUploadViewHolder(@NotNull AutoUploadItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");

            this.binding = itemBinding;
        }

        public void bindItem(@NotNull FolderEntry pendingFile) {
            Intrinsics.checkNotNullParameter(pendingFile, "pendingFile");
            // The name is the last segment of the remote path: "/Camera/IMG_1.jpg" gives
            // "IMG_1.jpg", while the root path "/" gives an empty name, which is shown as the
            // separator instead.
            String fileName = (new File(pendingFile.getRemotePath())).getName();
            Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
            if (fileName.length() == 0) {
                fileName = File.separator;
            }

            this.binding.uploadName.setText((CharSequence)fileName);
            String statusText = PendingUploadsAdapter.this.statusTextFor(pendingFile);
            // Both text views get the same text and start hidden; the branch below shows at most
            // one of them.
            this.binding.uploadStatus.setText((CharSequence)statusText);
            this.binding.uploadFail.setText((CharSequence)statusText);
            this.binding.uploadFail.setVisibility(View.GONE);
            this.binding.uploadStatus.setVisibility(View.GONE);
            UploadStatusWithCancel status = pendingFile.getStatus();
            if (status == null) {
                // A null status sets only the options area here and changes no other visibility.
                binding.llOptions.setVisibility(View.GONE);
            } else {
                switch(status) {
                    case UPLOAD_PENDING:
                        // Pending rows show the status text and options, with no progress bar.
                        this.binding.uploadProgressBar.setVisibility(View.GONE);
                        this.binding.uploadStatus.setVisibility(View.VISIBLE);
                        this.binding.llOptions.setVisibility(View.VISIBLE);
                        this.binding.llOptions.setOnClickListener(view -> onPendingClick(PendingUploadsAdapter.this, pendingFile, view));
                        break;
                    case UPLOAD_IN_PROGRESS:
                        // The bar is zeroed and invalidated before the real value is set; the cast
                        // narrows the long progress to int, so 42 stays 42.
                        this.binding.uploadProgressBar.setProgress(0);
                        this.binding.uploadProgressBar.setVisibility(View.VISIBLE);
                        this.binding.uploadProgressBar.invalidate();
                        this.binding.uploadProgressBar.setProgress((int)pendingFile.getProgress());
                        this.binding.llOptions.setVisibility(View.VISIBLE);
                        this.binding.llOptions.setOnClickListener(view -> onProgressClick(PendingUploadsAdapter.this, pendingFile, view));
                        this.binding.uploadStatus.setVisibility(View.GONE);
                        break;
                    case UPLOAD_SUCCEEDED:
                        // Succeeded rows show only the name and thumbnail, with nothing to tap.
                        this.binding.uploadProgressBar.setVisibility(View.GONE);
                        this.binding.llOptions.setVisibility(View.GONE);
                        this.binding.uploadStatus.setVisibility(View.GONE);
                        break;
                    case UPLOAD_FAILED:
                        // Failed rows show the failure text instead of the status text, plus the
                        // options area.
                        this.binding.uploadProgressBar.setVisibility(View.GONE);
                        this.binding.uploadStatus.setVisibility(View.GONE);
                        this.binding.uploadFail.setVisibility(View.VISIBLE);
                        this.binding.llOptions.setVisibility(View.VISIBLE);
                        this.binding.llOptions.setOnClickListener(view -> onFailedClick(PendingUploadsAdapter.this, pendingFile, view));
                        break;
                    default:
                        // Any other status hides the options area, the same as null.
                        this.binding.llOptions.setVisibility(View.GONE);
                }
            }

            Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
            // The thumbnail loads for every status, null included.
            PendingUploadsAdapter.this.loadThumbnail(fileName, this.binding.thumbnail, pendingFile);
        }

        /**
         * All three click handlers do the same thing: they pass the entry and its status, read at
         * click time, to the presenter. The view argument is not used.
         */
        public static final void onPendingClick(PendingUploadsAdapter adapter, FolderEntry pendingFile, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(pendingFile, "$pendingFile");
            adapter.getPresenter().onProgressUpdate(pendingFile.getStatus(), pendingFile);
        }

        public static final void onProgressClick(PendingUploadsAdapter adapter, FolderEntry pendingFile, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(pendingFile, "$pendingFile");
            adapter.getPresenter().onProgressUpdate(pendingFile.getStatus(), pendingFile);
        }

        public static final void onFailedClick(PendingUploadsAdapter adapter, FolderEntry pendingFile, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(pendingFile, "$pendingFile");
            adapter.getPresenter().onProgressUpdate(pendingFile.getStatus(), pendingFile);
        }
    }

    public final void loadThumbnail(String fileName, ImageView imageView, FolderEntry pendingFile) {
        // The MIME type comes from the remote path, while the preview checks and the thumbnail use
        // the local path kept on an OCFile built only for these checks.
        String mimeType = MimeUtils.getMimeType(pendingFile.getRemotePath());
        OCFile fullOCFile = new OCFile(pendingFile.getRemotePath());
        fullOCFile.setStoragePath(pendingFile.getLocalPath());
        fullOCFile.setMimeType(mimeType);
        if (MimeUtils.isPreviewableFile(fullOCFile) || MimeUtils.isMediaFile(fullOCFile)) {
            // While the thumbnail loads, a local file detected as video gets the movie placeholder
            // and any other file gets the image placeholder.
            int placeholder = MimeUtils.isVideoFile(new File(pendingFile.getLocalPath())) ? ResourceConstants.movieIcon : ResourceConstants.imageIcon;
            // Throws if imageView is null rather than skipping the thumbnail.
            Intrinsics.checkNotNull(imageView);
            FileIcons.loadThumbnail(imageView.getContext(), pendingFile.getLocalPath(), placeholder, imageView);
            // The match ignores case, so "IMAGE/PNG" also gets the background color behind the
            // thumbnail.
            if (StringsKt.equals("image/png", mimeType, true)) {
                imageView.setBackgroundColor(this.presenter.getContext().getResources().getColor(R.color.secondaryTextColor));
            }
        } else {

            Intrinsics.checkNotNull(imageView);
            // Files that can't be previewed show a fixed icon chosen from the MIME type and the
            // file name.
            imageView.setImageResource(MimeUtils.getIconResource(mimeType, fileName));
        }

    }

    /**
     * Maps an entry's status to display text, loading the four known strings from resources
     * through the presenter's context. A null status and any status outside the four both return
     * the same fixed text, which does not come from a resource.
     */
    public final String statusTextFor(FolderEntry pendingFile) {
        UploadStatusWithCancel status = pendingFile.getStatus();
        if (status == null) {
            return "Uncontrolled status: ";
        }
        String statusText;
        switch (status) {
            case UPLOAD_PENDING:
                statusText = this.presenter.getContext().getString(R.string.common_pending);
                Intrinsics.checkNotNullExpressionValue(statusText, "presenter.context.getStr…(R.string.common_pending)");
                return statusText;
            case UPLOAD_IN_PROGRESS:
                statusText = this.presenter.getContext().getString(R.string.uploader_upload_in_progress_ticker);
                Intrinsics.checkNotNullExpressionValue(statusText, "presenter.context.getStr…pload_in_progress_ticker)");
                return statusText;
            case UPLOAD_SUCCEEDED:
                statusText = this.presenter.getContext().getString(R.string.uploads_view_upload_status_succeeded);
                Intrinsics.checkNotNullExpressionValue(statusText, "presenter.context.getStr…_upload_status_succeeded)");
                return statusText;
            case UPLOAD_FAILED:
                statusText = this.presenter.getContext().getString(R.string.uploads_view_upload_status_failed_sync_error);
                Intrinsics.checkNotNullExpressionValue(statusText, "presenter.context.getStr…_sync_error\n            )");
                return statusText;
            default:
                return "Uncontrolled status: ";
        }
    }

    public int getItemCount() {
        return this.pendingFiles.size();
    }

    /**
     * position indexes pendingFiles, the same list getItemCount counts; each entry is cast to
     * FolderEntry, so the list must hold only those.
     */
    public void bindPendingViewHolder(@NotNull PendingUploadViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object pendingFile = this.pendingFiles.get(position);
        Intrinsics.checkNotNullExpressionValue(pendingFile, "pendingFiles[position]");
        holder.bindItem((FolderEntry) pendingFile);
    }

    /**
     * The cast is to PendingUploadViewHolder, the only holder type onCreateViewHolder makes.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPendingViewHolder((PendingUploadViewHolder)holder, position);
    }

    /**
     * The context given here is used only to inflate rows.
     */
    public PendingUploadsAdapter(@NotNull UploadListView presenter, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(context, "context");
        this.presenter = presenter;
        this.context = context;
    }
}
