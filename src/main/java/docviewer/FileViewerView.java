/*
 * Presenter contract, implemented by FileViewerPresenter, for previewing a file, reading the
 * current one, setting up a WebView, handling the opening intent and printing.
 */
package docviewer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;

public interface FileViewerView extends ViewModelContract {
    void loadPreview(OCFile imageFile);

    OCFile getFile();

    void configureWebSettings(WebSettings settings);

    void handleIntent2(Intent intent);

    void printFile(Uri uri);
}
