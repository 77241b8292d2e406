/*
 * Adapter for a list that mixes ShareValidityUtils.Tab headers with PublicShareFile entries, shown
 * with two holder types. Item view types come from each element's class and its isCollection flag.
 * Holders read state from a PublicSharePresenter2, such as empty list, logged in, multi-select,
 * rename, delete and upload, to decide visibility, icons and click handlers. They send clicks,
 * long-presses, menu picks and header taps back to the same presenter. updateItems replaces the
 * list and reports the change through DiffUtil.
 */
package app.files;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding;
import app.binding.FilesHeaderLayoutBinding;
import app.dav.RemoteItem;
import app.ui.progress.FileIcons;
import app.ui.progress.GlideProvider;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.util.ArrayList;
import java.util.List;

import u9.d_2;

import app.util3.ShareValidityUtils;
import app.util3.ViewUtils;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * These three values are distinct; onCreateViewHolder only tells TYPE_HEADER apart, so folders
     * and files share one layout and holder.
     */
    private final static int TYPE_HEADER = 1001;
    private final static int TYPE_FOLDER = 1002;
    private final static int TYPE_FILE = 1003;

    /**
     * Holds PublicShareFile and Tab elements; any element that is not a PublicShareFile is treated
     * as a header and cast to Tab when bound.
     */
    public List items = new ArrayList();
    public PublicSharePresenter2 listener;

    public FileListAdapter(PublicSharePresenter2 presenter) {
        this.listener = presenter;
    }

    /**
     * The reload flag is accepted but takes no part in the update.
     */
    public void updateItems(List items, boolean reload) {

        // Copied, so later changes to the caller's list do not alter the adapter's contents.
        List newItems = new ArrayList(items);
        // The diff is computed before this.items is cleared, while it still holds the old entries.
        DiffUtil.DiffResult diffCallback = DiffUtil.calculateDiff(new ShareFileDiffCallback(this.items, newItems));

        this.items.clear();
        this.items.addAll(newItems);

        // Dispatching after the swap lets RecyclerView read the new contents when it rebinds the
        // changed positions.
        diffCallback.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: for items [Tab.FOLDERS, folder with isCollection true, plain file] this returns
     * 1001, 1002 and 1003.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof PublicShareFile) {
            if (((PublicShareFile) item).isCollection()) {
                return TYPE_FOLDER;
            } else {
                return TYPE_FILE;
            }
        } else {
            return TYPE_HEADER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An empty list returns here without binding anything.
        if (position > items.size() || items.isEmpty()) {
            return;
        }
        Object item = items.get(position);
        // Null elements are skipped, so the holder keeps whatever it last showed.
        if (item == null) return;

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Relies on header positions holding Tab values; another non-file element would throw
            // here.
            headerViewHolder.bindHeader(headerViewHolder, listener, (ShareValidityUtils.Tab) item);
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.bindHolder(fileViewHolder, listener, (PublicShareFile) item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.files_header_layout, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.file_item_layout, parent, false);
            viewHolder = new FileViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Holder for one folder or file row. bind refreshes its position, file and listener fields
     * each time, because RecyclerView reuses holders for different items.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public int position;
        public PublicShareFile file;
        public FileItemBinding binding;
        public PublicSharePresenter2 listener;
        private final ColorStateList defaultNameColors;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = FileItemBinding.bind(itemView);
            // Captured from the freshly inflated layout, so loadThumbnail can undo tints left by
            // an earlier item.
            defaultNameColors = binding.fileName.getTextColors();
        }

        public static void bindHolder(FileViewHolder holder, PublicSharePresenter2 listener, PublicShareFile item, int pos) {
            holder.bind(listener, item, pos);
        }

        /**
         * Runs only for logged-in users. canRename decides the checked look, and the click handler
         * is set to match: a checked row sends REMOVE_FILE_SELECTED (onFileOptions), an unchecked
         * row sends ADD_FILE_SELECTED (openFileAt).
         */
        private void setSelectedState() {
            if (listener.canRename(file)) {
                binding.itemContainer.setBackgroundResource(R.drawable.background_grid_item_selected);
                binding.checkbox.setImageResource(R.drawable.ic_circle_checkmark_white);
                binding.itemContainer.setOnClickListener(this::onRemoveClick);
            } else {
                binding.itemContainer.setBackgroundResource(R.color.color_background_for_sections);
                binding.checkbox.setImageResource(R.drawable.ic_unselected_item);
                binding.itemContainer.setOnClickListener(this::onAddClick);
            }

        }

        /**
         * Logged-in users get the checkbox and never the options button; other users get the
         * options button only when isMultiSelect is true.
         */
        private void updateVisibility() {
            if (listener.isLoggedIn()) {
                binding.checkbox.setVisibility(View.VISIBLE);
                binding.optionsButton.setVisibility(View.GONE);
            } else {
                binding.checkbox.setVisibility(View.GONE);
                if (listener.isMultiSelect()) {
                    binding.optionsButton.setVisibility(View.VISIBLE);
                } else {
                    binding.optionsButton.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Runs after bindName, so for logged-in users setSelectedState replaces the item click
         * handler that bindName set. On an empty list both controls are hidden and long-press is
         * removed.
         */
        private void updateOptions() {
            if (listener.isEmptyList()) {
                binding.checkbox.setVisibility(View.GONE);
                binding.optionsButton.setVisibility(View.GONE);
                binding.itemContainer.setOnLongClickListener(null);
            } else {
                updateVisibility();
                bindLongClick();

                if (listener.isLoggedIn()) {
                    setSelectedState();
                }
            }
        }

        /**
         * Long-press is offered only to users who are not logged in; it calls removeFile.
         */
        private void bindLongClick() {
            if (listener.isLoggedIn()) {
                binding.itemContainer.setOnLongClickListener(null);
            } else {
                binding.itemContainer.setOnLongClickListener(this::onLongClick);
            }
        }

        /**
         * Resets the name color first, because a reused holder may still carry the tint from an
         * earlier folder. Folders are tinted with color_background_icon_files (the name too) when
         * the list is empty and canDelete is true, and with folder_color_blue otherwise. Files
         * take separate branches depending on isEnabled.
         */
        public final void loadThumbnail() {
            binding.fileName.setTextColor(defaultNameColors);
            if (file.isCollection()) {
                if (listener.isEmptyList() && listener.canDelete(file)) {
                    int tint = binding.thumbnail.getContext().getResources().getColor(R.color.color_background_icon_files);
                    binding.thumbnail.setColorFilter(tint);
                    GlideProvider.with(binding.thumbnail.getContext())
                            .t(R.drawable.ic_folder_tint)
                            .d()
                            .A0(binding.thumbnail);
                    binding.fileName.setTextColor(tint);
                } else {
                    ImageView icon = binding.thumbnail;
                    int color = icon.getContext().getResources().getColor(R.color.folder_color_blue);
                    icon.setColorFilter(color);
                    GlideProvider.with(binding.thumbnail.getContext()).t(R.drawable.ic_folder_tint).d().A0(binding.thumbnail);
                }
            } else {
                if (file.isEnabled()) {
                    // The RemoteItem is built from the file id, its name and the presenter's share
                    // URI string.
                    GlideProvider.with(binding.thumbnail.getContext())
                            .u(new RemoteItem(file.getFileId(),
                                    file.getName(), listener.getShareUri().toString()))
                            .c()
                            .g0(new d_2(file.getDownloadUrl(), file.getSize(), 0))
                            .Z(FileIcons.iconForMime(file.getDownloadUrl(), false))
                            .A0(binding.thumbnail);
                } else {
                    GlideProvider.with(binding.thumbnail.getContext())
                            .t(FileIcons.iconForMime(file.getDownloadUrl(), false))
                            .c()
                            .Z(R.drawable.file)
                            .A0(binding.thumbnail);
                }
            }
            // The name is set after the color work, so it shows in whichever color was chosen
            // above.
            binding.fileName.setText(file.getName());
        }

        /**
         * The listener captures the file passed in at show time, so picks apply to that file even
         * if the holder is rebound later.
         */
        public final void showMenu(PublicShareFile file) {
            PopupMenu popup = new PopupMenu(binding.optionsButton.getContext(), binding.optionsButton);
            popup.b(R.menu.external_options_menu);
            popup.setOnMenuItemClickListener(item -> onMenuItemSelected(file, item));
            popup.d();
        }

        /**
         * Fields are set first because every helper reads them. Order matters: bindName sets
         * baseline click handlers and visibility, updateOptions may override them, and
         * loadThumbnail sets the icon, color and name last.
         */
        public final void bind(PublicSharePresenter2 listener, PublicShareFile publicShareFile, int pos) {
            this.listener = listener;
            this.file = publicShareFile;
            this.position = pos;
            bindName();
            updateOptions();
            loadThumbnail();
        }

        /**
         * preventDoubleClick is applied to the clicked view before any action; an unrecognised tag
         * does nothing.
         */
        private void dispatchAction(View view, String tag) {
            ViewUtils.preventDoubleClick(view);
            switch (tag) {
                case "REMOVE_FILE_SELECTED":
                    listener.onFileOptions(file, position);
                    break;

                case "ADD_FILE_SELECTED":
                    listener.openFileAt(file, position);
                    break;

                case "ITEM_CLICK":
                    listener.shareFile(file);
                    break;
                case "DOTS_CLICK":
                    showMenu(file);
                    break;
            }
        }

        /**
         * Background, visibility and the size text are reset on each bind so values from a reused
         * row do not carry over. On an empty list, non-folder rows are hidden in both branches;
         * folders stay visible, and they are clickable only when canDelete is false.
         */
        private void bindName() {
            TextView lastModifiedAndSize = binding.lastModifiedAndSize;
            lastModifiedAndSize.setText(ShareValidityUtils.getPublicShareText(file, lastModifiedAndSize.getContext()));
            binding.itemContainer.setBackgroundResource(R.drawable.list_selector);
            binding.itemContainer.setVisibility(View.VISIBLE);

            if (listener.isEmptyList()) {
                if (listener.canDelete(file)) {
                    if (!file.isCollection()) {
                        binding.itemContainer.setVisibility(View.GONE);
                    }
                    binding.itemContainer.setOnClickListener(null);
                    binding.optionsButton.setOnClickListener(null);
                } else {
                    if (!file.isCollection()) {
                        binding.itemContainer.setVisibility(View.GONE);
                    }
                    binding.itemContainer.setOnClickListener(this::onItemClick);
                    binding.optionsButton.setOnClickListener(this::onMoreClick);
                }
            } else {
                // With a non-empty list every row is visible and clickable, and the options button
                // is wired too.
                binding.itemContainer.setVisibility(View.VISIBLE);
                binding.itemContainer.setOnClickListener(this::onItemClickAlt);
                binding.optionsButton.setOnClickListener(this::onMoreClickAlt);
            }
        }

        public final void onRemoveClick(View view) {
            dispatchAction(view, "REMOVE_FILE_SELECTED");
        }

        public final void onAddClick(View view) {
            dispatchAction(view, "ADD_FILE_SELECTED");
        }

        public final void onItemClick(View view) {
            dispatchAction(view, "ITEM_CLICK");
        }

        public final void onMoreClick(View view) {
            dispatchAction(view, "DOTS_CLICK");
        }

        public final void onItemClickAlt(View view) {
            dispatchAction(view, "ITEM_CLICK");
        }

        public final void onMoreClickAlt(View view) {
            dispatchAction(view, "DOTS_CLICK");
        }

        /**
         * Returning true consumes the long-press, so no normal click follows it.
         */
        public final boolean onLongClick(View v) {
            listener.removeFile(this.file);
            return true;
        }

        /**
         * menuMove goes to onFileSelected and menuRename to onFileTapped; any other item id
         * returns false so the menu handles it.
         */
        public final boolean onMenuItemSelected(PublicShareFile file, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.menuMove:
                    listener.onFileSelected(file);
                    return true;
                case R.id.menuRename:
                    listener.onFileTapped(file);
                    return true;
            }
            return false;
        }
    }

    /**
     * Holder for a section header; its title decides whether folder or upload rules apply to its
     * icon and tap.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public FilesHeaderLayoutBinding binding;
        public PublicSharePresenter2 listener;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = FilesHeaderLayoutBinding.bind(itemView);
        }

        public static void bindHeader(HeaderViewHolder viewHolder, PublicSharePresenter2 listener, ShareValidityUtils.Tab item) {
            viewHolder.bind(listener, item);
        }

        /**
         * FOLDERS maps to the categories_folders string, and every other tab maps to
         * actionbar_upload_files. bindTitle runs before the text is set, and the header is hidden
         * whenever the presenter reports an empty list.
         */
        public final void bind(PublicSharePresenter2 listener, ShareValidityUtils.Tab newTab) {

            this.listener = listener;

            final String title;
            switch (newTab) {
                case FOLDERS:
                    title = binding.filesHeader
                            .getContext()
                            .getString(R.string.categories_folders);
                    break;
                default:
                    title = binding.filesHeader
                            .getContext()
                            .getString(R.string.actionbar_upload_files);
            }

            bindTitle(title);

            binding.filesHeader.setText(title);

            if (listener.isEmptyList()) {
                binding.filesHeader.setVisibility(View.GONE);
            } else {
                binding.filesHeader.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Matches the title against both resource strings, ignoring case. Because bind takes the
         * title from those same resources, one of them matches, and each bind calls selectAll on
         * the presenter.
         */
        public final void applyFolderState(String headerTitle) {

            boolean isFolders = headerTitle.equalsIgnoreCase(binding.containerLayout.getContext()
                    .getResources().getString(R.string.categories_folders));

            boolean isUploads = headerTitle.equalsIgnoreCase(binding.containerLayout.getContext()
                    .getResources().getString(R.string.actionbar_upload_files));

            if (isFolders) {
                updateFolderCheck();
            } else if (isUploads) {
                updateUploadCheck();
            }
        }

        /**
         * Calls selectAll(false) and then shows the checked icon only when canUpload is true.
         */
        public void updateUploadCheck() {
            listener.selectAll(false);
            if (listener.canUpload()) {
                binding.selectAllIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
            } else {
                binding.selectAllIcon.setImageResource(R.drawable.ic_unselected_item);
            }
        }

        /**
         * Calls selectAll(true) and then shows the checked icon only when isLoading is true.
         */
        public void updateFolderCheck() {
            listener.selectAll(true);
            if (listener.isLoading()) {
                binding.selectAllIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
            } else {
                binding.selectAllIcon.setImageResource(R.drawable.ic_unselected_item);
            }
        }

        /**
         * Icon visibility and the tap handler depend on login state, but applyFolderState runs
         * either way, so selectAll is called even for users who are not logged in.
         */
        public final void bindTitle(String headerTitle) {
            if (listener.isLoggedIn()) {
                binding.selectAllIcon.setVisibility(View.VISIBLE);
                binding.containerLayout.setOnClickListener(view -> onHeaderClick(headerTitle, view));
            } else {
                binding.selectAllIcon.setVisibility(View.GONE);
                binding.containerLayout.setOnClickListener(null);
            }
            applyFolderState(headerTitle);
        }

        public final void onHeaderClick(String title, View view) {
            handleClick(title);
        }

        /**
         * Folders header: onCreateFolder when isLoading is true, else onRefresh. Uploads header:
         * onLinkCopied when canUpload is true, else onSearchClick. Any other title does nothing.
         */
        public final void handleClick(String title) {

            boolean isFolders = title.equalsIgnoreCase(binding.containerLayout.getContext()
                    .getResources().getString(R.string.categories_folders));

            boolean isUploads = title.equalsIgnoreCase(binding.containerLayout.getContext()
                    .getResources().getString(R.string.actionbar_upload_files));

            if (isFolders) {

                if (listener.isLoading()) {
                    listener.onCreateFolder();
                } else {
                    listener.onRefresh();
                }
            } else if (isUploads) {
                if (listener.canUpload()) {
                    listener.onLinkCopied();
                } else {
                    listener.onSearchClick();
                }
            }
        }
    }
}
