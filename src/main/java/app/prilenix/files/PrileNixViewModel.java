/*
 * Contract for the state behind the share browser. loadData receives the link, the share info and
 * the file list, and five LiveData streams carry list items, single-row changes, move mode,
 * toolbar title and move-button state. The other methods are actions that rows and buttons call:
 * opening, selection, moving, download, rename and adding to an account. getParentPath supplies
 * the upload target folder, and onBack receives back presses.
 */
package app.prilenix.files;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.FileViewModel;

import java.util.ArrayList;
import java.util.List;

public interface PrileNixViewModel extends FileViewModel<PrileNixView> {
    void loadData(PublicExternalLink externalLink, PublicShareInfo shareInfo, ArrayList<PublicShareFile> shareFiles);
    void refreshFiles();

    LiveData<List<Object>> getFileItems();
    /**
     * The fragment treats -1 as a request to redraw every row and any other value as one row
     * index.
     */
    LiveData<Integer> getChangedPosition();
    LiveData<Boolean> getMoveMode();
    LiveData<String> getToolbarTitle();
    LiveData<Boolean> getMoveEnabled();

    void openFile(PublicShareFile publicShareFile);
    void toggleSelection(PublicShareFile publicShareFile);
    boolean isSelectable(PublicShareFile publicShareFile);
    boolean isSelected(PublicShareFile publicShareFile);
    void selectAll();
    void clearSelection();
    boolean hasSelection();
    boolean isMoveMode();
    void startMove();
    boolean canMove();
    void confirmMove();

    void downloadFile(PublicShareFile publicShareFile);
    void downloadFiles();
    Uri getDownloadUri();
    void showRenameDialog(PublicShareFile publicShareFile);
    void renameItem(PublicShareFile publicShareFile, String newName);
    void addFilesToAccount();

    String getParentPath();
    boolean isAtRoot();
    boolean isLoading();
    void refresh();
    void onBack();

    /** Adds the item to the selection; position is its row, -1 refreshes every row. */
    void selectItem(PublicShareFile publicShareFile, int position);

    /** Takes the item out of the selection; the last one ends selection mode. */
    void deselectItem(PublicShareFile publicShareFile, int position);

    /** Recomputes whether every folder and every file is selected; returns the flag of the given kind. */
    boolean updateAllSelected(boolean isCollection);
}
