package app.publicshare;

import android.net.Uri;

import app.base2.MainView;

public interface PublicShareView extends MainView {
    /**
     * isFolder is true when a folder was added and false for a file.
     */
    void onItemAdded(boolean isFolder);

    void openWithExternalApp(Uri uri, String mimeType);
}
