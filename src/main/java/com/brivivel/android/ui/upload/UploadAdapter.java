/*
 * Lists UploadTask entries as rows with a name, a size line, a status text, a progress bar, cancel
 * and retry buttons, and a thumbnail, and turns button clicks into AutoUploadContract calls.
 * uploads is the row source: updateUploads replaces its contents and refreshes the view, and
 * onBindViewHolder reads it by position. Each bind chooses the visible controls from the task's
 * status and takes the text from getStatusMessage, which for failed uploads also branches on the
 * conflict behavior. The thumbnail comes from the local file when that file counts as an image,
 * and from a type icon otherwise.
 */
package com.brivivel.android.ui.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.recyclerview.widget.DiffUtil;

import app.search.model.UploadTask;
import app.autoupload.ui.ShareItemDiffCallback;
import app.autoupload.ui.AutoUploadContract;
import app.util2.FileIconIds;
import app.preview.loader.GlideHelper;
import app.util2.AvatarUtils;
import app.util2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * updateUploads clears and refills this list, so the instance stays the same while only that
     * method changes it.
     */
    public List<UploadTask> uploads = new ArrayList<>();
    /**
     * Supplies the context for strings, colors and inflation, and receives every button action
     * from the rows.
     */
    public final AutoUploadContract manager;

    public UploadAdapter(AutoUploadContract manager) {
        this.manager = manager;
    }

    public static class UploadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyRoot)
        public View view;
        @BindView(R.id.thumbnail)
        public ImageView thumbnail;
        @BindView(R.id.upload_name)
        public TextView name;
        @BindView(R.id.upload_file_size)
        public TextView size;
        @BindView(R.id.upload_status)
        public TextView status;
        @BindView(R.id.upload_progress_bar)
        public ProgressBar progressBar;
        @BindView(R.id.btnCancel)
        public ImageView btnCancel;
        @BindView(R.id.btnRetry)
        public ImageView btnRetry;

        public UploadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pending and in-progress cancel both call saveUpload; failed cancel calls deleteUpload and
     * retry calls removeUpload, each with the row's task.
     */
    private void onPendingCancelClick(UploadTask task, View v) {
        manager.saveUpload(task);
    }

    private void onInProgressCancelClick(UploadTask task, View v) {
        manager.saveUpload(task);
    }

    private void onFailedCancelClick(UploadTask task, View v) {
        manager.deleteUpload(task);
    }

    private void onRetryClick(UploadTask task, View v) {
        manager.removeUpload(task);
    }

    public final void loadThumbnail(String fileName, ImageView thumbnail, UploadTask task) {
        // Builds a local OCFile from the task's remote path, local path and display name, and uses
        // it only to ask FileUtils whether it counts as an image.
        OCFile file = new OCFile(task.getRemotePath());
        file.setStoragePath(task.getLocalPath());
        file.setMimeType(task.getDisplayName());
        if (FileUtils.isImageFile(file)) {
            // errorId is the movie icon when the local file counts as video and the image icon
            // otherwise; it goes to the Y step of the GlideHelper chain.
            int errorId = FileUtils.isVideoFile(new File(task.getLocalPath())) ? FileIconIds.movieIcon : FileIconIds.imageIcon;
            GlideHelper.with(thumbnail.getContext())
                    .load(task.getLocalPath())
                    .error(errorId)
                    .centerCrop()
                    .into(thumbnail);
            // PNG display names, compared without regard to case, get a white background behind
            // the thumbnail.
            if ("image/png".equalsIgnoreCase(task.getDisplayName())) {
                thumbnail.setBackgroundColor(manager.getContext().getResources().getColor(android.R.color.white));
            }
        } else {
            // Non-image files get a static icon chosen from the display name and the file name.
            thumbnail.setImageResource(FileUtils.mimeIconFor(task.getDisplayName(), fileName));
        }
    }

    public final void bindUpload(UploadViewHolder holder, UploadTask task) {
        // A null task leaves the holder untouched.
        if (task != null) {
            String fileName = new File(task.getRemotePath()).getName();
            // A remote path such as "/" gives an empty name from File.getName, so the separator
            // "/" is shown instead.
            if (fileName.length() == 0) {
                fileName = File.separator;
            }
            holder.name.setText(fileName);
            holder.size.setText(AvatarUtils.formatFileSize(holder.itemView.getContext(), task.getCreatedAt()) + ", ");
            String statusMessage = getStatusMessage(task);
            holder.status.setText(statusMessage);
            holder.status.setVisibility(View.VISIBLE);
            // Pending shows only cancel; in progress shows the bar and cancel; failed shows cancel
            // and retry and hides the bar; succeeded hides the status line and both buttons; any
            // other status hides both buttons.
            switch (task.getStatus()) {
                case UPLOAD_PENDING:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(v -> onPendingCancelClick(task, v));
                    holder.btnRetry.setVisibility(View.GONE);
                    break;
                case UPLOAD_IN_PROGRESS:

                    // The bar is reset to 0, shown and invalidated before its value is set below
                    // from getAttempts.
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.invalidate();
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(v -> onInProgressCancelClick(task, v));
                    holder.btnRetry.setVisibility(View.GONE);
                    holder.progressBar.setProgress(task.getAttempts());
                    break;
                case UPLOAD_FAILED:
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(v -> onFailedCancelClick(task, v));
                    holder.btnRetry.setVisibility(View.VISIBLE);
                    holder.btnRetry.setOnClickListener(v -> onRetryClick(task, v));
                    holder.progressBar.setVisibility(View.GONE);
                    break;
                case UPLOAD_SUCCEEDED:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.btnRetry.setVisibility(View.GONE);
                    break;
                default:
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.btnRetry.setVisibility(View.GONE);
                    break;
            }
            loadThumbnail(fileName, holder.thumbnail, task);
        }
    }

    /**
     * Maps the task's status to display text through the manager's context. Failed uploads branch
     * again on getConflictBehavior; for example, FAILED with NETWORK_CONNECTION gives the
     * connection-error string. Pending and in progress share the same ticker string. Values not
     * matched by a case return literal text instead of a string resource.
     */
    public final String getStatusMessage(UploadTask upload) {
        String result;
        switch (upload.getStatus()) {
            case UPLOAD_FAILED:
                switch (upload.getConflictBehavior()) {
                    case CREDENTIAL_ERROR:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_credentials_error);
                        break;
                    case FOLDER_ERROR:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_folder_error);
                        break;
                    case FILE_NOT_FOUND:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_localfile_error);
                        break;
                    case FILE_ERROR:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_file_error);
                        break;
                    case PRIVILEDGES_ERROR:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_permission_error);
                        break;
                    case NETWORK_CONNECTION:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_failed_connection_error);
                        break;
                    case DELAYED_FOR_WIFI:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_waiting_for_wifi);
                        break;
                    case DELAYED_FOR_CHARGING:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_waiting_for_charging);
                        break;
                    case CONFLICT_ERROR:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_conflict);
                        break;
                    case SERVICE_INTERRUPTED:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_service_interrupted);
                        break;
                    case UNKNOWN:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_unknown_fail);
                        break;
                    case CANCELLED:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_cancelled);
                        break;
                    case UPLOADED:
                        result = manager.getContext().getString(R.string.uploads_view_upload_status_succeeded);
                        break;
                    case MAINTENANCE_MODE:
                        result = manager.getContext().getString(R.string.maintenance_mode);
                        break;
                    default:
                        result = "Naughty devs added a new fail result but no description for the user";
                }
                break;
            case UPLOAD_IN_PROGRESS:
                result = manager.getContext().getString(R.string.uploader_upload_in_progress_ticker);
                break;
            case UPLOAD_PENDING:
                result = manager.getContext().getString(R.string.uploader_upload_in_progress_ticker);
                break;
            case UPLOAD_SUCCEEDED:
                result = manager.getContext().getString(R.string.uploads_view_upload_status_succeeded);
                break;
            default:
                // An unmatched status returns this prefix followed by the enum constant's
                // toString.
                result = "Uncontrolled status: " + upload.getStatus().toString();
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return this.uploads.size();
    }

    public void updateUploads(List<UploadTask> uploadTasks) {
        // The calculateDiff result is taken from the current and new lists before uploads is cleared,
        // because uploads is the list object emptied next. uploadTasks must not be the uploads
        // list itself. An empty new list uses notifyDataSetChanged; any other list calls
        // diffResult.dispatchUpdatesTo with this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ShareItemDiffCallback(this.uploads, uploadTasks));
        this.uploads.clear();
        this.uploads.addAll(uploadTasks);
        if (uploadTasks.isEmpty()) {
            notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UploadTask task = this.uploads.get(position);
        // The cast holds because onCreateViewHolder always returns an UploadViewHolder, whatever
        // the viewType.
        bindUpload((UploadViewHolder) viewHolder, task);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the manager's context rather than the parent's.
        View view = LayoutInflater.from(this.manager.getContext()).inflate(R.layout.upload_item, viewGroup, false);
        return new UploadViewHolder(view);
    }

    /**
     * onCreateViewHolder never creates this holder, so this adapter never binds it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.btnCancel)
        public TextView btnCancel;

        protected HeaderViewHolder() {
            super(null);
        }
    }
}
