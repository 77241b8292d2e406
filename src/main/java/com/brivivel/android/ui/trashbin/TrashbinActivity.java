/*
 * Screen listing trash-bin items, acting as the view for a TrashbinPresenter obtained through
 * getViewModel and cast on each use. onCreate binds views from the layout binding, builds the
 * adapter over the presenter and sets up the toolbar. It then asks the presenter to load its
 * folder and wires swipe-to-refresh and back handling to it. The presenter calls back through the
 * TrashbinView2 methods to show items, the empty or loading state, the refresh spinner and the
 * selection dialog. Selection mode lives in the presenter, and onDataChanged and exitSelectionMode
 * re-read it to update the title, list and options menu.
 */
package com.brivivel.android.ui.trashbin;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbelor.android.R;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.files.EmptyScreenHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityTrashBinBinding;
import androidx.core.content.ContextCompat;
import app.filelist2.FileListSection;
import app.injection.ActivityInjector;
import app.ui.trashbin.TrashbinAdapter;
import app.ui.trashbin.TrashbinPresenter;
import app.ui.trashbin.TrashbinSelectionDialog;
import app.ui.trashbin.TrashbinView2;
import app.util3.ActionBarHelper;
import app.db.model.FolderRequest;

public class TrashbinActivity extends BaseActivity implements TrashbinView2 {

    public Toolbar toolbar;
    public ImageView logoImage;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TrashbinAdapter adapter;

    public View emptyLayout;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public ImageView emptyIcon;
    public View emptyOverlay;

    /**
     * Copies views out of the binding into fields; it must run before setupRecyclerView,
     * updateTitle and the state methods, which all use these fields.
     */
    private void bindViews() {
        ActivityTrashBinBinding binding = (ActivityTrashBinBinding) this.binding;
        logoImage = binding.toolbarLayout.logo;
        recyclerView = binding.contentLayout.recyclerView;
        swipeRefresh = binding.contentLayout.swipeRefresh;

        emptyLayout = binding.contentLayout.emptyListLayout.emptyContainer;
        emptyTitle = binding.contentLayout.emptyListLayout.emptyTitle;
        emptyMessage = binding.contentLayout.emptyListLayout.emptyMessage;
        emptyIcon = binding.contentLayout.emptyListLayout.emptyIcon;
        // emptyOverlay is the loading view inside the empty layout: showLoading shows it and
        // showEmptyState hides it.
        emptyOverlay = binding.contentLayout.emptyListLayout.loadingView;
    }

    /**
     * Supplies the binding type that bindViews and setupActionBar cast the binding field back to.
     */
    @Override
    public ActivityTrashBinBinding inflateBinding(LayoutInflater inflater) {
        return ActivityTrashBinBinding.inflate(inflater);
    }

    /**
     * Swipe-to-refresh handler registered in onCreate; the reload itself is left to the presenter.
     */
    private void refresh() {
        ((TrashbinPresenter) getViewModel()).reload();
    }

