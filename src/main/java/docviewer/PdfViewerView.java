/*
 * Screen contract that FileViewerPresenter's callbacks reach by casting getSelectedItem(); it can
 * finish, open file content, and show a path or a URL.
 */
package docviewer;

import android.webkit.ValueCallback;

import app.base2.MainView;

import com.brivivel.android.data.db.room.model.OCFile;

public interface PdfViewerView extends MainView {
    void finish();

    void openFile(OCFile file, String content, ValueCallback callback);

    void showPath(String path);

    void showUrl(String url);
}
