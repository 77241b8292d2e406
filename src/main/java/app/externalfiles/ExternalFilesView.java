/*
 * Callbacks a screen implements for the external-files flow; the adapter reaches it through the
 * view model's selected item.
 */
package app.externalfiles;

import app.base2.MainView;

public interface ExternalFilesView extends MainView {
    void finish();
    void onNameSubmitted();
    void showErrorMessage();
    void showLoading();
    void showEmptyState();
    void onRetry();
    void hideKeyboard();
    void dismissDialog();

    void showMessage(String message);
}
