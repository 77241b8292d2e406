package app.richdocuments;

import app.base2.MainView;

/**
 * The document editor screen as RichDocumentsWebViewPresenter sees it.
 */
public interface RichDocumentsWebView extends MainView {
    void showDocument(String url);
}
