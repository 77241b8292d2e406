/*
 * Shows a grid of fixed file-type categories and turns text typed in SearchActivity's field into
 * navigation to the search-files screen. initView subscribes to the activity's debounced query
 * stream. The first non-empty query builds a free-text category, cancels the subscription and
 * navigates. Tapping a grid item goes through the adapter to the view model instead. The activity
 * reference is captured in onAttach, before initView needs it, and a configuration change rebuilds
 * the grid so its column count follows the new orientation.
 */
package com.brivivel.android.ui.search.category;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.component.FragmentInjector;

import com.selbelor.android.R;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.search.category.adapter.SearchCategoryAdapter;
import com.brivivel.android.ui.search.category.model.Category;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.ui.mvvm.MvpFragment;
import g.l.a.k.home.category.CategoryContract;
import g.l.a.k.home.category.CategoryFragmentDirections;
import g.l.a.k.home.category.CategoryView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryFragment extends MvpFragment<CategoryContract> implements CategoryView {

    @BindView(R.id.rvCategory)
    public RecyclerView rvCategory;

    public NavController navController;
    /**
     * Set in onAttach. The cast there means this fragment works only inside SearchActivity.
     */
    public SearchActivity activity;
    /**
     * Holds the query subscription, which performSearch disposes as soon as the first query leads
     * to navigation.
     */
    public Disposable disposable;
    public SearchCategoryAdapter adapter;

    @Override
    public void performDependencyInjection(FragmentInjector injector) {
        injector.injectSearchCategory(this);
        getViewModel().onAttach(this);
    }

    @Override
    public void initView() {
        navController = NavHostFragment.findNavController(this);
        setupRecyclerView();
        // Subscribing replaces any earlier query listener on the activity's SearchView, so this
        // fragment becomes the only receiver of typed text.
        disposable = activity.subscribeToQuery(this::performSearch);
    }

    /**
     * Empty strings, such as the one emitted when the field is cleared, are ignored. Any other
     * query becomes both the category name and its search text, with image type ALL.
     */
    private void performSearch(String query) throws Exception {
        if (!query.isEmpty()) {
            Category category = new Category();
            category.setSearchObject(new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.ALL));
            category.setName(query);
            category.getSearchObject().setQuery(query);
            // Disposing before navigating stops later keystrokes on the next screen from starting
            // another navigation from here.
            disposable.dispose();
            showCategory(category);
        }
    }

    @Override
    public void showCategory(Category category) {
        CategoryFragmentDirections.ActionToSearchFiles action = CategoryFragmentDirections.actionToSearchFiles(category);
        navController.navigate(action);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireActivity throws if the fragment is not attached, and the cast fails for any host
        // other than SearchActivity.
        activity = (SearchActivity) requireActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding recomputes the columns for the new orientation and replaces the adapter with
        // freshly built categories.
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in SearchActivity.setupToolbar closes the whole activity instead of
        // popping the navigation stack.
        switch (item.getItemId()) {
            case android.R.id.home:
                requireActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // One column per 172dp of screen width, at least two
    public int calculateColumnCount() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, widthPixels 2340 at density 2.75 is about 851 dp; 851 / 172 = 4.9, which
        // truncates to 4 columns. A 320 dp-wide screen gives 1, which is raised to 2.
        int columns = (int) (metrics.widthPixels / metrics.density / 172);
        return columns <= 1 ? 2 : columns;
    }

    /**
     * Returns a new list of eight categories in display order, each with its own new SearchObject,
     * so query changes on one list's objects never reach another list. Sheet and slide never call
     * setColor, so their tint depends on Category's default color.
     */
    public List<Category> buildCategories() {
        List<Category> categories = new ArrayList<>();

        Category pdf = new Category();
        pdf.setIcon(R.drawable.ic_pdf_file_grey);
        pdf.setName(getString(R.string.categories_pdf));
        SearchObject pdfSearchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.PDF);
        pdf.setColor(getResources().getColor(R.color.red_pdf));
        pdf.setSearchObject(pdfSearchObject);
        categories.add(pdf);

        Category txt = new Category();
        txt.setIcon(R.drawable.ic_doc_file);
        txt.setName(getString(R.string.categories_text));
        SearchObject txtSearchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.TEXT);
        txt.setColor(getResources().getColor(R.color.infolevel_info));
        txt.setSearchObject(txtSearchObject);
        categories.add(txt);

        Category sheet = new Category();
        sheet.setIcon(R.drawable.ic_sheet);
        sheet.setName(getString(R.string.categories_sheet));
        sheet.setSearchObject(new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.SHEET));
        categories.add(sheet);

        Category slide = new Category();
        slide.setIcon(R.drawable.ic_slide);
        slide.setName(getString(R.string.categories_slide));
        slide.setSearchObject(new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.SLIDE));
        categories.add(slide);

        Category image = new Category();
        image.setIcon(R.drawable.ic_image);
        image.setName(getString(R.string.categories_images));
        SearchObject imageSearchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.IMAGES);
        image.setColor(getResources().getColor(R.color.folder_color));
        image.setSearchObject(imageSearchObject);
        categories.add(image);

        Category video = new Category();
        video.setIcon(R.drawable.ic_video);
        video.setName(getString(R.string.categories_videos));
        SearchObject videoSearchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.VIDEO);
        video.setColor(getResources().getColor(R.color.folder_color));
        video.setSearchObject(videoSearchObject);
        categories.add(video);

        Category audio = new Category();
        audio.setIcon(R.drawable.ic_audio);
        audio.setName(getString(R.string.categories_audio));
        SearchObject audioSearchObject = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.AUDIO);
        audio.setColor(getResources().getColor(R.color.folder_color));
        audio.setSearchObject(audioSearchObject);
        categories.add(audio);

        Category folder = new Category();
        folder.setIcon(R.drawable.ic_folder);
        folder.setName(getString(R.string.categories_folders));
        folder.setColor(getResources().getColor(R.color.folder_color));
        folder.setSearchObject(new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.FOLDERS));
        categories.add(folder);
        return categories;
    }

    public final void setupRecyclerView() {
        int orientation = getResources().getConfiguration().orientation;
        int cols;
        // Portrait always uses three columns; only landscape adapts to the screen width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cols = calculateColumnCount();
        } else {
            cols = 3;
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), cols);
        rvCategory.setLayoutManager(mLayoutManager);
        adapter = new SearchCategoryAdapter(getViewModel(), buildCategories());
        rvCategory.setAdapter(adapter);
        // Fixed size tells RecyclerView that changes to the content will not change its own
        // dimensions.
        rvCategory.setHasFixedSize(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_category;
    }
}
