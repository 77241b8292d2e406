/*
 * Shows a folder's files in a RecyclerView grid filled by the presenter, with pull-to-refresh, an
 * empty state, a selection mode with its own options sheet, a sort sheet and a collapsible
 * automatic-upload panel. The presenter owns the data and calls back through the FileListView
 * methods; this class turns those calls into view changes and forwards user actions such as back,
 * menu picks and copy or move results to it. Subclasses supply the empty-state texts and icon,
 * whether search is offered, and what enabling automatic uploads does. The panel hides itself ten
 * seconds after it appears through a shared Timer, and a downward drag hides it early.
 */
package com.brivivel.android.ui.files;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selbelor.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.media.BundleParams;
import app.sync.flags.SyncFlags;
import app.ui.mvvm.MvpFragment;
import ui.filelist.FileListPresenterApi;
import ui.filelist.FileListView;
import app.files.adapter.FileListAdapter;
import app.files.section.FileSection;
import app.util2.PermissionHelper;
import app.util2.TouchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class FilesFragment<VM extends FileListPresenterApi>
        extends MvpFragment<VM> implements FileListView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = FilesFragment.class.getName();

    /**
     * Created in setupLayoutManager with the presenter as its source, so the notify and selection
     * methods need that to have run first.
     */
    public FileListAdapter adapter;

    /**
     * These fields are assigned by FilesFragment_ViewBinding and reset to null by its unbind, so
     * the view methods below only work between those two calls.
     */
    @BindView(android.R.id.list)
    public RecyclerView recyclerView;
    @BindView(R.id.clEmptyLayout)
    public View emptyLayout;
    @BindView(R.id.tvEmptyListDescription)
    public TextView emptyContentMessage;
    @BindView(R.id.tvEmptyListHeadline)
    public TextView emptyHeadMessage;
    @BindView(R.id.ivEmptyListIcon)
    public ImageView emptyContentIcon;

    @BindView(R.id.swipe_containing_list)
    public SwipeRefreshLayout swipeListRefreshLayout;

    @BindView(R.id.ivAUCIcon)
    public ImageView ivAUCIcon;
    @BindView(R.id.includeAUC)
    public ConstraintLayout clIncludeAUC;
    @BindView(R.id.tvAUSubHeader)
    public TextView tvAUSubHeader;

    @BindView(R.id.swAutomaticUploads)
    public SwitchMaterial swAutomaticUploads;

    public GridLayoutManager layoutManager;
    public BottomSheetMenuOption bottomSheetMenu;
    public BottomSortMenu bottomSortMenu;

    /**
     * True while the user drags the list; the scroll listener hides the panel only when this is
     * set, so programmatic scrolls leave the panel alone.
     */
    public boolean isScrolling = false;
    /**
     * Runs the pending ten-second hide of the automatic-upload panel on its own background thread.
     */
    public Timer timer = new Timer();

    /**
     * Number of grid columns, never below 2; full-row view types and list-mode items span all of
     * them.
     */
    public int spanCount;

    public FilesFragment() {
        // Required empty public constructor
    }

    @Override
    public int getListLayoutId() {
        return R.layout.files_fragment;
    }

    public abstract boolean canShowSearch();
    public abstract int getEmptyIconRes();
    public abstract String getEmptyHeadline();
    public abstract String getEmptyContentText();
    public abstract void enableAutomaticUploads();

    @Override
    public void setViewVisibility(int visibility) {
        // Only moves the panel between VISIBLE and GONE: any non-VISIBLE request hides a visible
        // panel and cancels its hide, any non-GONE request shows a hidden panel and starts a new
        // hide, and a request matching the current state changes nothing, so the timer is not
        // restarted.
        if (clIncludeAUC.getVisibility() == View.VISIBLE && visibility != View.VISIBLE) {
            clIncludeAUC.setVisibility(View.GONE);
            cancelTimer();
        }else if  (clIncludeAUC.getVisibility() == View.GONE && visibility != View.GONE) {
            clIncludeAUC.setVisibility(View.VISIBLE);
            scheduleAutoUploadPanelHide();
        }
    }

    @Override
    public void showSortDialog() {
        // Despite its name this only toggles the automatic-upload panel. It goes through
        // runOnUiThread because the hide timer calls it from the Timer thread, and it does nothing
        // once there is no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::toggleAutoUploadPanel);
        }
    }

    @Override
    public void handleEvent(SyncFlags syncFlags) {
        updateAutoUploadStatus(syncFlags.getActive(), syncFlags.getCounter());
    }

    @Override
    public void notifyItemChanged(int position) {
        // A position of -1 asks for every row to be refreshed instead of one item.
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void refreshHiddenFilesMenu() {
        // Setting the same adapter again makes the RecyclerView drop and rebind all visible rows
        // from the adapter's current data.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setSelectionEmptyState(boolean isEmpty) {
        // The title shows the selected count through a plural resource, so 3 selected files picks
        // and formats the plural for 3; with an empty selection the title is left as it was.
        // invalidateOptionsMenu re-runs onCreateOptionsMenu so the more and search items follow
        // the selection state.
        if (!isEmpty) {
            setToolbarTitle(getResources()
                    .getQuantityString(R.plurals.items_selected_count,
                            getPresenter().getFilesSelected().size(), getPresenter().getFilesSelected().size()));
        }
        baseActivity.invalidateOptionsMenu();
    }

    @Override
    public void setSelectAllChecked(boolean isChecked) {
        adapter.refreshItems(isChecked);
        baseActivity.invalidateOptionsMenu();
        // Selecting all also scrolls back to the first row.
        if (isChecked) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showLoadingContent() {
        swipeListRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingContent() {
        swipeListRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyContent() {
        // The texts and icon come from the subclass and are refreshed on every call, before the
        // empty layout replaces the list.
        updateEmptyView();
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        getPresenter().reloadCurrent();
    }

    @Override
    public void openFile(OCFile file, SearchObject searchObject) {
        // Passes the account, the search context and the chosen file as extras under these literal
        // keys.
        Intent intent = new Intent(baseActivity, CommonPreviewActivity.class);
        intent.putExtra("com.brivivel.android.ui.activity.ACCOUNT", getPresenter().getAccount());
        intent.putExtra("SEARCH_EVENT", searchObject);
        intent.putExtra("String OCFILE_SELECTED", file);
        startActivity(intent);
    }

    @Override
    public void openOptionsMenu() {
        // The presenter is cast to the menu listener, so a presenter that does not implement it
        // throws ClassCastException here. Sending to a folder is offered only when
        // isSelectionInCurrentFolder is true.
        bottomSheetMenu = BottomSheetMenuOption.newInstance((BottomSheetMenuOption.BottomSheetFileActions) getPresenter());
        bottomSheetMenu.setSendToFolderEnabled(isSelectionInCurrentFolder());
        bottomSheetMenu.show(getParentFragmentManager(), bottomSheetMenu.getTag());
    }

    @Override
    public void finishOnRoot() {
        if (baseActivity != null) {
            baseActivity.finish();
        }
    }

    @Override
    public void setupViews() {
        // The layout manager and adapter come first because the scroll listener and later adapter
        // calls rely on them; the switch handler is attached here based on the switch's visibility
        // at this moment.
        setupLayoutManager();
        swipeListRefreshLayout.setOnRefreshListener(this);
        setupAutoUploadSwitch();
        setupAutoUploadPanelClick();

        TouchUtils.blockTouchMove(swAutomaticUploads);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // get current position
        final int lvp = layoutManager.findFirstVisibleItemPosition();
        // The span count depends on screen width, so the grid and adapter are rebuilt for the new
        // width; the saved position, say 12, is then scrolled back to so the user stays near the
        // same item.
        setupLayoutManager();
        // scroll to new position
        layoutManager.scrollToPosition(lvp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The callback is always enabled and tied to this fragment's lifecycle, so while the
        // fragment is active every back press goes to the presenter's onBack instead of the
        // default behaviour.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getPresenter().onBack();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);

        // In selection mode the more item opens the selection actions and search is hidden;
        // otherwise more, which then opens the sort sheet, is shown only when the presenter has
        // items, and search only when the subclass allows it.
        if (getPresenter().isSelectionMode()) {
            menu.findItem(R.id.action_more).setVisible(true);
            menu.findItem(R.id.action_search).setVisible(false);
        } else {
            if ((getPresenter().getItems() != null && !getPresenter().getItems().isEmpty())) {
                menu.findItem(R.id.action_more).setVisible(true);
            } else {
                menu.findItem(R.id.action_more).setVisible(false);
            }
            menu.findItem(R.id.action_search).setVisible(canShowSearch());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean retval = true;

        if (item.getItemId() == android.R.id.home) {
            // Home acts as back only below the root or in selection mode; at the root with no
            // selection it does nothing.
            if(!getPresenter().isRootFolder() || getPresenter().isSelectionMode()) {
                getPresenter().onBack();
            }

        } else if (item.getItemId() == R.id.action_more) {
            if (getPresenter().isSelectionMode()) {
                openOptionsMenu();
            } else {
                showOptionsMenuOrSortMenu();
            }
            retval = false;
        } else if (item.getItemId() == R.id.action_search) {
            getPresenter().logFirebaseEvent(new BundleParams("Búsqueda",
                    "Click",
                    "Búsqueda"));
            startActivity(new Intent(getActivity(), SearchActivity.class));
            retval = false;
        } else {
            retval = super.onOptionsItemSelected(item);
        }

        return retval;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful folder-selection result, request code 1002, is handled, and only after
        // a 100 ms delay; every result is still passed to super.
        if (resultCode == Activity.RESULT_OK) {
            // result of the folder selection for copying or moving files
            if (requestCode == 1002) {
                handleActivityResultDelayed(data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // storage permission requested from the automatic uploads switch
        if (requestCode == 1001) {
            // Code 1001 belongs to the request started from the automatic-uploads switch. The
            // permission is checked again instead of reading grantResults: if still missing the
            // switch returns to off, otherwise automatic uploads are enabled.
            if (!PermissionHelper.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                swAutomaticUploads.setChecked(false);
            } else {
                enableAutomaticUploads();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts again, so content is reloaded after returning from
        // preview, search or the folder picker.
        getPresenter().reload(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The load fills these views, so it ends with them; onStart reloads once they are back.
        getPresenter().stopLoading();
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        hideLoading();
        super.onPause();
    }

    public boolean scrollToTopIfNeeded() {
        // Returns true only when a smooth scroll to the top was started, which needs an existing
        // list that is not already at offset 0.
        if (recyclerView != null && recyclerView.computeVerticalScrollOffset() != 0) {
            recyclerView.smoothScrollToPosition(0);
            return true;
        }
        return false;
    }

    public boolean isSelectionInCurrentFolder() {

        try {

            // Looks only at the first section's files and the first selected file; an empty list
            // throws IndexOutOfBoundsException, which is caught below and gives false. A presenter
            // list that is not an ArrayList, or a first item that
            // is not a FileSection, lands in the ClassCastException handler and gives false.
            List<OCFile> listFiles = ((FileSection) ((ArrayList) getPresenter().getItems()).get(0)).getFiles();
            List ocFilesSelected = getPresenter().getFilesSelected();

            for (OCFile ocFile : listFiles) {

                // A selected file whose parent is the root gives false before any id is compared.
                // Otherwise a selected file with id 42 gives true when the first section holds id
                // 42, and false when none matches or the section is empty.
                if (((OCFile)ocFilesSelected.get(0)).getParentPath().equals("/")) {
                    return false;
                }

                if (ocFile.getFileId() == ((OCFile)ocFilesSelected.get(0)).getFileId()) {
                    return true;
                }
            }

        } catch (ClassCastException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return false;
    }

    /** Handle response data from the folder selection
     * @param intent Object containing the data (folder destination), and the files to copy/move
     */
    private void handleFolderSelection(Intent intent) {

        OCFile targetFolder = intent.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
        ArrayList<OCFile> files = intent.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);

        // Any value under the COPY extra means copy, even false; without it the files are moved,
        // except when the target already is the first file's parent, so moving files from /docs/
        // into /docs/ does nothing.
        if (intent.getExtras() != null && intent.getExtras().get("COPY") != null) {
            getPresenter().copyFiles(files, targetFolder);

        } else {

            if (!targetFolder.getRemotePath().equals(files.get(0).getParentPath())) {
                getPresenter().moveFiles(files, targetFolder);
            }

        }
    }

    private void onAutoUploadPanelClicked(View view) {
        // The panel can only be tapped while visible, so this hides it and cancels its timer.
        showSortDialog();
    }

    private void onAutoUploadSwitchClicked(View view) {
        getPresenter().logFirebaseEvent(new BundleParams("Subir",
                "Carga Automática",
                "Activar"));

        // The click has already turned the switch on, so without storage permission it is set back
        // to off before asking; the answer arrives in onRequestPermissionsResult under code 1001.
        if (!PermissionHelper.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            swAutomaticUploads.setChecked(false);
            requestStoragePermission(1001);
        } else {
            enableAutomaticUploads();
        }
    }

    private void toggleAutoUploadPanel() {
        // Showing starts a new ten-second hide and hiding cancels the pending one; otherwise a
        // late timer toggle would show a panel the user had just hidden.
        if (clIncludeAUC.getVisibility() == View.GONE) {
            clIncludeAUC.setVisibility(View.VISIBLE);
            scheduleAutoUploadPanelHide();
        } else {
            clIncludeAUC.setVisibility(View.GONE);
            cancelTimer();
        }
    }

    public final void showBottomSortMenu() {
        bottomSortMenu = BottomSortMenu.newInstance(getPresenter());
        bottomSortMenu.show(getParentFragmentManager(), bottomSortMenu.getTag());
    }

    public final void showOptionsMenuOrSortMenu() {

        // A new sort sheet is built only when none exists yet or the last one is no longer added,
        // so repeated taps do not stack sheets.
        if (bottomSortMenu == null) {
            showBottomSortMenu();
        } else {
            if (!bottomSortMenu.isAdded()) {
                showBottomSortMenu();
            }
        }
    }

    public final void scheduleAutoUploadPanelHide(){

        // a cancelled timer can't schedule again, so a new one is created
        try {
            // After 10,000 ms the task calls showSortDialog from the Timer thread, which toggles
            // the visible panel back to GONE.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showSortDialog();
                }
            }, 10000L);
        }catch (IllegalStateException e){
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showSortDialog();
                }
            }, 10000L);
        }
    }

    public final void cancelTimer() {
        // Cancelling discards every pending hide and leaves the Timer unusable, so the next
        // schedule has to create a new one.
        timer.cancel();
    }

    public final void handleActivityResultDelayed(Intent data) {
        // The Handler uses the calling thread's Looper, the main thread when called from
        // onActivityResult, and processes the folder selection 100 ms later.
        new Handler().postDelayed(() -> handleFolderSelection(data), 100);
    }

    public final void updateEmptyView() {
        emptyHeadMessage.setText(getEmptyHeadline());
        emptyContentMessage.setText(getEmptyContentText());
        emptyContentIcon.setImageResource(getEmptyIconRes());
    }

    public final void setupLayoutManager() {
        // Every call builds a fresh adapter and grid manager and attaches both to the RecyclerView
        // together with a scroll listener.
        adapter = new FileListAdapter(getPresenter());

        spanCount = calculateSpanCount();

        if (spanCount == 1) {
            spanCount += 1;
        }

        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int viewType = adapter.getItemViewType(i);

                // these view types always take the full row
                if (viewType == 1001 ||
                        viewType == 1004) {
                    return spanCount;
                }

                // In grid mode other items take one cell, so with spanCount 3 three files share a
                // row; in list mode each item takes every cell, so the grid behaves like a list.
                if (adapter.isGridMode()) {
                    return 1;
                }

                return spanCount;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        setupScrollListener();
    }

    public final int calculateSpanCount() {

        int lSpanCount = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Converts the screen width to dp and fits one column per 172 dp, truncating: 1080 px at
        // density 2.625 is 411 dp, and 411 / 172 = 2.39 gives 2, while 1280 px at density 1.0
        // gives 7. Results of 1 or less, that is widths under 344 dp, become 2.
        int width = (int) (metrics.widthPixels / metrics.density);

        lSpanCount = (int) (width / 172.f);

        return (lSpanCount <= 1) ? 2 : lSpanCount;
    }

    public final void setupAutoUploadPanelClick() {
        clIncludeAUC.setOnClickListener(this::onAutoUploadPanelClicked);
    }

    public final void setupAutoUploadSwitch() {

        // The click handler is attached only if the switch is visible now; updateAutoUploadSwitch
        // hides it whenever automatic uploads are on.
        if (swAutomaticUploads.getVisibility() == View.VISIBLE) {

            swAutomaticUploads.setOnClickListener(this::onAutoUploadSwitchClicked);
        }
    }

    public final void setupScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Settling is ignored, so a fling keeps the flag from the drag that started it
                // until the list is idle; dragging sets it and idle clears it.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isScrolling = true;
                    } else {
                        isScrolling = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward movement away from the top during a drag or its fling hides the
                // panel; scrolling up never shows it again.
                if (dy > 0 && recyclerView.computeVerticalScrollOffset() != 0 && isScrolling) {
                    setViewVisibility(View.GONE);
                }
            }
        });
    }

    public final void requestStoragePermission(int requestCode) {

        // Nothing happens once the fragment is detached. When a rationale is due, an indefinite
        // snackbar (-2 is Snackbar.LENGTH_INDEFINITE) explains the need and its OK action makes
        // the request; otherwise the request is made at once, and either way the answer returns
        // with the same code.
        if (getActivity() != null) {
            if (PermissionHelper.shouldShowStorageRationale(getActivity())) {
                Snackbar.make(getActivity().findViewById(android.R.id.content),
                        R.string.permission_storage_access,
                        -2)
                        .setAction(R.string.common_ok, view ->
                                requestPermissionForAction(requestCode, view))
                        .show();
            } else {
                PermissionHelper.requestStoragePermissionsFromFragment(this, requestCode);
            }
        }
    }

    private void requestPermissionForAction(int requestCode, View view) {
        PermissionHelper.requestStoragePermissionsFromFragment(this, requestCode);
    }

    public void setAutoUploadsChecked(boolean isChecked) {

        swAutomaticUploads.setChecked(isChecked);
    }

    public final void updateAutoUploadStatus(boolean isChecked, int numberOfFiles) {
        // Icon, subheader and switch are updated together from the same flag and count, so they
        // always agree.
        ivAUCIcon.setImageResource(getAutoUploadIconRes(isChecked, numberOfFiles));
        tvAUSubHeader.setText(getAutoUploadsText(isChecked, numberOfFiles));
        updateAutoUploadSwitch(isChecked);
    }

    public final int getAutoUploadIconRes(boolean isChecked, long numberOfFiles) {

        // On with 0 pending files gives the uploaded icon, on with 5 gives the uploading icon, and
        // off gives the disabled icon whatever the count.
        if (isChecked) {

            if (numberOfFiles == 0) {
                return R.drawable.ic_uploaded;
            } else {
                return R.drawable.ic_uploading;
            }
        }

        return R.drawable.ic_disabled_uploads;
    }

    public final void updateAutoUploadSwitch(boolean isChecked) {
        swAutomaticUploads.setChecked(isChecked);
        // While automatic uploads are on the switch is hidden, so the panel only ever offers
        // turning them on.
        swAutomaticUploads.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    public final String getAutoUploadsText(boolean automaticUploadsChecked, int fileCount) {
        // On with 0 files gives the finished text, on with 3 gives the plural counter formatted
        // for 3, and off gives the prompt to enable automatic uploads.
        if (automaticUploadsChecked) {

            if (fileCount == 0) {
                return getResources().getString(R.string.home_auto_uploads_finished);
            } else {
                return getResources().getQuantityString(R.plurals.plural_auto_uploads_counter, fileCount, fileCount);
            }
        } else {
            return getResources().getString(R.string.home_enable_automatic_uploads);
        }
    }
}
