/*
 * Callbacks through which the export view model drives its screen: showing folder and file names,
 * hiding the type selectors, marking JPG, showing edit and no-space errors, and closing.
 */
package com.selbelor.android.scanner.export;

import app.ui.mvvm.BottomSheetView;

public interface ExportDocumentView extends BottomSheetView {
    void finish();

    String getDocumentNameDesired();

    String getStringFromResourceId(int resId, Object... formatArgs);

    void hideFileTypeViews();

    void onJpgSelector();

    void setFileName(String fileName);

    void showEditError(int errorResId);

    void showFolderName(String name);

    void showInsufficientError();
}
