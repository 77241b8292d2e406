/*
 * Hosts the search screen: a toolbar with an always-expanded SearchView above a navigation host
 * whose fragments react to the typed text. Setup runs from onCreate through setupToolbar into
 * setupSearchView, which wraps the SearchView's text listener in a Flowable, so nothing listens
 * until a fragment calls subscribeToQuery. Each text change or submit becomes an emission that is
 * debounced and delivered on the main thread to that fragment's consumer. Returning to the
 * category destination clears the field, and updateSearchBar lets fragments swap the search layout
 * for a plain action-bar title.
 */
package com.brivivel.android.ui.search;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.brivivel.android.providers.SuggestionsProvider;
import com.selbelor.android.R;
import com.google.android.exoplayer2.util.Log;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.di.component.ActivityInjector;

import app.ui.mvvm.BottomSheetView;
import g.l.a.k.home.HomeContract;

import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchActivity extends BaseActivity<HomeContract> implements BottomSheetView {

    public static final String TAG = SearchActivity.class.getName();
    /**
     * Null until setupSearchView runs, and subscribeToQuery dereferences it, so subscribing must
     * wait until onCreate has finished.
     */
    public Flowable<String> queryFlowable;
    public NavController navController;

    @BindView(R.id.searchView)
    public SearchView searchView;
    @BindView(R.id.lySearch)
    public View lySearch;

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectSearchActivity(this);
        getViewModel().onAttach(this);
    }

    /**
     * Runs once per subscription to queryFlowable, and each call replaces the SearchView's
     * listener, so only the most recent subscriber receives text events. Both changes and submits
     * are forwarded, so a typed "abc" followed by submit emits "abc" twice; the 300 ms debounce
     * usually folds these into one.
     */
    private void setupQueryListener(FlowableEmitter<String> sub) throws Exception {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                Log.i(TAG, "Query:" + query);
                sub.onNext(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                sub.onNext(query);
                // kept for the search suggestions (SuggestionsProvider)
                new SearchRecentSuggestions(SearchActivity.this, SuggestionsProvider.class.getName(),
                        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(query, null);
                searchView.clearFocus();
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The cast assumes nav_host_fragment is a NavHostFragment; if the lookup returns null, the
        // next line fails.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        //noinspection ConstantConditions
        navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener((NavController navController, NavDestination navDestination, Bundle bundle) -> onDestinationChanged(navController, navDestination, bundle));
        navController.setGraph(buildSearchGraph(navController));
        // A search the system hands over (a chosen suggestion): its text is searched once the screen runs.
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction()) && query != null) {
            searchView.post(() -> searchView.setQuery(query, true));
        }
    }

    /**
     * The search graph (categories, then the results of one category), built here because the
     * resources of this build have no navigation folder.
     */
    private androidx.navigation.NavGraph buildSearchGraph(NavController controller) {
        androidx.navigation.NavigatorProvider provider = controller.getNavigatorProvider();
        androidx.navigation.fragment.FragmentNavigator fragments = provider.getNavigator(androidx.navigation.fragment.FragmentNavigator.class);
        androidx.navigation.NavGraph graph = new androidx.navigation.NavGraph(provider.getNavigator(androidx.navigation.NavGraphNavigator.class));
        androidx.navigation.fragment.FragmentNavigator.Destination categories = new androidx.navigation.fragment.FragmentNavigator.Destination(fragments);
        categories.setId(R.id.categoryFragment);
        categories.setClassName(com.brivivel.android.ui.search.category.SearchCategoryFragment.class.getName());
        categories.putAction(R.id.action_categoryFragment_to_searchFilesFragment, new androidx.navigation.NavAction(R.id.searchFilesFragment));
        androidx.navigation.fragment.FragmentNavigator.Destination results = new androidx.navigation.fragment.FragmentNavigator.Destination(fragments);
        results.setId(R.id.searchFilesFragment);
        results.setClassName(com.brivivel.android.ui.search.files.SearchFilesFragment.class.getName());
        graph.addDestination(categories);
        graph.addDestination(results);
        graph.setStartDestination(R.id.categoryFragment);
        return graph;
    }

    private void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Only categoryFragment has a case, and other destinations leave the text alone. When the
        // field held text, clearing it goes through onQueryTextChange, so subscribers receive an
        // empty string.
        switch (navDestination.getId()) {
            case R.id.categoryFragment:
                searchView.setQuery("" ,false);
                break;
        }
    }

    public Disposable subscribeToQuery(Consumer<String> consumer) {
        // The debounce passes on the latest value only after 300 ms with no new text, so typing
        // "c", "ca", "cat" within that window delivers just "cat". Errors are logged and end the
        // stream instead of reaching the consumer. The caller owns the returned Disposable.
        return queryFlowable.debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer,throwable -> Log.e(TAG, "SearchFlowable", throwable));
    }

    public final void setupSearchView() {
        // LATEST keeps only the newest pending query if the consumer falls behind, and the
        // listener is attached only when someone subscribes.
        queryFlowable = Flowable.create(this::setupQueryListener, BackpressureStrategy.LATEST);
        EditText text = searchView.findViewById(R.id.search_src_text);
        // Drop a typed whitespace at the start of the query or right after another whitespace
        text.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Returning "" discards the insertion and returning source accepts it unchanged. Only
            // single-character inserts are checked, so pasted text with leading spaces still gets
            // through.
            if (source.length() == 1 && Character.isWhitespace(source.charAt(0))
                    && (dstart == 0 || Character.isWhitespace(dest.charAt(dstart - 1)))) {
                return "";
            }
            return source;
        }});

        // Focus is requested and iconified-by-default is turned off so the field opens expanded
        // and ready for typing, not as a collapsed icon.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        searchView.setIconifiedByDefault(false);
        searchView.setSearchableInfo(((SearchManager) getSystemService(SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
        // A transparent image hides the magnifier icon while its view keeps its place in the
        // layout.
        ImageView icon = searchView.findViewById(R.id.search_mag_icon);
        icon.setImageResource(android.R.color.transparent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity_layout;
    }

    /**
     * getSupportActionBar is only non-null after setSupportActionBar, so the toolbar is installed
     * first. setupSearchView is chained here so queryFlowable exists before onCreate looks up the
     * nav host and any fragment subscribes.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The progress bar is optional in the layout and is styled only when it is present.
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setupSearchView();
    }

    /**
     * When toggle is true, the search layout is shown and the title is left as it is. When false,
     * the layout is GONE, taking no space, and the title appears in the action bar instead.
     */
    public void updateSearchBar(String title, boolean toggle) {
        if (toggle) {
            lySearch.setVisibility(View.VISIBLE);
        } else {
            lySearch.setVisibility(View.GONE);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(title);
        }
    }
    /** Opens the folder picker of the file actions sheet; the chosen folder comes back in onActivityResult. */
    public void launchSelectFolder(android.content.Intent target) {
        startActivityForResult(target, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The folder picker's result (request 1002, as in DetailsActivity): a copy when the picker
        // was opened for copying, else a move of the selected files into the chosen folder.
        if (resultCode == RESULT_OK && requestCode == 1002 && data != null) {
            com.brivivel.android.data.db.room.model.OCFile targetFolder = data.getParcelableExtra(com.brivivel.android.ui.external.folder.SelectFolderActivity.FOLDER_EXTRA);
            java.util.ArrayList<com.brivivel.android.data.db.room.model.OCFile> files = data.getParcelableArrayListExtra(com.brivivel.android.ui.external.folder.SelectFolderActivity.FILES_EXTRA);
            if (data.getExtras() != null && data.getExtras().get("COPY") != null) {
                getViewModel().copyFiles(files, targetFolder);
            } else {
                getViewModel().moveFiles(files, targetFolder);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
