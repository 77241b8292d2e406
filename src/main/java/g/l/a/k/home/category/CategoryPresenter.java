/*
 * Passes each selected Category unchanged to the attached CategoryView's showCategory, inheriting
 * everything else from FileActionsPresenter.
 */
package g.l.a.k.home.category;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;

import com.brivivel.android.ui.search.category.model.Category;

public class CategoryPresenter extends FileActionsPresenter<CategoryView> implements CategoryContract {

    public CategoryPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void onCategorySelected(Category category) {
        getView().showCategory(category);
    }
}
