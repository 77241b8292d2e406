/*
 * Shows the files to upload as a RecyclerView list of editable names with thumbnails, backed by
 * FileNameTextWatcher items from the UploadContract view model. refreshItems replaces the list
 * from viewModel.getUploadFiles() and redraws every row, and onBindViewHolder fills each row
 * through bindItem. Each item also serves as the TextWatcher of its row's name field while that
 * field has focus. When focus leaves, the name is checked for path separators and is either
 * flagged on the TextInputLayout or written back.
 */
package com.brivivel.android.ui.external;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.upload.UploadContract;
import app.files.rename.FileNameTextWatcher;
import app.preview.loader.GlideHelper;
import app.preview.loader.FileThumbnails;
import app.util2.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalFilesAdapter extends RecyclerView.Adapter<ExternalFilesAdapter.ExternalFilesViewHolder> {

    /**
     * Rows in display order; only refreshItems fills this list.
     */
    public List<FileNameTextWatcher> items = new ArrayList<>();
    public UploadContract viewModel;

    public ExternalFilesAdapter(UploadContract viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ExternalFilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.external_file_item, parent, false);

        return new ExternalFilesViewHolder(view);
    }

    /**
     * The shown name prefers the name with extension, then the new name, then the original name,
     * and empty strings count as absent. The two candidate names are captured here and reused
     * later by the focus listener.
     */
    public final void bindItem(FileNameTextWatcher item, ExternalFilesViewHolder holder) {
        String oldName = item.getOriginalName();
        String newName = item.getNewName();
        String newNameWithExtension = item.getNameWithExtension();

        if (newNameWithExtension != null && !newNameWithExtension.isEmpty()) {
            holder.etExternalFile.setText(newNameWithExtension);
        } else if (newName != null && !newName.isEmpty()) {
            holder.etExternalFile.setText(newName);
        } else {
            holder.etExternalFile.setText(oldName);
        }

        loadThumbnail(holder.ivItemImage, item);

        // Setting the listener on every bind replaces the previous one, so a recycled row reacts
        // only for its current item.
        holder.etExternalFile.setOnFocusChangeListener((v, hasFocus) ->
                bindFileNameListener(holder, item, newNameWithExtension, newName, v, hasFocus));
    }

    private void bindFileNameListener(ExternalFilesViewHolder holder, FileNameTextWatcher item, String newNameWithExtension, String newName, View v, boolean hasFocus) {
        if (hasFocus) {
            // track edits while the field has focus
            holder.etExternalFile.addTextChangedListener(item);
        } else {
            // Removing the watcher on blur stops it from being added again on each focus cycle,
            // and keeps the setText calls below from feeding back into the item.
            holder.etExternalFile.removeTextChangedListener(item);

            // The branch follows the names captured at bind time, but the check reads
            // item.getNewName() as it is now, after editing. For example, an edited name "a/b"
            // shows the forbidden-characters error and leaves the typed text in place.
            if (newNameWithExtension != null && !newNameWithExtension.isEmpty()) {
                // path separators are not allowed in file names
                if (item.getNewName().contains("\\") || item.getNewName().contains("/")) {
                    holder.tilExternalFile.setErrorEnabled(true);
                    holder.tilExternalFile.setError(viewModel.getView().getStringFromResourceId(R.string.filename_forbidden_characters));
                } else {
                    holder.tilExternalFile.setErrorEnabled(false);
                    holder.etExternalFile.setText(item.getNameWithExtension());
                }
            } else if (newName != null && !newName.isEmpty()) {
                if (item.getNewName().contains("\\") || item.getNewName().contains("/")) {
                    holder.tilExternalFile.setErrorEnabled(true);
                    holder.tilExternalFile.setError(viewModel.getView().getStringFromResourceId(R.string.filename_forbidden_characters));
                } else {
                    holder.tilExternalFile.setErrorEnabled(false);
                    holder.etExternalFile.setText(item.getNewName());
                }
            } else {
                // With no new name at bind time, the field goes back to the original name and any
                // edit is discarded.
                holder.tilExternalFile.setErrorEnabled(false);
                holder.etExternalFile.setText(item.getOriginalName());
            }
        }
    }

    @Override
    public void onBindViewHolder(ExternalFilesViewHolder holder, int position) {
        FileNameTextWatcher item = items.get(position);
        bindItem(item, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(ExternalFilesViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public final void loadThumbnail(ImageView imageView, FileNameTextWatcher item){
        // The placeholder icon comes from the extension and is used in both branches below.
        final int placeholderId = FileThumbnails.iconResourceForMime(item.getExtension(), false);

        // Image and video items pass their Uri to Glide along with the placeholder id; all other
        // files pass only the placeholder id.
        if (FileUtils.isImage(item.getExtension()) || FileUtils.isVideo(item.getExtension())) {
            GlideHelper.glideWith(imageView.getContext())
                    .load(item.getUri())
                    .centerCrop()
                    .error(placeholderId)
                    .into(imageView);
        } else {
            GlideHelper.glideWith(imageView.getContext())
                    .load(placeholderId)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Clearing before reloading and then calling notifyDataSetChanged keeps items equal to the
     * view model's current list.
     */
    public void refreshItems() {
        items.clear();
        items.addAll(viewModel.getUploadFiles());
        notifyDataSetChanged();
    }

    public static class ExternalFilesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivExternalFileItem)
        public ImageView ivItemImage;

        @BindView(R.id.etExternalFile)
        public TextInputEditText etExternalFile;

        @BindView(R.id.tilExternalFile)
        public TextInputLayout tilExternalFile;

        public ExternalFilesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
