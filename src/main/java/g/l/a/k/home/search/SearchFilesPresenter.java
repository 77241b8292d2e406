/*
 * Drives the search results list. Each query change is logged as a SEARCH event, written into the
 * category's SearchObject and navigated to, so the inherited list reloads for that search. The
 * category must be set through setCategory before any query arrives. It must also be set before
 * isRootFolder sees a SearchObject target, because both read it without a null check.
 */
package g.l.a.k.home.search;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import ui.filelist.FileListPresenter;

import com.brivivel.android.ui.search.category.model.Category;
import com.brivivel.android.ui.search.category.model.SearchObject;

public class SearchFilesPresenter extends FileListPresenter<SearchFilesView>
        implements SearchFilesContract {

    public Category category;

    public SearchFilesPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void onQueryChanged(String query) {

        BundleParams bundleParams = new BundleParams("SEARCH");
        bundleParams.putString("Query", query);
        logFirebaseEvent(bundleParams);

        // With an empty query, an ALL search goes back through onBack(). Any other file type
        // clears the query and navigates again, keeping the type filter.
        if (query.isEmpty()) {
            if (category.getSearchObject().getFileType() == SearchObject.FileType.ALL) {
                onBack();
            } else {
                category.getSearchObject().setQuery("");
                navigateTo(category.getSearchObject());
            }
        } else {
            category.getSearchObject().setQuery(query);
            // Only ALL searches also copy the query onto the category and refresh the view's
            // results before navigating.
            if (category.getSearchObject().getFileType() == SearchObject.FileType.ALL) {
                category.setName(query);
                getView().showResults(category);
            }
            navigateTo(category.getSearchObject());
        }
    }

    @Override
    public boolean isRootFolder() {
        // For a search target, root means the category's own SearchObject; other targets use the
        // inherited rule.
        if (currentTarget instanceof SearchObject) {
            return currentTarget.equals(category.getSearchObject());
        } else {
            return super.isRootFolder();
        }
    }

    @Override
    public void navigateToRoot(boolean explode) {

        getView().showDefaultToolbar();
        // Without a category or search object, currentTarget is kept, so the list reloads wherever
        // it already is.
        if (category != null && category.getSearchObject() != null) {
            currentTarget = category.getSearchObject();
        }
        if (explode) {
            items.clear();
            getView().setSelectAllChecked(true);
        }
        navigateTo(currentTarget);
    }

    @Override
    public void setCategory(Category category) {
        this.category = category;
    }
}
