/*
 * Feeds a RecyclerView from a presenter's item list, which holds OCFile entries, FileSection
 * groups and other objects shown as headers. getItemViewType maps each item to a code,
 * onCreateViewHolder turns that code into a holder and layout, and onBindViewHolder hands the item
 * to the holder's bindItem. The adapter keeps its own copy of the host's items, and that copy only
 * changes in refreshItems.
 */
package app.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.files.adapter.viewholder.CardViewHolder;
import com.brivivel.android.ui.files.adapter.viewholder.FolderViewHolder;
import com.brivivel.android.ui.files.adapter.viewholder.HeaderViewHolder;
import com.brivivel.android.ui.files.adapter.viewholder.ListViewHolder;
import com.brivivel.android.ui.files.adapter.viewholder.RecentFilesViewHolder;

import androidx.recyclerview.widget.DiffUtil;

import app.files.adapter.holder.BaseViewHolder;
import app.files.section.FileSection;
import ui.filelist.FileListPresenterApi;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Copy of host.getItems(); getItemCount, getItemViewType and onBindViewHolder read only this
     * list, never the host's.
     */
    public ArrayList<Object> items;
    public FileListPresenterApi host;

    public FileListAdapter(FileListPresenterApi host) {
        this.host = host;
        this.items = new ArrayList<>(host.getItems());
    }

    /**
     * Reports the host's isShowingHiddenFiles flag, which is the same flag onCreateViewHolder
     * checks to choose folder and card layouts over plain list rows.
     */
    public boolean isGridMode() {
        return host.isShowingHiddenFiles();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        // Does nothing on an empty list, and null entries are left unbound.
        if (position <= items.size() && !items.isEmpty()) {
            Object item = items.get(position);
            if (item != null) {
                viewHolder.bindItem(item, position);
            }
        }
    }

    // View types: 1001 header, 1002 folder, 1003 file card, 1004 recent files section
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1001) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_header_layout, parent, false);
            return new HeaderViewHolder(host, header);
        }
        if (viewType == 1004) {
            View recents = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_files_layout, parent, false);
            return new RecentFilesViewHolder(host, recents);
        }
        // With the host flag off, every code other than 1001 and 1004 gets a list row; for
        // example, 1002 becomes a ListViewHolder. With the flag on, an unknown code falls back to
        // the recent files layout.
        if (host.isShowingHiddenFiles()) {
            if (viewType == 1002) {
                View folder = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_folder_item_layout, parent, false);
                return new FolderViewHolder(host, folder);
            }
            if (viewType == 1003) {
                View carousel = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_card_item_layout, parent, false);
                return new CardViewHolder(host, carousel);
            }
            View recents = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_files_layout, parent, false);
            return new RecentFilesViewHolder(host, recents);
        }
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item_layout, parent, false);
        return new ListViewHolder(host, list);
    }

    public void refreshItems(boolean modified) {
        ArrayList<Object> currentItems = new ArrayList<>(host.getItems());
        // The callback keeps a reference to items itself, not a copy, so it is built and passed to
        // DiffUtil.calculateDiff before items is cleared and refilled below.
        DiffUtil.DiffResult userCallback = DiffUtil.calculateDiff(new FileDiffCallback(items, currentItems));

        items.clear();
        items.addAll(currentItems);
        // An empty new list refreshes everything at once instead of going through the callback
        // result.
        if (currentItems.isEmpty()) {
            notifyDataSetChanged();
        } else {
            userCallback.dispatchUpdatesTo(this);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof OCFile) {
            if (((OCFile)item).isFolder()) {
                return 1002;
            } else {
                return 1003;
            }
        }
        if (item instanceof FileSection) {
            return 1004;
        }
        // Anything that is neither an OCFile nor a FileSection, including null, is shown as the
        // header.
        return 1001;
    }

}
