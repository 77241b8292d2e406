/*
 * Screen contract for the trash bin: implementers supply the abstract callbacks, and the default
 * methods forward the presenter's call names onto them, with several names sharing one callback.
 */
package app.ui.trashbin;

import java.util.ArrayList;
import java.util.List;

import app.base2.MainView;
import app.db.model.FolderRequest;

/**
 * The trash bin screen as TrashbinPresenter drives it. The screen implements the abstract
 * methods; the presenter's calls (showFolder, showFiles, showFileOptions ...) map onto them.
 */
public interface TrashbinView2 extends MainView {

    void onDataChanged();

    void showItems(List items);

    void showEmptyState();

    void showLoading();

    void hideRefreshing();

    void showRefreshing();

    void startRefresh();

    void close();

    void showSelectionDialog(ArrayList items);

    void exitSelectionMode();

    void showCurrentFolder(FolderRequest folder);

    default void showFolder(FolderRequest folder) {
        showCurrentFolder(folder);
    }

    default void showFiles(List files) {
        showItems(files);
    }

    default void showFileOptions(ArrayList files) {
        showSelectionDialog(files);
    }

    default void showEmptyView() {
        showEmptyState();
    }

    /**
     * Selection-title updates and list refreshes both end in onDataChanged.
     */
    default void updateSelectionTitle() {
        onDataChanged();
    }

    default void showSelectionMode() {
        startRefresh();
    }

    /**
     * Hiding the selection actions and clearing the selection both leave selection mode.
     */
    default void hideSelectionActions() {
        exitSelectionMode();
    }

    default void clearSelectionState() {
        exitSelectionMode();
    }

    default void clearList() {
        showLoading();
    }

    default void refreshList() {
        onDataChanged();
    }

    /**
     * The message id is not passed on; the call only shows the loading state, as clearList does.
     */
    default void showCount(int messageId) {
        showLoading();
    }

    default void dismissLoading() {
        hideRefreshing();
    }
}
