package app.publicshare;

import android.net.Uri;

import app.base2.FilesView;

public interface PublicShareView extends FilesView {
    /**
     * z is true when a folder was added and false for a file.
     */
    void onItemAdded(boolean z);

    void openWithExternalApp(Uri uri, String str);
}
