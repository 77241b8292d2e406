/*
 * Calls SearchFilesPresenter makes on its screen: selection and checked-position updates, file
 * details, list and sort refreshes, loading indicators and plural text for the selection title.
 */
package app.search;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.MainView;

public interface SearchFilesView extends MainView {
    void setCheckedPosition(int position);
    void showSelectionMode();
    void showFileDetails(OCFile file);
    void showFileList();
    void showSortOptions();
    void showSelectedFiles(List<Object> objectList);
    String getQuantityText(int quantityId, int quantity);
    @Override
    void showLoading();
    @Override
    void dismissLoading();
}
