/*
 * RecyclerView adapter that keeps its own copy of the host presenter's files and turns each entry
 * into a view holder. getItemViewType picks a type from the entry's class, the kind of host, and
 * null. onCreateViewHolder maps that type, together with whether the host shows a grid, to a
 * holder and an inflated layout, and onBindViewHolder hands the entry to that holder.
 * refreshAdapter2 re-reads the host's files, may append a null loading footer, and applies either
 * a DiffUtil diff or a full refresh.
 */
package ui.files;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding3;
import app.binding.FileItemShareBinding;
import app.binding.FileNewCardItemBinding;
import app.binding.FilesHeaderLayoutBinding;
import app.binding.FolderItemBinding;
import app.binding.HomeNewFolderItemBinding;
import app.binding.LoadingItemBinding;
import app.binding.MultiNewShareLinkItemBinding;
import app.binding.RecentItemBinding;

import app.expiry.ExpiringFile;
import app.filelist2.FileListPresenterApi;
import app.recentactivity.list.FileSearchPresenter;
import app.share.ui.ShareLinkViewHolder;
import app.share.ui.ShareUserViewHolder;
import app.ui.base.FileCardViewHolder;
import app.ui.base.FileItemHolder;
import app.ui.base.FileItemHolder2;
import app.ui.base.FolderViewHolder;
import app.ui.base.HeaderHolder;
import app.ui.base.ItemViewHolder;
import app.ui.base.RecentFileHolder;
import app.util3.Log2;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FileListPresenterApi host;
    /**
     * Snapshot of host.getFiles(), replaced only by refreshAdapter2, so changes in the host stay
     * invisible until that method runs.
     */
    public final ArrayList items;
    /**
     * When true and the share screen is showing, refreshAdapter2 appends a null entry, which
     * getItemViewType turns into LOADING_ITEM.
     */
    public boolean showFooter;
    public String logTag = FileListAdapter.class.getSimpleName();

    public FileListAdapter(FileListPresenterApi hostNew) {
        this.host = hostNew;
        items = new ArrayList(host.getFiles());
    }

    /**
     * Reads a number from the first entry: getUsedSpace for a file, otherwise getHideDownload of a
     * share. An empty list gives 0, and any exception, such as a null or foreign first entry
     * failing the cast, is caught and also gives 0.
     */
    public final long getItemId(ArrayList oldItems) {
        try {
            if (!oldItems.isEmpty()) {
                if (oldItems.get(0) instanceof OCFile)
                    return ((OCFile) oldItems.get(0)).getUsedSpace();
                else return ((OCShare) oldItems.get(0)).getHideDownload();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }



    public boolean isGridMode() {
        return host.isGridView();
    }

    public void bindHolder(@NonNull ItemViewHolder h, int position) {
        if (position > items.size() || items.isEmpty()) return;
        Object itemNew = items.get(position);
        // Null entries and null holders are skipped, so nothing is bound for them.
        if (itemNew != null && h != null) h.bindItem(itemNew, position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and recent-file types get the same holders in grid and list mode; the other types
        // depend on host.isGridView().
        if (viewType == HEADER)
            return new HeaderHolder(host, FilesHeaderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else if (viewType == RECENT_FILE) {
            return new RecentFileHolder(host, RecentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (host.isGridView()) {
            // In grid mode any type not matched below, such as EXPIRED_FILE or LOADING_ITEM, falls
            // back to the recent-file layout.
            if (viewType == FOLDER)
                return new FileItemHolder2(host, HomeNewFolderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == FILE)
                return new FileCardViewHolder(host, FileNewCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if(viewType==EXPIRED_FOLDER){
                return new FolderViewHolder(host,FolderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            else if(viewType==SHARED_FILE){
                return new ShareUserViewHolder(host,MultiNewShareLinkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            else
                return new RecentFileHolder(host, RecentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            // In list mode, shares and the loading footer both use ShareLinkViewHolder with
            // different layouts; every other type, folders and expired entries included, uses
            // FileItemHolder.
            if(viewType==SHARED_FILE)
            return new ShareLinkViewHolder(host, FileItemShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if(viewType==LOADING_ITEM)
                return new ShareLinkViewHolder(host,LoadingItemBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false));
            else
                return new FileItemHolder(host, FileItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        ItemViewHolder h = (ItemViewHolder) holder;
        bindHolder(h, position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter2(boolean isScrolled) {
        // Copied, so the diff compares against a snapshot that later changes to the host's list
        // cannot alter.
        ArrayList newItems = new ArrayList(host.getFiles());
        Log2.INSTANCE.log(logTag,"refreshAdapter()", "oldFiles:" + items.size() + " newFiles:" + newItems.size());
        // Forces a full refresh on the share screen when the current list is empty or the first
        // entry's number falls. For example, an old first share with 5 and a new one with 3 gives
        // 5 > 3, which is true.
        boolean scrolledHttp = MainApp.isShareScreenShowing() && (items.isEmpty() || getItemId(items) > getItemId(newItems));
        // Taken before the footer is added, so a new list that holds only the footer still counts
        // as empty.
        boolean newFilesEmpty = newItems.isEmpty();
        // The footer null is appended before the diff is computed, so the diff matches what the
        // adapter will hold.
        if(MainApp.isShareScreenShowing() && showFooter){
            newItems.add(null);
        }
         DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FileDiffCallback(items, newItems));
        // The adapter's list is replaced after the diff is computed and before updates are
        // dispatched, so the positions DiffUtil reports already match what getItemCount and
        // onBindViewHolder see.
        items.clear();
        items.addAll(newItems);
        // Incremental updates run only when real new files exist and no full refresh is forced;
        // otherwise every row is rebound.
        if (!newFilesEmpty && !scrolledHttp)
            diffResult.dispatchUpdatesTo(this);
        else {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: for a search host every entry, null included, becomes RECENT_FILE before
        // the later checks. Any other unmatched entry becomes HEADER.
        Object model = items.get(position);
        if (model instanceof OCFile && !(host instanceof FileSearchPresenter))//normal files section
            return !((OCFile) model).isFolder() ? FILE : FOLDER;
        else if (host instanceof FileSearchPresenter) return RECENT_FILE;
        else if (model instanceof ExpiringFile) {
            return ((ExpiringFile) model).getFile().isFolder()? EXPIRED_FOLDER : EXPIRED_FILE;
        } else if (model instanceof OCShare)
            return SHARED_FILE;
        else if(model==null)
            return LOADING_ITEM;

        else
            return HEADER;

    }

    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder; they must stay distinct
     * from each other.
     */
    private static final int HEADER = 1001;
    private static final int FOLDER = 1002;
    private static final int FILE = 1003;
    private static final int RECENT_FILE = 1004;
    private static final int EXPIRED_FOLDER = 1005;
    private static final int EXPIRED_FILE = 1006;

    private static final int SHARED_FILE = 1007;

    private static final int LOADING_ITEM = 1008;//its always last

    /**
     * Read only by the next refreshAdapter2, so setting it alone does not change the list.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
