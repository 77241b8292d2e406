/*
 * Base for RecyclerView holders built on a view binding: the binding's root becomes the item view,
 * and subclasses fill it for each item in bindItem, with the shared presenter at hand.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.filelist2.FileListPresenterApi;

public abstract class ItemViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final FileListPresenterApi presenter;
    public final VB binding;

    public ItemViewHolder(FileListPresenterApi presenter, VB binding) {
        super(binding.getRoot());

        this.presenter = presenter;
        this.binding = binding;
    }

    public abstract void bindItem(Object object, int position);
}
