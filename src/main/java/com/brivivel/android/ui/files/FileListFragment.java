/*
 * Abstract base fragment that shows a presenter's files in a RecyclerView grid with
 * swipe-to-refresh, an empty-state panel and a toolbar menu whose items change with selection
 * mode. onCreateView binds the views from the inflated binding, then setupViews builds the adapter
 * and grid layout, which onConfigurationChanged rebuilds at the same scroll position. Menu actions
 * such as share, move, search, sort and back are forwarded to the presenter, cast to
 * FileListPresenterApi at each use, or start other activities. Folder-picker results come back
 * through onActivityResult and are applied a short time later by onFolderSelected. The presenter
 * drives the screen back through the FileListView callbacks that toggle refreshing, the list and
 * the empty panel. Subclasses supply the section, texts, empty image and search flag.
 */
package com.brivivel.android.ui.files;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.files.FileListAdapter;
import analytics.BundleParams;
import app.base2.BaseListFragment;
import app.binding.FilesFragmentBinding;
import favorites.FavoritesFragment;
import app.fileactions.FileActionsBottomSheet;
import app.filelist2.FileListPresenterApi;
import app.filelist2.FileListSection;
import app.filelist2.FileListUtils;
import filelist.FileListView;
import app.filelist2.SortDialogFragment;
import bririvo.ReminderPresenter;
import app.search.ui.SearchPresenter;
import app.recentactivity.list.FileSearchPresenter;
import search.SearchFragment;
import sharesearch.ShareSearchPresenter;
import app.screen.SharedWithMeFragment;
import app.ui.dialog.ShareNameDialog;
import app.util3.FileUiHelper;
import app.util3.FileUtils2;
import app.util3.PermissionUtils;
import app.util3.ViewUtils;
import app.viewer.SearchFilePresenter;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.multishare.create.CreateMultiShareActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the section, titles, empty image and search flag, and react to a granted
 * storage permission through onStoragePermissionGranted.
 */
