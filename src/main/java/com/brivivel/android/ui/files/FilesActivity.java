/*
 * Abstract base for a file list screen driven by a FileListPresenterApi view model. It sets up the
 * toolbar and a grid-based RecyclerView, loads or refreshes files, and implements FileListView so
 * the view model can switch between content, empty and loading states. onCreate builds the toolbar
 * and the recycler view before requesting files, so the adapter exists when results arrive. The
 * options menu is rebuilt whenever the selection changes. Its more item opens either the selection
 * options sheet or the sort sheet. The DELETE_DIALOG_SHOWING flag carries the delete confirmation
 * across recreation. Folder picker results are applied as a copy or a move after a short delay.
 */
package com.brivivel.android.ui.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.sync.flags.SyncFlags;
import ui.filelist.FileListPresenterApi;
import ui.filelist.FileListView;
import app.files.adapter.FileListAdapter;
import app.util2.ActionBarHelper;
import app.util2.DialogFactory;
import app.util2.FileSelectionRules;

import java.util.ArrayList;

public abstract class FilesActivity<VM_FILE_LIST extends FileListPresenterApi> extends BaseActivity<VM_FILE_LIST> implements FileListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeListRefreshLayout)
    public SwipeRefreshLayout swipeListRefreshLayout;
    @BindView(R.id.emptyLayout)
    public View emptyLayout;
    @BindView(R.id.emptyList_message)
    public TextView emptyContentMessage;
    @BindView(R.id.emptyList_view)
    public ImageView emptyContentIcon;
    @BindView(R.id.emptyListHead_message)
    public TextView emptyHeadMessage;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.mImgActionBar)
    public ImageView mImgActionBar;

    /**
     * Created in setupRecyclerView from the view model. Null before onCreate reaches that call.
     */
    public FileListAdapter adapter;


    /**
     * Number of grid columns, at least 2. The span lookup reads it whenever layout runs.
     */
    public int spanCount;

    public GridLayoutManager layoutManager;


    /**
     * Kept so showSortMenuIfHidden can skip opening a second sheet while one is attached.
     */
    public BottomSortMenu sortMenu;

    @BindString(R.string.menu_plane_family)
    public String familyPlanString;

    /**
     * Created in showDeleteDialog and reused only while it is showing.
     */
    public AlertDialog deleteDialog;
    public BottomSheetMenuOption optionsMenu;


    @Override
    public int getLayoutId() {
        return R.layout.favorites_layout;
    }

    public void setupToolbar() {

        setSupportActionBar(findViewById(R.id.toolbar));

        // This local lookup shadows the bound field; the drawable is replaced only when the view
        // exists.
        ProgressBar progressBar = findViewById(R.id.progressBar);

        if (progressBar != null) {

            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(
                    this,
                    R.drawable.actionbar_progress_indeterminate_horizontal
            ));
        }

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }


    /** Opens the folder picker of the file actions sheet; its result comes back as request 1002 below. */
    public void launchFolderPicker(Intent target) {
        startActivityForResult(target, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request code 1002 is handled here. Every result still reaches
        // super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {

            postTransferResult(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called. The view model decides what back means, and closing the screen goes
        // through finishOnRoot.
        getViewModel().onBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setupToolbar();
        configureActionBar();

        setupRecyclerView();

        // On first creation files are loaded. On recreation they are refreshed, unless a delete
        // confirmation was open; then the list is left as is and the dialog is shown again.
        if (bundle == null) {

            getViewModel().reload(true);

        } else {

            if (!bundle.getBoolean("DELETE_DIALOG_SHOWING"))
                getViewModel().reloadCurrent();

            if (getViewModel().isSelectionMode()) {

                // Restores the selection count title and menu after recreation.
                setSelectionEmptyState(getViewModel().getFilesSelected().isEmpty());

            }
        }

        swipeListRefreshLayout.setOnRefreshListener(this);

        if (bundle != null && bundle.getBoolean("DELETE_DIALOG_SHOWING")) {
            showDeleteDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        if (getViewModel().isSelectionMode()) {

            // In selection mode the more item opens the options sheet, and search is hidden.
            menu.findItem(R.id.action_more).setVisible(true);
            menu.findItem(R.id.action_search).setVisible(false);

        } else {

            // With no files, or a null list, the more item is hidden, so the sort sheet cannot be
            // opened.
            if (getViewModel().getItems() == null || getViewModel().getItems().isEmpty()) {

                menu.findItem(R.id.action_more).setVisible(false);

            } else {

                menu.findItem(R.id.action_more).setVisible(true);
            }

            menu.findItem(R.id.action_search).setVisible(canSearch());

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true only for home; a tap on the more item is acted on but still reports false.
        boolean retval = false;

        if (item.getItemId() == android.R.id.home) {
            retval = true;
            getViewModel().onBack();
        } else if (item.getItemId() == R.id.action_more) {

            if (getViewModel().isSelectionMode()) {
                openOptionsMenu();
            } else {
                showSortMenuIfHidden();
            }

        }
        return retval;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Set only while the delete confirmation is showing, so on recreation it comes back.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            bundle.putBoolean("DELETE_DIALOG_SHOWING", true);
        }
    }

    @Override
    public void onDestroy() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getViewModel().reloadCurrent();
        // The swipe spinner is cleared as soon as the refresh is requested, not when loading ends.
        swipeListRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openFile(OCFile ocFile, SearchObject searchObject) {

        Intent previewIntent = new Intent(this, CommonPreviewActivity.class);
        previewIntent.putExtra("com.brivivel.android.ui.activity.ACCOUNT",
                getViewModel().getAccount());
        previewIntent.putExtra("SEARCH_EVENT", searchObject);
        // The key is the literal "String OCFILE_SELECTED", and the receiver must read that exact
        // key. The cast selects the Parcelable overload of putExtra.
        previewIntent.putExtra("String OCFILE_SELECTED", (Parcelable) ocFile);
        startActivity(previewIntent);
    }

    @Override
    public void setToolbarTitle(String toolbarTitle) {
        setActionBarTitle(toolbarTitle);
    }

    @Override
    public void openOptionsMenu() {
        optionsMenu = BottomSheetMenuOption.newInstance(getViewModel());
        optionsMenu.show(getSupportFragmentManager(), optionsMenu.getTag());
    }

    @Override
    public void setViewVisibility(int gridOrListMode) {

    }

    public int calculateColumnCount() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Screen width in dp divided by 172, truncated. For example, 411 dp gives 2 columns and
        // 900 dp gives 5. A result of 0 or 1 becomes 2.
        int calculatedSpanCount = (int) (metrics.widthPixels / metrics.density / 172);

        if (calculatedSpanCount <= 1) {
            calculatedSpanCount = 2;
        }

        return calculatedSpanCount;
    }

    public boolean canSearch() {
        return false;
    }

    public String getEmptyMessage() {
        return getString(R.string.file_list_empty);
    }

    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_headline);
    }

    @Override
    public void setSelectionEmptyState(boolean empty) {
        if (!empty) {
            // The selected count both picks the plural form and fills the format argument; for
            // example, 3 selected files give the plural string formatted with 3.
            setActionBarTitle(getResources()
                            .getQuantityString(R.plurals.items_selected_count,
                            getViewModel().getFilesSelected().size(),
                            getViewModel().getFilesSelected().size()));
            // Both branches invalidate the menu, so onCreateOptionsMenu runs again with the new
            // selection state.
            invalidateOptionsMenu();
        } else {
            invalidateOptionsMenu();
        }
    }

    @Override
    public void showSortDialog() {
    }

    @Override
    public void notifyItemChanged(int position) {
        // -1 means the whole list has changed; any other value refreshes one row.
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        adapter.refreshItems(checked);
        invalidateOptionsMenu();
    }

    @Override
    public void refreshHiddenFilesMenu() {
        // Setting the same adapter again makes the RecyclerView rebind every visible item.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDefaultToolbar() {
        setActionBarTitle(getString(R.string.app_name));
    }

    @Override
    public void finishOnRoot() {
        finish();
    }

    @Override
    public void handleEvent(SyncFlags FilterFlags) {
    }

    @Override
    public void showEmptyContent() {
        updateEmptyState();
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void updateEmptyState() {

        emptyHeadMessage.setText(getEmptyHeadline());
        emptyContentMessage.setText(getEmptyMessage());

        emptyContentIcon.setImageResource(getEmptyIconResId());
    }

    public int getEmptyIconResId() {
        return R.drawable.ic_list_empty_folder;
    }

    @Override
    public void showContent() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoadingContent() {
        // Posted to the UI thread so callers on other threads can toggle the progress bar.
        runOnUiThread(this::showProgress);
    }

    @Override
    public void hideLoadingContent() {
        runOnUiThread(this::handleTransferResultHideProgressPlaceholder);
    }


    // Result of SelectFolderActivity: copy, or move when the target is not already the parent folder
    private void handleTransferResult(Intent intent) {

        final OCFile ocFile = intent.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
        final ArrayList<OCFile> ocFilesSelected = intent.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);

        // The presence of a COPY extra, with any value, selects copy. Otherwise the files are
        // moved.
        if (intent.getExtras() != null && intent.getExtras().get("COPY") != null) {

            getViewModel().copyFiles(ocFilesSelected, ocFile);
        } else {

            final String currentFolder = ocFile.getRemotePath();

            // Only the first selected file's parent is compared. When it already equals the target
            // folder, nothing is moved.
            if (!currentFolder.equals(ocFilesSelected.get(0).getParentPath())) {
                getViewModel().moveFiles(ocFilesSelected, ocFile);
            }
        }
    }

    private void handleTransferResultHideProgressPlaceholder() {

        progressBar.setIndeterminate(false);
    }

    public void showProgress() {
        progressBar.setIndeterminate(true);
    }

    public void setupRecyclerView() {

        // Must exist before the span lookup below runs, because the lookup queries the adapter's
        // view types.
        adapter = new FileListAdapter(getViewModel());

        spanCount = calculateColumnCount();

        if (spanCount == 1) {
            spanCount = 2;
        }

        layoutManager = new GridLayoutManager(this, spanCount);

        // View types 1001 and 1004 span the full row; other items take one cell in grid mode
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {

                    case 1001:
                        return getSpanCount(FilesActivity.this);
                    case 1004:
                        return FilesActivity.getSpanCount(FilesActivity.this);
                    default:
                        // In list mode every item spans all columns, so the grid shows one item
                        // per row.
                        if (adapter.isGridMode()) {
                            return 1;
                        } else {
                            return FilesActivity.getSpanCount(FilesActivity.this);
                        }
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Read through this accessor on each lookup, so the span count in effect at layout time is
     * used.
     */
    public static int getSpanCount(final FilesActivity filesActivity) {
        return filesActivity.spanCount;
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {

        // Removes the whole current selection, then closes the dialog.
        getViewModel().removeFiles(getViewModel().getFilesSelected());

        dialogInterface.dismiss();

    }

    public final void postTransferResult(Intent intent) {

        // The Handler uses the calling thread's looper, here the main thread. The transfer runs
        // about 100 ms later, after onActivityResult has returned.
        new Handler().postDelayed(() -> handleTransferResult(intent), 100L);
    }

    public final void configureActionBar() {

        if (getSupportActionBar() != null) {

            ActionBarHelper.configureActionBar(getSupportActionBar());
        }
    }

    public void showSortMenu() {
        sortMenu = BottomSortMenu.newInstance(getViewModel());
        sortMenu.show(getSupportFragmentManager(), sortMenu.getTag());
    }

    public void setActionBarTitle(String title) {
        String appName = getString(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        // A null title, or one equal to the app name ignoring case, clears the text and shows the
        // logo image. showDefaultToolbar relies on this.
        if (title == null || title.equalsIgnoreCase(appName)) {
            actionBar.setTitle("");
            if (mImgActionBar != null) mImgActionBar.setVisibility(View.VISIBLE);
            return;
        }

        // Any other title is shown as text, and the logo image is hidden.
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        if (mImgActionBar != null) mImgActionBar.setVisibility(View.GONE);
    }


    public final void showSortMenuIfHidden() {

        // A sheet that was dismissed is no longer added, so a fresh one is created for the next
        // tap.
        if (sortMenu == null) {
            showSortMenu();
        } else if (!sortMenu.isAdded()) {
            showSortMenu();
        }

    }

    public final void showDeleteDialog() {

        // The dialog is shown only when the selection check passes. Otherwise this call does
        // nothing.
        if (FileSelectionRules.allFilesNonNull(getViewModel().getFilesSelected())) {


            // The confirmation message is built from the selection at the moment the dialog is
            // created.
            if (deleteDialog == null || !deleteDialog.isShowing()) {

                deleteDialog = DialogFactory.createCommonDialog(
                        this,
                        "",
                        FileSelectionRules.buildRemoveConfirmation(getViewModel().getFilesSelected(), this),
                        getResources().getString(R.string.gallery_dialog_delete),
                        this::onDeleteConfirmed,
                        getResources().getString(R.string.common_cancel),
                        null
                );

            }

            if (deleteDialog != null) {
                deleteDialog.show();
            }
        }

    }
}