    public void setupRecyclerView() {
        // The adapter is built over the presenter, and later changes reach the list through
        // setItems in showItems or notifyDataSetChanged in onDataChanged and exitSelectionMode.
        adapter = new TrashbinAdapter((TrashbinPresenter) getViewModel());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the select-all and dummy action items only while the presenter is in selection mode,
     * with the select-all title toggling between select and unselect according to
     * selectAllSelected.
     */
    public void updateSelectMenu(boolean selectAllSelected, MenuItem menuSelectAll, MenuItem actionDummy) {
        if (((TrashbinPresenter) getViewModel()).isInSelectionMode()) {
            menuSelectAll.setVisible(true);
            actionDummy.setVisible(true);
            // check state of select all checkbox
            if (selectAllSelected) {
                menuSelectAll.setTitle(R.string.unselect_all);
            } else {
                menuSelectAll.setTitle(R.string.select_all);
            }
            // The chosen title is wrapped in a span drawn at half the normal size, e.g. a 14sp
            // title renders at 7sp.
            Spannable spannable = new SpannableString(menuSelectAll.getTitle());
            int length = spannable.length();
            spannable.setSpan(new RelativeSizeSpan(0.5f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuSelectAll.setTitle(spannable);
        } else {
            menuSelectAll.setVisible(false);
            actionDummy.setVisible(false);
        }
    }

    /**
     * The up arrow starts hidden here and is turned on later by updateTitle for a non-app-name
     * title.
     */
    public void setupActionBar() {
        setSupportActionBar(((ActivityTrashBinBinding) binding).toolbarLayout.toolbar);
        ((ActivityTrashBinBinding) binding).toolbarLayout.progressBar.setIndeterminateDrawable(
                ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Reads the toolbar field assigned in onCreate, and is called after title changes so that a
     * newly shown navigation icon is tinted too.
     */
    public final void tintToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);

        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * A null title, or one equal to the app name ignoring case, blanks the title and shows the
     * logo; any other title is shown with the up arrow on and the logo hidden. E.g. the trash-bin
     * label appears as text, while the app name shows only the logo.
     */
    public void updateTitle(String title) {
        String appName = getString(R.string.app_name);

        ActionBar actionBar = getSupportActionBar();
        // Nothing changes if no action bar has been installed.
        if(actionBar==null)
            return;

        if(title != null && !title.equalsIgnoreCase(appName)) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            if(logoImage != null)
                logoImage.setVisibility(View.GONE);
        } else {
            actionBar.setTitle("");
            if(logoImage != null)
                logoImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: views must be bound before the adapter is attached and before updateTitle
        // touches logoImage, and setupActionBar must install the action bar before updateTitle can
        // set a title.
        bindViews();
        setupRecyclerView();
        setupActionBar();
        updateTitle(getString(R.string.more_options_trash_bin_text));

        // toolbar is assigned only here, so tintToolbar depends on an action bar having been
        // installed.
        if (getSupportActionBar() != null) {
            toolbar = ((ActivityTrashBinBinding) binding).toolbarLayout.toolbar;
            ActionBarHelper.enableHomeButton(getSupportActionBar());
            tintToolbar();
        }

        ((TrashbinPresenter) getViewModel()).initFolder();
        swipeRefresh.setOnRefreshListener(this::refresh);
        // If the presenter already reports selection mode, startRefresh reapplies it so the title,
        // list and menu match.
        if (((TrashbinPresenter) getViewModel()).isInSelectionMode()) {
            startRefresh();
        }

        // Back presses, including the home button through onOptionsItemSelected, go to the
        // presenter rather than finishing the activity directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((TrashbinPresenter) getViewModel()).onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.trashbin_menu, menu);

        MenuItem menuSelectAll = menu.findItem(R.id.action_select_all);
        MenuItem actionDummy = menu.findItem(R.id.action_dummy);
        // invalidateOptionsMenu rebuilds the menu through this method, so the select-all item
        // reflects the presenter's state at that moment.
        updateSelectMenu(((TrashbinPresenter) getViewModel()).isAllSelected(), menuSelectAll, actionDummy);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Home is forwarded to the back dispatcher so it takes the same presenter path as the
        // system back button.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.action_dummy) {

            // Opens the selection dialog over the presenter's current selection, cast to a raw
            // ArrayList.
            showSelectionDialog((ArrayList) ((TrashbinPresenter) getViewModel()).getSelectedFiles2());

        } else if (itemId == R.id.action_select_all) {

            // Select-all acts as a toggle: it selects everything unless everything is already
            // selected, in which case it clears the selection.
            if (!((TrashbinPresenter) getViewModel()).isAllSelected()) {
                ((TrashbinPresenter) getViewModel()).selectAll();
            } else {
                ((TrashbinPresenter) getViewModel()).clearSelection5();
            }

        } else {
            // Unhandled items fall through to the base class, while the three handled ones return
            // true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onDataChanged() {
        // Refreshes everything that depends on selection: the title from the presenter, the
        // toolbar tint, the list rows and, through invalidateOptionsMenu, the select-all item.
        updateTitle(((TrashbinPresenter) getViewModel()).getSelectionTitle());
        tintToolbar();
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void showItems(List items) {
        // An empty list switches to the empty state without reaching the adapter, so the adapter
        // keeps its previous items while hidden.
        if (items.isEmpty()) {
            showEmptyState();
        } else {
            adapter.setItems(items);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);

        // Empty-state views are touched only when emptyLayout and emptyTitle exist; the loading
        // overlay is hidden and the message cleared, so only the trash icon and title show.
        if(emptyLayout != null && emptyTitle != null) {
            emptyOverlay.setVisibility(View.GONE);
            emptyTitle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(EmptyScreenHelper.companion.getEmptyScreenIcon(FileListSection.TRASH));
            emptyTitle.setText(EmptyScreenHelper.companion.getEmptyScreenMessage(this, FileListSection.TRASH));
            emptyMessage.setText("");
        }
    }

    @Override
    public void showLoading() {
        recyclerView.setVisibility(View.GONE);

        // Loading reuses the empty-state container, showing the overlay and wait texts in place of
        // the empty message.
        if (emptyLayout != null && emptyTitle != null) {
            emptyOverlay.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(EmptyScreenHelper.companion.getEmptyScreenIcon(FileListSection.TRASH));
            emptyIcon.setVisibility(View.VISIBLE);
            emptyMessage.setText(getString(R.string.file_list_loading));
            emptyTitle.setText(getString(R.string.wait_a_moment));
        }
    }

    @Override
    public void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void startRefresh() {
        ((TrashbinPresenter) getViewModel()).setSelectionMode(true);
        onDataChanged();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showSelectionDialog(ArrayList items) {
        // The dialog is built first but shown only if none with the same tag is already attached,
        // so repeated taps do not stack dialogs.
        DialogFragment newFragment = TrashbinSelectionDialog.newInstance((TrashbinPresenter) getViewModel(), items);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TrashbinSelectionDialog.TAG) == null) {
            newFragment.show(getSupportFragmentManager(), TrashbinSelectionDialog.TAG);
        }
    }

    @Override
    public void exitSelectionMode() {
        ((TrashbinPresenter) getViewModel()).setSelectionMode(false);
        adapter.notifyDataSetChanged();

        String title = ((TrashbinPresenter) getViewModel()).getSelectionTitle();
        // A null or empty selection title hands the title back to the presenter's current folder;
        // otherwise that title is shown and tinted.
        if(title == null || title.isEmpty()) {
            ((TrashbinPresenter) getViewModel()).showCurrentFolder();
        } else {
            updateTitle(title);
            tintToolbar();
        }

        invalidateOptionsMenu();
    }

    @Override
    public void showCurrentFolder(FolderRequest folder) {
        // Non-root folders always show their name. At the root the title changes only outside
        // selection mode, using the trash-bin label when the name is empty: path "/" with name ""
        // gives the trash-bin text, while a folder at "/a" named "a" shows "a".
        if (!folder.getPath().equals("/"))
            updateTitle(folder.getName());
        else if(!((TrashbinPresenter) getViewModel()).isInSelectionMode()){
            if(folder.getName().isEmpty())
                updateTitle(getString(R.string.more_options_trash_bin_text));
            else
                updateTitle(folder.getName());
        }
        tintToolbar();
    }

    @Override
    public void injectDependencies(ActivityInjector component) {
        // Injection runs first, and only then is this activity handed to the presenter through
        // onResult.
        component.injectTrashbin(this);
        ((TrashbinPresenter) getViewModel()).onResult(this);
    }
}
