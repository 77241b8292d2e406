/*
 * View callbacks the presenter uses to open files and report added links.
 */
package app.publicshare.preview;

import android.net.Uri;

import app.ui.mvvm.BottomSheetView;

public interface PreviewExternalView extends BottomSheetView {
    void openWithChooser(Uri downloadedFileUri, String mType);
    void onLinkAdded(boolean isFolder);
}
