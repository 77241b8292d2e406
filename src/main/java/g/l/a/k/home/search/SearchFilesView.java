/*
 * File list view that can also show results for a Category.
 */
package g.l.a.k.home.search;

import ui.filelist.FileListView;

import com.brivivel.android.ui.search.category.model.Category;

public interface SearchFilesView extends FileListView {

    void showResults(Category category);
}
