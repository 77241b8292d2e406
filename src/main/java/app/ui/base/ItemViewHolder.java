package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.filelist2.FileListPresenterApi;

/**
 * Base row holder: the binding's root becomes the item view, and subclasses fill the row in
 * bindItem.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public final FileListPresenterApi presenter;
    public final t7.a_2 binding;

    public ItemViewHolder(FileListPresenterApi presenter, t7.a_2 binding) {
        super(binding.getRoot());

        this.presenter = presenter;
        this.binding = binding;
    }

    public abstract void bindItem(Object object, int position);
}
