/*
 * Base for FileListAdapter's holders. The constructor runs ButterKnife.bind on the item view and
 * keeps the presenter, and subclasses implement bindItem, which the adapter calls with each item
 * and its position.
 */
package app.files.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ui.filelist.FileListPresenterApi;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public final FileListPresenterApi host;

    public BaseViewHolder(FileListPresenterApi host, @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.host = host;
    }

    public abstract void bindItem(T item, int position);
}
