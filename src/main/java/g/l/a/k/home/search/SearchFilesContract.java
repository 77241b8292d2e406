package g.l.a.k.home.search;

import ui.filelist.FileListPresenterApi;

import com.brivivel.android.ui.search.category.model.Category;

public interface SearchFilesContract extends FileListPresenterApi<SearchFilesView> {

    void onQueryChanged(String query);

    void setCategory(Category category);
}
