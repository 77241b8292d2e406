/*
 * Bottom sheet view that can be told to display a given Category.
 */
package g.l.a.k.home.category;

import app.ui.mvvm.BottomSheetView;

import com.brivivel.android.ui.search.category.model.Category;

public interface CategoryView extends BottomSheetView {

    void showCategory(Category category);
}
