/*
 * Callbacks the preview view model uses to drive the screen: showing one page, refreshing the page
 * strip, showing the empty state, revealing Apply and opening export.
 */
package com.selbelor.android.scanner.preview;

import app.files.preview.ImageEditState;
import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface PreviewDocumentView extends BottomSheetView {

	String getStringFromResourceId(int resId, Object... formatArgs);

	void loadDocument(ImageEditState editState);

	void updateDocuments(List<ImageEditState> documentList);

	void setEmptyDocument();

	void showApplyButton();

	void showExportDocument();
}
