/*
 * Declares the entry point for a selected Category, with CategoryView as the view type.
 */
package g.l.a.k.home.category;

import app.ui.mvvm.FileViewModel;

import com.brivivel.android.ui.search.category.model.Category;

public interface CategoryContract extends FileViewModel<CategoryView> {

    void onCategorySelected(Category category);

}
