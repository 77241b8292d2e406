/*
 * Activity screen with two modes that share one RecyclerView: a section list, using
 * ActivitySectionsAdapter over the view model's drawer items, and a feed of Comment entries
 * filtered by a DrawerItem.FilterType, using RecentActivityAdapter. A tapped section reaches
 * onSectionClicked, which logs an analytics event and calls openFeed. openFeed swaps the adapter,
 * records the filter and asks the view model to load, and the view model then pushes rows back
 * through showActivities. currentFilter survives recreation, so onCreate can reopen the same feed.
 * A null filter means the section list is showing.
 */
package com.brivivel.android.ui.recentactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.files.FilesActivity;
import com.brivivel.android.ui.trashbin.TrashbinActivity;

import app.di.component.ActivityInjector;
import app.entity.item.Comment;
import app.media.BundleParams;
import app.recentactivity.DrawerItem;
import app.recentactivity.RecentActivityAdapter;
import app.recentactivity.RecentActivityContract;
import app.recentactivity.RecentActivityView;
import app.util2.ScreenNames;

import java.util.List;

public class RecentActivityFeedActivity extends FilesActivity<RecentActivityContract>
        implements RecentActivityView, ActivitySectionsAdapter.SectionClickListener {

    public static final String TAG = RecentActivityFeedActivity.class.getSimpleName();

    /**
     * Null while the section list is showing and set by openFeed; onSaveInstanceState writes it
     * under RECENT_KEY.
     */
    public DrawerItem.FilterType currentFilter;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;

    @BindString(R.string.activities_no_results_message)
    public String noResultsMessage;

    @BindView(R.id.tvEmptyListHeadline) public TextView emptyContentHeadline;

    /**
     * Holds the adapter of the current mode: ActivitySectionsAdapter for sections,
     * RecentActivityAdapter for a feed.
     */
    public RecyclerView.Adapter adapter2;

    /**
     * This overload only rebuilds the options menu; the two-argument overload fills the
     * empty-state views.
     */
    @Override
    public void showEmptyState() {
        invalidateOptionsMenu();
    }

    @Override
    public void refreshActivities() {
        Intent i = new Intent(this, TrashbinActivity.class);
        startActivity(i);
    }

    /**
     * Category and action stay fixed, and only the label changes with the tapped section.
     */
    public final BundleParams createAnalyticsEvent(String label) {
        return new BundleParams("Top Menú", "App-Actividad", label);
    }

    public void showEmptyState(String title, String message) {
        // An empty message falls back to the bound no-results string; a null message would throw
        // here.
        if (message.isEmpty()) {
            message = noResultsMessage;
        }
        // The texts and the icon are set only when the inherited message view is bound.
        if (emptyContentMessage != null) {
            emptyContentHeadline.setText(title);
            emptyContentMessage.setText(message);

            emptyContentIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_layout;
    }

    @Override
    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_activity);
    }

    /** An empty feed says so (the base list's empty text speaks of files). */
    @Override
    public String getEmptyMessage() {
        return noResultsMessage;
    }

    @Override
    public int getEmptyIconResId() {
        return R.drawable.ic_activity_light_grey;
    }

    @Override
    public void showDefaultToolbar() {
        setActionBarTitle(getString(R.string.drawer_item_activities));
    }

    @Override
    public void showFolderHint() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showActivities(List<Comment> data) {
        // Rows that arrive while the section list is showing are dropped, because adapter2 is then
        // not a RecentActivityAdapter.
        if (this.adapter2 instanceof RecentActivityAdapter) {
            ((RecentActivityAdapter) this.adapter2).setItems(data);
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Resets the empty state to a blank title with the default message, then installs a fresh feed
     * adapter and marks the view model as out of its initial state. It stores the filter before
     * requesting the load, so saving state during the load still restores this feed.
     */
    public void openFeed(DrawerItem.FilterType filterType) {
        emptyContentIcon.setImageResource(R.drawable.ic_activity_light_grey);
        showEmptyState("", "");
        this.adapter2 = new RecentActivityAdapter(this, getViewModel());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter2);
        getViewModel().setInitialState(false);
        this.currentFilter = filterType;
        getViewModel().loadActivities(filterType);
    }

    @Override
    public void showContent2() {
        // A new sections adapter is built on each call. Clearing currentFilter makes a later state
        // save restore the section list, not a feed.
        this.adapter2 = new ActivitySectionsAdapter(this, getViewModel().getDrawerItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter2);
        this.adapter2.notifyDataSetChanged();
        getViewModel().setInitialState(true);
        this.currentFilter = null;
        showDefaultToolbar();
    }

    @Override
    public void dismissProgress() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openFile(OCFile file) {
        // Refreshes the rows first, then leaves opening the file to the view model.
        adapter2.notifyDataSetChanged();
        getViewModel().openFileWith(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before openFeed runs on the next lines, because it uses the
        // empty-state views and the RecyclerView.
        unbinder = ButterKnife.bind(this);
        // A saved filter reopens that feed, for example FAVORITES reopens the favourites feed.
        // Without one, the view model is reset to its starting state.
        if (savedInstanceState != null && savedInstanceState.getSerializable("RECENT_KEY") != null) {
            DrawerItem.FilterType filterType = (DrawerItem.FilterType) savedInstanceState.getSerializable("RECENT_KEY");
            this.currentFilter = filterType;
            openFeed(filterType);
        } else {
            getViewModel().resetState();
        }
        // We dont want this view to be refreshed
        swipeListRefreshLayout.setRefreshing(false);
        swipeListRefreshLayout.setEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // When isSelectionMode is true, "more" is shown and search is hidden. Otherwise "more" is
        // hidden in both inner branches, and search follows canSearch.
        if(getViewModel().isSelectionMode()){
            menu.findItem(R.id.action_more).setVisible(true);
            menu.findItem(R.id.action_search).setVisible(false);
        } else {
            if (getViewModel().getFilesSelected() != null && !getViewModel().getFilesSelected().isEmpty()) {
                menu.findItem(R.id.action_more).setVisible(false);
            } else {
                menu.findItem(R.id.action_more).setVisible(false);
            }
            menu.findItem(R.id.action_search).setVisible(canSearch());
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        // The toolbar home button acts as back; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenNames.trackScreen(this, "Activities", TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When currentFilter is null, getSerializable returns null on restore, so onCreate takes
        // the reset branch.
        outState.putSerializable("RECENT_KEY", currentFilter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectRecentActivityFeedActivity(this);
        // Attaches this activity as the view model's view as soon as injection has supplied it.
        getViewModel().onAttach(this);
    }

    @Override
    public void onSectionClicked(DrawerItem item) {
        // A section is matched by comparing its title with localized string resources, so the
        // titles from getDrawerItems must equal these strings exactly. For example, the favourites
        // title opens FilterType.FAVORITES. An unmatched title opens no feed but still sets the
        // toolbar title below.
        if (item.getTitle().equals(getStringFromResourceId(R.string.recent_all_activities))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Todas las Actividades"));
            openFeed(DrawerItem.FilterType.ALL);
        } else if (item.getTitle().equals(getStringFromResourceId(R.string.drawer_item_favorites))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Favoritos"));
            openFeed(DrawerItem.FilterType.FAVORITES);
        } else if (item.getTitle().equals(getStringFromResourceId(R.string.recent_by_yourself))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Por Usted"));
            openFeed(DrawerItem.FilterType.SELF);
        } else if (item.getTitle().equals(getStringFromResourceId(R.string.recent_by_others))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Por Otros"));
            openFeed(DrawerItem.FilterType.OTHERS);
        } else if (item.getTitle().equals(getStringFromResourceId(R.string.recent_file_changes))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Cambios del Archivo"));
            openFeed(DrawerItem.FilterType.FILES);
        } else if (item.getTitle().equals(getStringFromResourceId(R.string.recent_shared_files))) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Archivos Compartidos"));
            openFeed(DrawerItem.FilterType.SHARING);
        }
        // Runs after openFeed, so it replaces the title without being undone by the feed setup.
        setActionBarTitle(item.getTitle());
    }

    @Override
    public Intent createFeedIntent(Class<RecentActivityFeedActivity> clazz) {
        return new Intent(this, clazz);
    }
}
