/*
 * The operations a screen showing one album's files can ask of its presenter: changing the sort
 * order, loading the album's files and items as LiveData, and keeping a selection of several
 * files. It also takes on the file-action host role from FileActionsBottomSheet.
 */
package app.album;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.base2.ViewModelContract;
import app.fileactions.FileActionsBottomSheet;

import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

public interface AlbumFilesContract extends ViewModelContract, FileActionsBottomSheet.FileActionsHost {
    public void changeSortType(SearchObject.SortOrder sortType);

    public LiveData<Boolean> isLoading();
    public LiveData<PagedList<Object>> observeFiles();

    public void startSelection(OCFile file);

    public boolean isSelected(OCFile file);
    public void selectFile(OCFile file, int position);

    public void deselectFile(OCFile file, int position);
    /**
     * In the presenter shown here, this call stores the album, and it must run before
     * loadAlbumItems, which reads that album's id.
     */
    public void loadAlbumFiles(ClaroAlbum album);

    public void loadAlbumItems();
    public void setSelectionMode(boolean selectionMode);
    public String getSelectionTitle();
    public boolean isAlbumSelectionMode();

    SearchObject.SortOrder getSortType();

    SearchObject.FileType getFilter();

    void clearSelectedIds();

    public void loadSelectedFiles();

    public void openFile(OCFile ocFile);
}