public abstract class FileListFragment
        extends BaseListFragment<FilesFragmentBinding>
        implements FileListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag passed to FileUtils2 when reading the selection fails while the menu is built.
     */
    public static final String TAG = "b";

    /**
     * The view fields below are assigned by bindViews from the inflated binding, so they can be
     * used only after onCreateView has run.
     */
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView emptyTitleView;
    public TextView emptyDescriptionView;
    public ImageView emptyImageView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced together with adapter each time setupLayoutManager runs, including after a
     * configuration change.
     */
    public GridLayoutManager layoutManager;
    public FileListAdapter adapter;
    /**
     * Kept so that showActionsDialogIfNeeded can tell whether a sort dialog is already on screen
     * before opening another.
     */
    public SortDialogFragment actionsDialog;

    public View statusContainer;
    public TextView titleView;
    public TextView searchTitleView;
    public TextView searchSubtitleView;

    /**
     * True only while the user drags the list; the scroll listener updates it and leaves it
     * unchanged while a fling settles.
     */
    public boolean isScrolling = false;

    /**
     * Column count of the grid; it is also the span that full-row items take.
     */
    public int spanCount;

    /**
     * Remembered so that addScrollListener can remove the old listener before adding a new one,
     * keeping one listener on the list after each layout rebuild.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private void bindViews() {
        recyclerView = binding.homeContent.filesList;
        emptyView = binding.homeContent.emptyState.emptyContainer;
        emptyTitleView = binding.homeContent.emptyState.emptyTitle;
        emptyDescriptionView = binding.homeContent.emptyState.emptyDescription;
        emptyImageView = binding.homeContent.emptyState.emptyImage;
        swipeRefreshLayout = binding.homeContent.swipeRefresh;
        statusContainer = binding.homeContent.emptyState.statusContainer;
        // titleView refers to the same TextView as emptyDescriptionView, so text set through
        // either one replaces the other's.
        titleView = binding.homeContent.emptyState.emptyDescription;
        searchTitleView = binding.homeContent.emptyState.searchTitle;
        searchSubtitleView = binding.homeContent.emptyState.searchSubtitle;
    }

    public abstract FileListSection getCurrentMode();

    public abstract String getTitle();

    public abstract String getSearchSubtitle();

    public abstract int getEmptyImageResource();

    public abstract boolean isSearchEnabled();

    /**
     * Screen width in dp divided by 172 and truncated gives the column count. For example, 1080 px
     * at density 2.625 is about 411 dp, giving 2, and 800 dp gives 4. Results of 0 or 1 become 2,
     * so the grid never has fewer than two columns.
     */
    private int computeSpanCount() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenWidthDp = metrics.widthPixels / metrics.density;
        int columnWidth = (int) (screenWidthDp / 172);
        return columnWidth <= 1 ? 2 : columnWidth;
    }

    private void setupLayoutManager() {
        // A new adapter is created on every call and bound to the current presenter, so a rebuild
        // replaces the old adapter.
        adapter = new FileListAdapter((FileListPresenterApi) getPresenter());
        spanCount = computeSpanCount();

        if (spanCount == 1) {
            spanCount = 2;
        }

        layoutManager = new GridLayoutManager(getActivity(), spanCount);

        // Items of view type 1001 always fill a whole row. Other items take one cell in grid mode
        // and a whole row in list mode. With spanCount 3, a grid row holds three files, while in
        // list mode each file gets its own row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                if (adapter.getItemViewType(i) == 1001){
                    return spanCount;
                }else {
                    return adapter.isGridMode() ? 1 : spanCount;
                }

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        // Attaches the scroll listener to this RecyclerView again after each rebuild.
        addScrollListener();

    }

    /**
     * Saves the first visible position, rebuilds the adapter and the grid with a span count taken
     * from the new screen width, then jumps back to that position. Nothing happens before
     * setupViews has created a layout manager.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (layoutManager != null) {
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            setupLayoutManager();
            layoutManager.scrollToPosition(currentPosition);
        }
    }

    /**
     * Sets the existing adapter again, which makes RecyclerView drop its current item views and
     * bind them from the adapter once more.
     */
    @Override
    public void showEmptyState() {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks a screen label from the runtime type of the given object by checking instanceof in
     * order, so the first match wins. Any other type gets "uncategorized". onShareClicked sends
     * this label to ShareActivity as the parent name.
     */
    public final String getScreenName(FileListPresenterApi t3) {
        String screenName = "uncategorized";
        if (t3 instanceof ReminderPresenter) {
            screenName = "Archivos";
        }else if (t3 instanceof SearchPresenter){
            screenName = "Galería";
        }else if (t3 instanceof FileSearchPresenter){
            screenName = "Recientes";
        }else if (t3 instanceof SearchFragment){
            screenName = "Búsqueda";
        }else if (t3 instanceof FavoritesFragment){
            screenName = "Destacados";
        }else if (t3 instanceof SearchFilePresenter){
            screenName = "Visor de archivos";
        }else if (t3 instanceof ShareSearchPresenter){
            screenName = "Compartidos";
        }else if (t3 instanceof SharedWithMeFragment){
            screenName = "Compartidos conmigo";
        }
        return screenName;
    }

    /**
     * Does nothing when the selection is null or empty. A single file opens ShareActivity if it
     * can be shared, and otherwise shows a toast with folder or file wording. Several files must
     * all be shareable before the naming dialog opens; if any one cannot be shared, a single toast
     * covers the whole group.
     */
    private void onShareClicked() {

        boolean areShareable = false;

        if ((((FileListPresenterApi) getPresenter()).getSelectedFiles() != null && !((FileListPresenterApi) getPresenter()).getSelectedFiles().isEmpty())) {

            if (((FileListPresenterApi) getPresenter()).getSelectedFiles().size() == 1) { // Share single file
                OCFile selectedFile = ((FileListPresenterApi) getPresenter()).getSelectedFiles().get(0);
                if (selectedFile.canBeShared()) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("OC_FILE_TO_SHARE", selectedFile);
                    intent.putExtra("NAME_ACTIVITY_PARENT", getScreenName((FileListPresenterApi) getPresenter()));
                    startActivity(intent);
                } else {
                    if(selectedFile.isFolder()){
                        FileUiHelper.showInfoToast(requireActivity(), getString(R.string.share_permissions_part_folder) + " " + getString(R.string.share_permissions_cannot));
                    }else {
                        FileUiHelper.showInfoToast(requireActivity(), getString(R.string.share_permissions_part_file) + " " + getString(R.string.share_permissions_cannot));
                    }
                }
            } else { // Share multiple files

                areShareable = areAllShareable(((FileListPresenterApi) getPresenter()).getSelectedFiles());

                if (!areShareable) {
                    FileUiHelper.showInfoToast(requireActivity(), getResources().getString(R.string.share_permissions_cannot_multi));
                }else {
                    showCreateMultiShareDialog();
                }

            }
        }

    }

    /**
     * The dialog gets the current selection. Confirming passes only the entered name on to
     * startMultiShare, and cancelling does nothing, so the selection stays as it was.
     */
    public void showCreateMultiShareDialog() {
        ShareNameDialog.newInstance(((FileListPresenterApi) getPresenter()).getSelectedFiles(),
                        new ShareNameDialog.Callback2() {
                            @Override
                            public void onConfirm(String name, List shares) {
                                startMultiShare(name);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                .show(getParentFragmentManager(), "CreateMultiShare");
    }

    /**
     * Reads the selection again when the dialog is confirmed and sends only the files' local ids,
     * not the file objects. For example, three selected files become a long array of length 3,
     * followed by the chosen name.
     */
    private void startMultiShare(String name) {
        ArrayList<OCFile> oCFiles = ((FileListPresenterApi) getPresenter()).getSelectedFiles();
        long[] longArray = new long[oCFiles.size()];
        for (int i = 0; i < oCFiles.size(); i++) {
            longArray[i] = oCFiles.get(i).getLocalId();
        }
        Intent intent = new Intent(getActivity(), CreateMultiShareActivity.class);
        intent.putExtra("OC_FILES_TO_MULTI_SHARE", longArray);
        intent.putExtra("NAME_TO_MULTI_SHARE", name);
        startActivity(intent);
    }

    /**
     * Returns false at the first file that cannot be shared. An empty list returns true.
     */
    private boolean areAllShareable(ArrayList<OCFile> selectedFiles) {
        for (OCFile file : selectedFiles) {
            if (!file.canBeShared()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a new sort dialog for the presenter on every call and keeps it in actionsDialog.
     */
    private void showActionsDialog() {
        actionsDialog = SortDialogFragment.newInstance((FileListPresenterApi) getPresenter());
        actionsDialog.show(getParentFragmentManager(), actionsDialog.getTag());
    }

    /**
     * Posts onFolderSelected 100 ms later on the calling thread's looper, so the result is applied
     * after onActivityResult has returned instead of inside it.
     */
    private void scheduleFolderResult(Intent data) {
        new Handler().postDelayed(() -> {
            onFolderSelected(data);
        }, 100);
    }

    /**
     * Opens the dialog when none has been created yet or the last one is no longer added, so
     * repeated taps on the menu item do not stack copies.
     */
    private void showActionsDialogIfNeeded() {
        if (actionsDialog == null) {
            showActionsDialog();
        } else if (!actionsDialog.isAdded()) {
            showActionsDialog();
        }
    }

    /**
     * statusContainer is always shown. Outside search mode, the section title goes into the
     * description, and the message and icon come from EmptyScreenHelper for the current section,
     * with the search lines hidden. In search mode, the search title and subtitle are shown with
     * the subclass image, and emptyTitleView is hidden.
     */
    private void updateEmptyView() {

        statusContainer.setVisibility(View.VISIBLE);

        if (getCurrentMode() != FileListSection.SEARCH) {
            emptyDescriptionView.setText(getTitle());
            emptyTitleView.setText(EmptyScreenHelper.Companion.getEmptyScreenMessage(requireContext(), getCurrentMode()));
            emptyImageView.setImageResource(EmptyScreenHelper.Companion.getEmptyScreenIcon(getCurrentMode()));
            emptyTitleView.setVisibility(View.VISIBLE);
            searchTitleView.setVisibility(View.GONE);
            searchSubtitleView.setVisibility(View.GONE);
        } else {
            searchTitleView.setText(getTitle());
            searchSubtitleView.setText(getSearchSubtitle());
            searchSubtitleView.setVisibility(View.VISIBLE);
            emptyTitleView.setVisibility(View.GONE);
            searchTitleView.setVisibility(View.VISIBLE);
            emptyImageView.setImageResource(getEmptyImageResource());
        }

    }

    @Override
    public FilesFragmentBinding inflateBinding(@NonNull LayoutInflater layoutInflater,
                                               ViewGroup viewGroup,
                                               boolean b) {
        // Creates the fragment's view binding from the layout inflater, parent and attach flag.
        return FilesFragmentBinding.inflate(layoutInflater, viewGroup, b);
    }

    /**
     * Passes the flag and this fragment to FileListUtils.applyFilter and takes no other action.
     */
    @Override
    public void setRefreshing(boolean b) {
        FileListUtils.applyFilter(this, b);
    }

    /**
     * Finishes the host activity through the activity field inherited from the base class, and
     * only when that field is not null.
     */
    @Override
    public void closeScreen() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called by the swipe gesture. The spinner keeps turning until the presenter calls
     * refreshList.
     */
    @Override
    public void onRefresh() {
        ((FileListPresenterApi) getPresenter()).refreshCurrentFolder();
    }

    /**
     * When the flag is false, the toolbar shows the selected-item count as a plural string, so
     * three selected files use quantity 3, formatted with 3. In every case the menu is
     * invalidated, so onCreateOptionsMenu rebuilds the visible items.
     */
    @Override
    public void setSearchVisible(boolean b) {
        if (!b) {
            String itemsSelected = getResources().getQuantityString(R.plurals.items_selected_count,
                    ((FileListPresenterApi) getPresenter()).getSelectedFiles().size(),
                    ((FileListPresenterApi) getPresenter()).getSelectedFiles().size());

            showSearchQuery(itemsSelected);
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * Passes the flag to the adapter and rebuilds the menu. When the flag is true, the list
     * scrolls smoothly back to the first item.
     */
    @Override
    public void setSortVisible(boolean b) {
        adapter.refreshAdapter2(b);
        activity.invalidateOptionsMenu();
        if (b) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * -1 means every row must be bound again. Any other value is the adapter position of the
     * single row to refresh.
     */
    @Override
    public void showMessageResId(int i) {
        if (i == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Called from onRequestPermissionsResult once request 1001 ends with write-storage access
     * granted.
     */
    public abstract void onStoragePermissionGranted();

    /**
     * Turns on the options menu and registers a back callback that is always enabled. Because this
     * fragment is the lifecycle owner, the callback is active only while the fragment is started,
     * and during that time every back press goes to the presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((FileListPresenterApi) getPresenter()).onBackPressed();
            }
        });
    }

    /**
     * bindViews reads the binding, so it must run after the super call. setupViews needs the bound
     * views, so it must run after bindViews.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        bindViews();
        setupViews();
        return binding.getRoot();
    }

    /**
     * In selection mode the more, share and move items are shown and search is hidden. Otherwise,
     * more is shown only when the presenter has files, search follows isSearchEnabled, and share
     * and move are hidden. Move is then removed if any selected file cannot be moved. An exception
     * while reading the selection is only logged, and the menu stays as built.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_menu, menu);

        if (((FileListPresenterApi) getPresenter()).isInSelectionMode()) {
            menu.findItem(R.id.action_more).setVisible(true);
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_share).setVisible(true);
            menu.findItem(R.id.action_move).setVisible(true);
        } else {
            menu.findItem(R.id.action_more).setVisible(((FileListPresenterApi) getPresenter()).getFiles() != null && !((FileListPresenterApi) getPresenter()).getFiles().isEmpty());
            menu.findItem(R.id.action_search).setVisible(isSearchEnabled());
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_move).setVisible(false);
        }

        try {
            ArrayList<OCFile> filesSelected = ((FileListPresenterApi) getPresenter()).getSelectedFiles();
            if (FileUtils2.Companion.hasUnmovableFiles(filesSelected)) {
                menu.removeItem(R.id.action_move);
            }
        } catch (Exception e) {
            FileUtils2.Companion.logError(TAG, "onCreateOptionsMenu()", "Error to get FilesSelected: " + e.getMessage());
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Releases the binding when the view hierarchy is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Home always consumes the event, but it goes to the presenter's back handling only inside a
     * subfolder or in selection mode. Unknown items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        boolean result = false;
        if (menuItem.getItemId() == android.R.id.home) {
            if (!((FileListPresenterApi) getPresenter()).isRootFolder() || ((FileListPresenterApi) getPresenter()).isInSelectionMode()) {
                ((FileListPresenterApi) getPresenter()).onBackPressed();
            }
            result = true;
        } else if (menuItem.getItemId() == R.id.action_more) {
            // In selection mode the file-actions bottom sheet opens. Otherwise the sort dialog
            // opens.
            ViewUtils.onMenuItemClicked(menuItem);
            if (((FileListPresenterApi) getPresenter()).isInSelectionMode()) {
                openOptionsMenu();
            } else {
                showActionsDialogIfNeeded();
            }
        } else if (menuItem.getItemId() == R.id.action_share){
            if (((FileListPresenterApi) getPresenter()).isInSelectionMode()) {
                onShareClicked();
            }
        } else if (menuItem.getItemId() == R.id.action_move){
            if (((FileListPresenterApi) getPresenter()).isInSelectionMode()) {
                moveSelectedFiles();
            }
        } else if (menuItem.getItemId() == R.id.action_search) {
            ((FileListPresenterApi) getPresenter()).trackEvent(new BundleParams("Búsqueda", "Click", "Búsqueda"));
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else {
            result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    /**
     * Shows the file-actions bottom sheet in place of the system options menu. The presenter must
     * implement FileActionsHost, or the cast fails. The send-to-folder option depends on
     * isRootFolder.
     */
    @Override
    public void openOptionsMenu() {
        FileActionsBottomSheet fileActionsBottomSheet = FileActionsBottomSheet.newInstance((FileActionsBottomSheet.FileActionsHost) getPresenter());
        fileActionsBottomSheet.setShowSendToFolder(isRootFolder());
        fileActionsBottomSheet.show(getParentFragmentManager(), fileActionsBottomSheet.getTag());
    }

    /**
     * Checks the parent path of the first selected file, not the folder being shown, and returns
     * true when it is "/". An empty selection raises IndexOutOfBoundsException, which is caught,
     * so the method returns false.
     */
    public boolean isRootFolder() {
        try {
            boolean isRootFolder = ((FileListPresenterApi) getPresenter()).getSelectedFiles().get(0).getParentPath().equals("/");
            return isRootFolder;
        } catch (ClassCastException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reacts only to request code 1001. Instead of reading the result array, it checks again
     * through PermissionUtils that write-storage access is actually held.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 1001 && PermissionUtils.isGranted(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            onStoragePermissionGranted();
        }
    }

    /**
     * A result intent left pending on a MainActivity or SearchActivity host is handled once. A
     * bottom sheet is shown and given the intent, and then the pending value is cleared so the
     * next resume does not replay it. With any other host there is nothing to handle.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent data;
        if (requireActivity() instanceof MainActivity) {
            data = ((MainActivity) requireActivity()).getPendingResultIntent();

        } else if (requireActivity() instanceof SearchActivity) {
            data = ((SearchActivity) requireActivity()).getPendingResultIntent();

        } else {
            data = null;
        }

        if (data != null) {
            FileActionsBottomSheet bottomSheetDialog = FileActionsBottomSheet.newInstance((FileActionsBottomSheet.FileActionsHost) getPresenter());
            bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());
            bottomSheetDialog.onResultReceived(data);
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).setPendingResultIntent((Intent) null);
            } else if (requireActivity() instanceof SearchActivity) {
                ((SearchActivity) requireActivity()).setPendingResultIntent((Intent) null);
            }
        }
    }

    /**
     * The presenter reloads its files with the flag false each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((FileListPresenterApi) getPresenter()).reloadFiles(false);
    }

    /**
     * Expects both the target-folder and files extras to be present. When a "COPY" extra exists,
     * the files are copied. Otherwise they are moved, unless the target's remote path equals the
     * first file's parent path, in which case nothing moves. In every case the selection is then
     * cleared and the list refreshed.
     */
    public final void onFolderSelected(@NonNull Intent data) {
        OCFile targetFolder = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
        ArrayList<OCFile> selectedFiles = data.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);
        if (data.getExtras() != null && data.getExtras().get("COPY") != null) {
            ((FileListPresenterApi) getPresenter()).copyFiles(selectedFiles, targetFolder);
        } else if (!targetFolder.getRemotePath().equals(selectedFiles.get(0).getParentPath())) {
            ((FileListPresenterApi) getPresenter()).moveFiles(selectedFiles, targetFolder);
        }

        ((FileListPresenterApi) getPresenter()).clearSelectionAndRefresh();
    }

    /**
     * Runs only with a non-empty selection. The selection travels to the folder picker inside the
     * intent, under request code 1002, so clearing it right after the launch does not lose the
     * files that come back in the result.
     */
    public void moveSelectedFiles() {
        if (((FileListPresenterApi) getPresenter()).getSelectedFiles() != null && !((FileListPresenterApi) getPresenter()).getSelectedFiles().isEmpty()) {
            Intent action = new Intent(getActivity(), SelectFolderActivity.class);
            action.putParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA, ((FileListPresenterApi) getPresenter()).getSelectedFiles());
            action.putExtra(SelectFolderActivity.ACTION_EXTRA, getResources().getText(R.string.move_to));
            startActivityForResult(action, 1002);
            ((FileListPresenterApi) getPresenter()).clearSelectionAndRefresh();
        }
    }

    /**
     * Opens the preview screen with the presenter's account, the search object and the chosen file
     * as extras.
     */
    @Override
    public void openSearchResult(OCFile ocFile, SearchObject data) {
        Intent intent = new Intent(activity, CommonPreviewActivity.class);
        intent.putExtra("com.brivivel.android.ui.activity.ACCOUNT", ((FileListPresenterApi) getPresenter()).getAccount());
        intent.putExtra("SEARCH_EVENT", data);
        intent.putExtra("String OCFILE_SELECTED", ocFile);
        startActivity(intent);
    }

    /**
     * Successful results for request codes 1002 and 1001 both go to the delayed onFolderSelected.
     * Cancelled results and other codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            scheduleFolderResult(data);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            scheduleFolderResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the soft keyboard before the fragment pauses.
     */
    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * Returns false when there is no list or it is already at the top. Otherwise it starts a
     * smooth scroll to position 0 and returns true.
     */
    public boolean scrollToTop() {
        if (recyclerView == null) {
            return false;
        }

        if (recyclerView.computeVerticalScrollOffset() != 0) {
            recyclerView.smoothScrollToPosition(0);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Removes any listener added earlier, so the list never carries more than one of these
     * listeners.
     */
    public final void addScrollListener() {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING is skipped, so isScrolling keeps its previous value during a fling.
                // DRAGGING sets it to true and IDLE sets it to false.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && recyclerView.computeVerticalScrollOffset() != 0) {
                    if (isScrolling) {
                    }

                }

            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Hides the empty panel and shows the list.
     */
    @Override
    public void showLoading2() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the swipe-refresh spinner.
     */
    @Override
    public void refreshList() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void clearList() {
        // Starts the swipe-refresh spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Fills the empty panel for the current section, then shows it in place of the list.
     */
    @Override
    public void dismissDialog() {
        updateEmptyView();
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter and grid first, then registers this fragment as the swipe-refresh
     * listener so that a pull calls onRefresh.
     */
    public void setupViews() {
        setupLayoutManager();
        swipeRefreshLayout.setOnRefreshListener(this);
    }
}
