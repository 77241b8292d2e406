/*
 * Shows the folders of a FolderContract presenter as RecyclerView rows and turns taps on rows into
 * folder navigation. The adapter keeps no list of its own: getItemCount and bindItem both read
 * presenter.getItems2(), so the rows follow whatever the presenter has put in that list.
 * onCreateViewHolder inflates a row, and FolderViewHolder binds its views once. bindItem fills in
 * the name, size and date, then picks colours, icon and click handling by whether the presenter
 * reports the file as selected. A tap calls presenter.openFolder2 with the row's file.
 */
package app.folders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding5;
import app.ui.progress.FileIcons;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.util3.UiExtensionsKt;
import app.util3.ViewUtils;

public final class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Source of the rows and target of taps; bindItem and getItemCount check it for null before
     * use.
     */
    public final FolderContract presenter;

    public FolderAdapter(final FolderContract fragment) {
        presenter = fragment;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_item_layout, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FolderViewHolder) holder, position);
    }

    public void bindItem(FolderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FolderContract presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);
        // The list is untyped, so the entry is cast; an entry that is not an OCFile throws
        // ClassCastException here.
        OCFile ocFile = ((OCFile)presenter.getItems2().get(position));
        holder.getBinding().filename.setText(ocFile.getFileName());
        holder.getBinding().fileSize.setText(ViewUtils.formatFileSize(holder.itemView.getContext(), ocFile.getLength()));
        Context context = this.presenter.getContext();
        holder.getBinding().lastModified.setText(ViewUtils.formatDate(context, ocFile.getModifiedTime()));
        // Both branches set every text colour and the click listener because a recycled holder
        // still carries the state of the row it showed before; without these resets, a row bound
        // after a selected one would stay grey and unclickable.
        if (this.presenter.isSelected(ocFile)) {
            holder.getBinding().filename.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.getBinding().fileSize.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.getBinding().lastModified.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey));
            holder.getBinding().thumbnail.setColorFilter(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.warm_grey), PorterDuff.Mode.SRC_IN);
            // Removing the listener makes a selected folder inert, so it cannot be opened from
            // this list.
            holder.getBinding().contentRoot.setOnClickListener((View.OnClickListener)null);
        } else {
            // The lambda captures this row's ocFile, so a later rebind with another file installs
            // a new listener in its place.
            holder.getBinding().contentRoot.setOnClickListener(view -> onItemClick(this, ocFile, view));
            holder.getBinding().filename.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.textColor));
            holder.getBinding().fileSize.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_item_lastmod_and_filesize_text));
            holder.getBinding().lastModified.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_item_lastmod_and_filesize_text));
            Intrinsics.checkNotNull(ocFile);
            String remotePath = ocFile.getRemotePath();
            Intrinsics.checkNotNullExpressionValue(remotePath, "ocFile!!.remotePath");
            // The first remote-path check that matches picks the icon, in the order instant
            // upload, scanned, edited photos; a path that matches none of them sets no new image
            // and only gets the blue tint.
            if (UiExtensionsKt.isInstantUploadPathDefault(remotePath, false, 1, (Object)null)) {
                FileIcons.loadTintedIcon(holder.getBinding().thumbnail, R.drawable.ic_folder_uploads);
            } else {
                String remotePath1 = ocFile.getRemotePath();
                Intrinsics.checkNotNullExpressionValue(remotePath1, "ocFile.remotePath");
                if (UiExtensionsKt.isScannedPathDefault(remotePath1, false, 1, (Object)null)) {
                    FileIcons.loadTintedIcon(holder.getBinding().thumbnail, R.drawable.ic_folder_scanner);
                } else {
                    String remotePath2 = ocFile.getRemotePath();
                    Intrinsics.checkNotNullExpressionValue(remotePath2, "ocFile.remotePath");
                    if (UiExtensionsKt.isEditedPhotosPathDefault(remotePath2, false, 1, (Object)null)) {
                        FileIcons.loadTintedIcon(holder.getBinding().thumbnail, R.drawable.ic_folder_edit_photos);
                    } else {
                        holder.getBinding().thumbnail.setColorFilter(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.folder_color_blue), PorterDuff.Mode.SRC_IN);
                    }
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        FolderContract presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);
        // Reads the presenter's live list, which FolderPresenter.replaceItems clears and refills
        // in place.
        return presenter.getItems2().size();
    }

    /**
     * Static form of the row listener: the adapter is passed in explicitly, and the clicked View
     * is not used.
     */
    public static final void onItemClick(FolderAdapter this$0, OCFile it, View b) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.presenter.openFolder2(it);
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final FileItemBinding5 binding;

        public final FileItemBinding5 getBinding() {
            return this.binding;
        }

        public FolderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNull(itemView);
            // The binding is created once per inflated row, so each later bind reuses the same
            // view references.
            FileItemBinding5 binding = FileItemBinding5.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(itemView!!)");
            this.binding = binding;
        }
    }
}
