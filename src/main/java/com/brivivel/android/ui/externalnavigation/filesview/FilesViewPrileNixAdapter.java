/*
 * Shows a mixed list of section headers and shared files in a RecyclerView and leaves every
 * decision about selection, loading and actions to an PrileNixViewModel. setItems diffs the new
 * list against the current one and swaps the contents in place. getItemViewType classifies each
 * element, onCreateViewHolder inflates the header layout only for headers, and onBindViewHolder
 * hands the shared listener, the item and its position to the matching holder's static bind.
 * ListViewHolder binds in a fixed order (click listeners, then mode-dependent layout, then
 * thumbnail and name), and each of its user actions passes a 300 ms per-action time check before
 * reaching the view model. HeaderViewHolder turns a category into a label and uses that label text
 * to pick its select-all behaviour.
 */
package com.brivivel.android.ui.externalnavigation.filesview;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prilenix.files.PrileNixViewModel;
import app.prilenix.files.FilesDiffCallback;
import app.util2.FileSummaries;
import app.preview.loader.FileThumbnails;
import app.preview.loader.GlideHelper;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import app.webdav.RemoteItem;

import java.util.ArrayList;
import java.util.List;

public class FilesViewPrileNixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only VIEW_TYPE_HEADER is tested in onCreateViewHolder, so folder, file and grouping types
     * all get the file item layout.
     */
    private static final int VIEW_TYPE_HEADER = 1001;
    private static final int VIEW_TYPE_FOLDER = 1002;
    private static final int VIEW_TYPE_FILE = 1003;
    private static final int VIEW_TYPE_GROUPING = 1004;


    /**
     * Holds PublicShareFile rows, FileCategory headers and List elements side by side; setItems
     * refills this same list rather than replacing it, so the reference stays stable.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Passed to every holder on each bind, so all rows and headers read selection and loading
     * state from this one view model.
     */
    public PrileNixViewModel listener;

    public FilesViewPrileNixAdapter(PrileNixViewModel listener) {
        this.listener = listener;
    }

    /**
     * Extended ViewHolder class with access to listener for click events
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each action has its own window and timestamp, so an open followed 100 ms later by a menu
         * tap still lets both through.
         */
        private static final long CLICK_DELAY_TO_OPEN = 300;
        private static final long CLICK_DELAY_TO_SELECT = 300;
        private static final long CLICK_DELAY_TO_TOGGLE = 300;
        private static final long CLICK_DELAY_TO_MENU = 300;

        /**
         * Starting at 0 makes the first tap always pass, because the current time is far more than
         * 300 ms after 0. Holders are recycled, so these times carry over to whatever file is
         * bound next.
         */
        public long lastOpenTime = 0;
        public long lastMenuTime = 0;
        public long lastSelectTime = 0;
        public long lastToggleTime = 0;

        /**
         * Set by bindItem and read when a click fires, so every handler acts on the file and
         * position most recently bound to this holder.
         */
        public PrileNixViewModel listener;
        public PublicShareFile file;
        public int position;

        @BindView(R.id.rootLayout)
        public View rootLayout;

        @BindView(R.id.ivFileThumbnail)
        public ImageView ivFileThumbnail;

        @BindView(R.id.checkbox)
        public ImageView checkbox;

        @BindView(R.id.ivFileFavorite)
        public ImageView ivFavoriteIcon;

        @BindView(R.id.ivFileSynced)
        public ImageView ivSyncedIcon;

        @BindView(R.id.sharedIcon)
        public ImageView sharedIcon;

        @BindView(R.id.btnOptions)
        public ImageView btnOptions;

        @BindView(R.id.fileName)
        public TextView fileName;

        @BindView(R.id.tvFileLastModificationAndSize)
        public TextView tvFileLastModificationAndSize;

        public ListViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; bindItem and the
            // other methods dereference these views, so this must run first.
            ButterKnife.bind(this, itemView);
        }
        
        public static void bind(ListViewHolder viewHolder, PrileNixViewModel listener,
                                PublicShareFile file, int position) {
            viewHolder.bindItem(listener, file, position);
        }
        
        /**
         * Handle root click when file is selected
         */
        private void onSelectedRootClick(View view) {
            // Reached only through the listener set in updateSelectionState for a file the view
            // model reports as selected.
            toggleSelection();
        }
        
        /**
         * Handle root click when file is not selected
         */
        private void onUnselectedRootClick(View view) {
            selectFile();
        }
        
        /**
         * Handle root click on an item that is not selectable
         */
        private void onOpenRootClick(View view) {
            openFile();
        }
        
        /**
         * Handle options button click on an item that is not selectable
         */
        private void onOptionsClick(View view) {
            onOptionsButtonClick();
        }

        /**
         * Handle normal root click (no selection)
         */
        private void onRootClickNormal(View view) {
            openFile();
        }

        /**
         * Handle normal options button click (no selection)
         */
        private void onOptionsClickNormal(View view) {
            onOptionsButtonClick();
        }

        /**
         * Handle root long click
         */
        private boolean onRootLongClick(View view) {
            // Returning true consumes the long press, so the root's click listener does not also
            // fire for the same gesture.
            listener.toggleSelection(file);
            return true;
        }

        /**
         * Handle menu item click
         */
        private boolean onMenuItemClick(PublicShareFile file, MenuItem item) {
            // menuRename opens the rename dialog and menuMove hands the file to downloadFile; any
            // other id returns false, so the popup treats it as unhandled.
            switch (item.getItemId()) {
                case R.id.menuRename:
                    listener.showRenameDialog(file);
                    return true;

                case R.id.menuMove:
                    listener.downloadFile(file);
                    return true;

                default:
                    return false;
            }
        }

        /**
         * Open file
         */
        public final void openFile() {
            // Example: with lastOpenTime 1000, a tap at 1200 gives 200 < 300 and is dropped; a tap
            // at 1350 gives 350, passes, and sets lastOpenTime to 1350.
            long current = System.currentTimeMillis();
            if (current - lastOpenTime < CLICK_DELAY_TO_OPEN) return;
            lastOpenTime = current;
            listener.openFile(file);
        }

        /**
         * Toggle selection
         */
        public final void toggleSelection() {
            long current = System.currentTimeMillis();
            if (current - lastToggleTime < CLICK_DELAY_TO_TOGGLE) return;
            lastToggleTime = current;
            // A selected row's click takes it out of the selection; both pass the adapter
            // position recorded at bind time.
            listener.deselectItem(file, position);
        }

        /**
         * Select file
         */
        public final void selectFile() {
            long current = System.currentTimeMillis();
            if (current - lastSelectTime < CLICK_DELAY_TO_SELECT) return;
            lastSelectTime = current;
            listener.selectItem(file, position);
        }

        /**
         * Options button click
         */
        public final void onOptionsButtonClick() {
            long current = System.currentTimeMillis();
            if (current - lastMenuTime < CLICK_DELAY_TO_MENU) return;
            lastMenuTime = current;
            showOptionsMenu(file);
        }
        
        /**
         * Binds the item data to the ViewHolder
         */
        public final void bindItem(PrileNixViewModel listener, PublicShareFile file, int position) {
            // The three steps below all read these fields, so they must be assigned before any of
            // them runs.
            this.listener = listener;
            this.file = file;
            this.position = position;

            // Order matters: setupClickListeners resets the background and the root click
            // listener, and updateLayoutForMode may then replace both through
            // updateSelectionState; swapping them would let the reset overwrite the selection
            // state.
            setupClickListeners();
            updateLayoutForMode();
            bindContent();
        }

        /**
         * Updates the layout based on the current selection mode
         */
        public final void updateLayoutForMode() {
            // While a selection exists the checkbox, options button and long press are all
            // removed; otherwise visibility, long press and, when loading, selection styling are
            // delegated.
            if (listener.hasSelection()) {
                checkbox.setVisibility(View.GONE);
                btnOptions.setVisibility(View.GONE);
                itemView.findViewById(R.id.tvOptions).setVisibility(View.GONE);
                rootLayout.setOnLongClickListener(null);
            } else {
                updateCheckboxVisibility();
                updateLongClickListener();
                // Selection background and checkbox icon are applied only on this path, with no
                // selection and isLoading true.
                if (listener.isLoading()) {
                    updateSelectionState();
                }
            }
        }

        /**
         * Updates the checkbox and options button visibility
         */
        public final void updateCheckboxVisibility() {
            // The checkbox shows only while isLoading is true; the options button shows only when
            // it is false and isMoveMode is true, so the two are never visible together.
            if (listener.isLoading()) {
                checkbox.setVisibility(View.VISIBLE);
                btnOptions.setVisibility(View.GONE);
                itemView.findViewById(R.id.tvOptions).setVisibility(View.GONE);
            } else {
                checkbox.setVisibility(View.GONE);
                if (listener.isMoveMode()) {
                    btnOptions.setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
                } else {
                    btnOptions.setVisibility(View.GONE);
                    itemView.findViewById(R.id.tvOptions).setVisibility(View.GONE);
                }
            }
        }

        /**
         * Updates the long click listener
         */
        public final void updateLongClickListener() {
            // While loading, long press is disabled so it cannot toggle selection alongside the
            // checkbox taps.
            if (listener.isLoading()) {
                rootLayout.setOnLongClickListener(null);
            } else {
                rootLayout.setOnLongClickListener(this::onRootLongClick);
            }
        }

        /**
         * Updates the selection state
         */
        public final void updateSelectionState() {
            // A selected row gets the selected background, a checkmark and a click that toggles;
            // an unselected row gets white, an empty circle and a click that selects.
            if (listener.isSelected(file)) {
                rootLayout.setBackgroundResource(R.drawable.background_grid_item_selected);
                checkbox.setImageResource(R.drawable.ic_circle_checkmark_white);
                rootLayout.setOnClickListener(this::onSelectedRootClick);
            } else {
                rootLayout.setBackgroundResource(android.R.color.white);
                checkbox.setImageResource(R.drawable.ic_unselected_item);
                rootLayout.setOnClickListener(this::onUnselectedRootClick);
            }
        }

        /**
         * Sets the summary text and the click listeners for the view
         */
        public final void setupClickListeners() {
            // The summary text comes from FileSummaries for this file and uses the text view's own
            // context.
            tvFileLastModificationAndSize.setText(
                    FileSummaries.summarizePublicFile(
                            file,
                            tvFileLastModificationAndSize.getContext()
                    )
            );

            // Reset on every bind because a recycled holder may still carry the selected
            // background set by updateSelectionState for an earlier file.
            rootLayout.setBackgroundResource(R.drawable.list_selector);

            // With a selection, non-folder rows are set GONE; selectable rows lose both click
            // listeners, while non-selectable ones open on tap and keep the options click. Without
            // a selection the row is made visible with the normal handlers.
            if (listener.hasSelection()) {
                rootLayout.setVisibility(View.VISIBLE);
                if (listener.isSelectable(file)) {
                    if (!file.isCollection()) {
                        rootLayout.setVisibility(View.GONE);
                    }
                    rootLayout.setOnClickListener(null);
                    btnOptions.setOnClickListener(null);
                    itemView.findViewById(R.id.tvOptions).setOnClickListener(null);
                } else {
                    if (!file.isCollection()) {
                        rootLayout.setVisibility(View.GONE);
                    }
                    rootLayout.setOnClickListener(this::onOpenRootClick);
                    btnOptions.setOnClickListener(this::onOptionsClick);
                    itemView.findViewById(R.id.tvOptions).setOnClickListener(this::onOptionsClick);
                }
            } else {
                rootLayout.setVisibility(View.VISIBLE);
                rootLayout.setOnClickListener(this::onRootClickNormal);
                btnOptions.setOnClickListener(this::onOptionsClickNormal);
                itemView.findViewById(R.id.tvOptions).setOnClickListener(this::onOptionsClickNormal);
            }
        }

        /**
         * Shows the file's thumbnail and name
         */
        public final void bindContent() {
            // In selection mode a selectable folder is drawn with a warm_grey tint and name
            // colour; any other folder uses the folder_color tint with a black name.
            if (file.isCollection()) {
                if (listener.hasSelection() && listener.isSelectable(file)) {
                    int color = ivFileThumbnail.getContext().getResources().getColor(R.color.warm_grey);
                    ivFileThumbnail.setColorFilter(color);
                    GlideHelper.glideWith(ivFileThumbnail.getContext())
                            .load(R.drawable.ic_folder)
                            .dontAnimate()
                            .into(ivFileThumbnail);
                    fileName.setTextColor(color);
                } else {
                    int color = ivFileThumbnail.getContext().getResources().getColor(android.R.color.black);
                    ivFileThumbnail.setColorFilter(ivFileThumbnail.getContext().getResources().getColor(R.color.folder_color));
                    GlideHelper.glideWith(ivFileThumbnail.getContext())
                            .load(R.drawable.ic_folder)
                            .dontAnimate()
                            .into(ivFileThumbnail);
                    fileName.setTextColor(color);
                }
            } else {
                // Files with a thumbnail load a RemoteItem built from path, id and server URL; the
                // MediaStoreSignature from mime type and last-modified time changes whenever
                // lastModified changes, so an edited file gets a new cache key and is fetched
                // again.
                if (file.hasThumbnail()) {
                    GlideHelper.glideWith(ivFileThumbnail.getContext())
                            .load(new RemoteItem(
                                    file.getId(),
                                    file.getPath(),
                                    listener.getBaseUri().toString()
                            ))
                            .centerCrop()
                            .signature(new MediaStoreSignature(
                                    file.getThumbnail(),
                                    file.getLastModified(),
                                    0))
                            .placeholder(FileThumbnails.iconResourceForMime(file.getThumbnail(), false))
                            .into(ivFileThumbnail);
                } else {
                    // Without a thumbnail the icon chosen from the mime type is loaded directly,
                    // with R.drawable.file passed to Y.
                    GlideHelper.glideWith(ivFileThumbnail.getContext())
                            .load(FileThumbnails.iconResourceForMime(file.getThumbnail(), false))
                            .centerCrop()
                            .placeholder(R.drawable.file)
                            .into(ivFileThumbnail);
                }
            }

            // The name is set for every kind of row, folder or file.
            fileName.setText(file.getName());

        }

        /**
         * The popup is anchored to the options button and the lambda captures the file passed in,
         * so a rebind while it is open does not change the target of Rename or Move.
         */
        public final void showOptionsMenu(PublicShareFile file) {
            PopupMenu popupMenu = new PopupMenu(btnOptions.getContext(), btnOptions);
            popupMenu.inflate(R.menu.external_options_menu);
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(file, item));
            popupMenu.show();
        }
    }

    /**
     * Binds a section header row; its label text decides both the select-all icon and what a
     * header tap does.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public PrileNixViewModel listener;

        @BindView(R.id.tvFilesHeader)
        public TextView tvFilesHeader;

        @BindView(R.id.ivSelectAllType)
        public ImageView ivSelectAllType;

        @BindView(R.id.clHeader)
        public View clHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Static entry point used by onBindViewHolder; it simply forwards to bindHeader.
         */
        public static void bind(HeaderViewHolder viewHolder, PrileNixViewModel listener, FileSummaries.FileCategory fileCategory) {
            viewHolder.bindHeader(listener, fileCategory);
        }

        /**
         * Handle header click (select all or deselect all)
         * @param headerTxt The header text
         */
        private void onHeaderClick(String headerTxt, View view) {
            onHeaderSelectAllClick(headerTxt);
        }

        /**
         * Switches to folder selection and updates the select-all icon
         */
        public void selectAll() {
            // Tells the view model to select folders, then shows a checkmark if canMove is true
            // and an empty circle otherwise.
            listener.updateAllSelected(true);

            if (listener.canMove()) {
                ivSelectAllType.setImageResource(R.drawable.ic_circle_checkmark_white);
            } else {
                ivSelectAllType.setImageResource(R.drawable.ic_unselected_item);
            }
        }

        /**
         * Switches to file selection and updates the select-all icon
         */
        public void deselectAll() {
            // Tells the view model to select files, then shows a checkmark if isAtRoot is true and
            // an empty circle otherwise.
            listener.updateAllSelected(false);

            if (listener.isAtRoot()) {
                ivSelectAllType.setImageResource(R.drawable.ic_circle_checkmark_white);
            } else {
                ivSelectAllType.setImageResource(R.drawable.ic_unselected_item);
            }
        }

        /**
         * Bind header with listener and file category
         * @param listener The external nav view model
         * @param fileCategory The file category
         */
        public final void bindHeader(PrileNixViewModel listener, FileSummaries.FileCategory fileCategory) {
            this.listener = listener;

            String headerTxt;
            // FOLDERS maps to the folders string, and every other category maps to the
            // upload-files string.
            switch (fileCategory) {
                case FOLDERS:
                    headerTxt = tvFilesHeader.getContext().getString(R.string.categories_folders);
                    break;

                default:
                    headerTxt = tvFilesHeader.getContext().getString(R.string.actionbar_upload_files);
            }

            // setupHeaderClick works from the headerTxt argument rather than the text view, so it
            // can run before setText.
            setupHeaderClick(headerTxt);
            tvFilesHeader.setText(headerTxt);

            // The header label is hidden whenever a selection exists and shown otherwise.
            if (listener.hasSelection()) {
                tvFilesHeader.setVisibility(View.GONE);
            }else {
                tvFilesHeader.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Setup header click listener
         * @param headerTxt The header text
         */
        public final void setupHeaderClick(String headerTxt) {
            // The select-all icon is shown and the header made tappable only while isLoading is
            // true; otherwise the click listener is cleared so a recycled header cannot fire an
            // old one.
            if (listener.isLoading()) {
                ivSelectAllType.setVisibility(View.VISIBLE);
                clHeader.setOnClickListener(view -> onHeaderClick(headerTxt, view));
            } else {
                ivSelectAllType.setVisibility(View.GONE);
                clHeader.setOnClickListener(null);
            }

            // This runs on every bind, loading or not, so binding a folders header calls
            // setSelectingFolders(true) and binding a files header calls it with false; whichever
            // header binds last sets the view model's state.
            updateSelectAllButton(headerTxt);
        }

        /**
         * Update select all button
         * @param headerTxt The header text
         */
        public final void updateSelectAllButton(String headerTxt) {
            // The label is compared case-insensitively against the two resource strings; a label
            // matching neither changes nothing.
            if (headerTxt.equalsIgnoreCase(clHeader.getContext().getResources().getString(R.string.categories_folders))) {
                selectAll();
            } else if (headerTxt.equalsIgnoreCase(clHeader.getContext().getResources().getString(R.string.actionbar_upload_files))) {
                deselectAll();
            }
        }

        /**
         * Handle select all click
         */
        public final void onHeaderSelectAllClick(String headerTxt) {
            // A folders header runs refreshFiles when canMove is true and selectAll otherwise; a
            // files header runs clearSelection at the root and refresh anywhere else.
            if (headerTxt.equalsIgnoreCase(clHeader.getContext().getResources().getString(R.string.categories_folders))) {
                if (listener.canMove()) {
                    listener.refreshFiles();
                }else {
                    listener.selectAll();
                }
            } else if (headerTxt.equalsIgnoreCase(clHeader.getContext().getResources().getString(R.string.actionbar_upload_files))) {
                if (listener.isAtRoot()) {
                    listener.clearSelection();
                }else {
                    listener.refresh();
                }
            }
        }
    }

    /**
     * Copying newItems first means later changes to the caller's list do not reach the adapter.
     * The diff callback is given the live items list, so the diff has to be computed before that
     * list is cleared; it runs on the calling thread.
     */
    public void setItems(List<Object> newItems, boolean isFirstLoad) {
        
        // Copy the new items
        List<Object> itemsCopy = new ArrayList<>(newItems);
        
        // Compute diff and dispatch updates
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new FilesDiffCallback(items, itemsCopy));
        
        // Update the backing list only after computing the diff
        items.clear();
        items.addAll(itemsCopy);

        // Dispatch updates to the adapter
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: a folder PublicShareFile gives 1002, a plain file 1003, a List 1004, and any
        // other object, such as a FileCategory, 1001.
        Object item = items.get(position);

        if (item instanceof PublicShareFile) {
            PublicShareFile file = (PublicShareFile) item;
                if (file.isCollection()) {
                    return VIEW_TYPE_FOLDER;
                } else {
                    return VIEW_TYPE_FILE;
                }
        }else if (item instanceof List) {
                return VIEW_TYPE_GROUPING;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list returns without binding, and a null element leaves the holder showing
        // whatever it showed before.
        if (position > items.size() || items.isEmpty()) return;

        Object item = items.get(position);

        if (item == null) return;

        // Dispatch goes by holder class: a header holder casts the item to FileCategory, and a
        // list holder casts it to PublicShareFile.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder.bind((HeaderViewHolder) holder, listener, (FileSummaries.FileCategory) item);
        } else if (holder instanceof ListViewHolder && item instanceof PublicShareFile) {
            ListViewHolder.bind((ListViewHolder) holder, listener, (PublicShareFile) item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Headers get files_header_layout; every other view type gets file_item_layout with a
        // ListViewHolder.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_header_layout, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item_layout, parent, false);
            viewHolder = new ListViewHolder(view);
        }

        return viewHolder;
    }

}
