/*
 * Recycler adapter that shows a list of files, each row with a thumbnail, a name and a line
 * joining the modified date and last-used time. Taps on a row go to the listener as the tapped
 * file. updateFiles replaces the contents, and a diff computed against the old list tells the
 * recycler which rows changed. The list holds OCFile objects and is cast on each bind.
 */
package filechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileSummaryBinding;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import app.ui.progress.FileIcons;
import app.util3.ViewUtils;

public final class FileChooserAdapter extends RecyclerView.Adapter {

    public static final FileDetailsFormatter COMPANION = new FileDetailsFormatter();
    public final FileChooserActions listener;
    public List files;

    public FileChooserAdapter(FileChooserActions listener) {
        this.listener = listener;
        this.files = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((FileViewHolder) viewHolder, i);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item_chooser_layout, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * Fills one row from the file at position; the click handler captures that file, so a rebound
     * row reports the file it now shows.
     */
    public void bindViewHolder(FileViewHolder holder, int position) {
        OCFile ocFile = (OCFile) this.files.get(position);
        ImageView imageView = holder.getBinding().thumbnail;
        loadThumbnail(ocFile, imageView);
        TextView textView = holder.getBinding().lastModifiedAndSize;
        FileDetailsFormatter companion = COMPANION;
        Context context = holder.getBinding().lastModifiedAndSize.getContext();
        textView.setText(companion.formatDetails(ocFile, context));
        holder.getBinding().fileName.setText(ocFile.getFileName());
        holder.itemView.setOnClickListener(v -> onItemClicked(this, ocFile, v));
    }

    public static final void onItemClicked(FileChooserAdapter adapter, OCFile ocFile, View v) {
        FileChooserActions actions = adapter.listener;
        actions.onFileClicked(ocFile);
    }

    /**
     * Synced folders get the shared folder icon, other folders a blue tinted folder, and files a
     * thumbnail based on the file itself.
     */
    public final void loadThumbnail(OCFile ocFile, ImageView imageView) {
        if (ocFile.isFolder()) {
            if (ocFile.isSynced()) {
                FileIcons.loadSharedFolder(imageView, R.color.folder_color_blue);
            } else {
                FileIcons.loadTintedFolder(imageView, R.color.folder_color_blue);
            }
        } else {
            FileIcons.loadFileThumbnail(ocFile, imageView);
        }
    }

    public final void updateFiles(List data) {
        // The diff must be computed before clearing, because the callback holds this same list as
        // its old list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FileDiffCallback(this.files, data));
        // Clearing and refilling keeps the same list object instead of storing the caller's list.
        this.files.clear();
        List list = this.files;
        list.addAll(data);
        diffResult.dispatchUpdatesTo(this);
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final FileSummaryBinding binding;

        public final FileSummaryBinding getBinding() {
            return this.binding;
        }

        public FileViewHolder(View itemView) {
            super(itemView);
            FileSummaryBinding bind = FileSummaryBinding.bind(itemView);
            this.binding = bind;
        }
    }

    public static final class FileDetailsFormatter {
        public FileDetailsFormatter() {
        }

        /**
         * Joins the formatted modified date and last-used text with a comma and a space.
         */
        public final String formatDetails(OCFile ocFile, Context context) {
            CharSequence formattedDate = ViewUtils.formatDate(context, ocFile.getModifiedTime());
            String s = ViewUtils.formatLastUsed(context, ocFile.getLastUsed());
            return formattedDate + ", " + s;
        }
    }
}
