/*
 * Screen callbacks this presenter drives: loading indicators, selection mode and count, list
 * updates made of a file and its group, opening a file, and plural selection titles.
 */
package app.album;

import app.base2.MainView;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

public interface AlbumFilesView extends MainView {

    void showSelectedFilesActions();

    void showSelectionMode();


    void setSelectedCount(int count);

    @Override
    void dismissLoading();

    @Override
    public void showLoading();

    public void showFile(OCFile file);

    public void updateFileList(List list);

    public String getItemsSelectedText(int plurals, int count);

    void showLoadingFiles();
}
