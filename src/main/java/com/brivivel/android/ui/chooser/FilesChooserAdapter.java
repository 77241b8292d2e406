/*
 * Turns a list of OCFile entries into rows that show a thumbnail or folder icon, the file name and
 * a description line, and forwards taps to the presenter given at construction. The adapter owns
 * its list. updateFiles computes a DiffUtil result against the current contents, copies the new
 * entries in and then sends granular change notifications, so the RecyclerView updates only the
 * rows that changed. Each row's views are bound through ButterKnife when its holder is created.
 */
package com.brivivel.android.ui.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import folderpicker.FileDiffCallback;
import folderpicker.FolderPickerContract;
import app.util2.AvatarUtils;
import app.preview.loader.FileThumbnails;

import java.util.ArrayList;
import java.util.List;

public class FilesChooserAdapter extends RecyclerView.Adapter<FilesChooserAdapter.FileViewHolder> {

  public final FolderPickerContract presenter;

  /**
   * Starts empty, so getItemCount is 0 until the first updateFiles call.
   */
  public List<OCFile> files = new ArrayList<>();

  public FilesChooserAdapter(FolderPickerContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final Context context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.file_item_chooser_layout, parent, false);
    return new FileViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final FileViewHolder holder, int position) {
    final OCFile file = files.get(position);
    loadThumbnail(file, holder.ivFileThumbnail);
    holder.tvFileLastModificationAndSize.setText(describeFile(file, holder.tvFileLastModificationAndSize.getContext()));
    holder.fileName.setText(file.getFileName());
    // The listener captures this position's file, so a recycled row that is bound again always
    // reports its current entry.
    holder.itemView.setOnClickListener( view -> onFileClick(file, view));
  }

  @Override
  public int getItemCount() {
    return files.size();
  }

  public static String describeFile(OCFile file, Context context) {
    // The text has the form "<timestamp>, <second formatted value>", built by the two AvatarUtils
    // formatters.
    return AvatarUtils.formatTimestamp(context, file.getModificationTimestamp())
            + ", " + AvatarUtils.formatSize(context, file.getUpdateTimestamp());
  }

  public final void loadThumbnail(OCFile file, ImageView thumbnailView) {
    // Folders get a fixed icon tinted with folder_color; every other entry goes through the
    // thumbnail loader.
    if (file.isFolder()) {
      FileThumbnails.showFolderIcon(thumbnailView, R.color.folder_color);

    } else {
      FileThumbnails.loadFileThumbnail(file, thumbnailView);
    }
  }

  private void onFileClick(final OCFile file, final View view) {
    presenter.onFileClicked(file);
  }

  public void updateFiles(List<OCFile> newFiles) {
    // the diff is computed against the old list before it is replaced
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FileDiffCallback(this.files, newFiles));
    files.clear();
    // Entries are copied into the adapter's own list rather than keeping the caller's list, so
    // later changes to that list can't alter the rows without a diff.
    files.addAll(newFiles);
    result.dispatchUpdatesTo(this);
  }

  public static class FileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivFileThumbnail)
    public ImageView ivFileThumbnail;
    @BindView(R.id.fileName)
    public TextView fileName;
    @BindView(R.id.tvFileLastModificationAndSize)
    public TextView tvFileLastModificationAndSize;

    public FileViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

  }
}
