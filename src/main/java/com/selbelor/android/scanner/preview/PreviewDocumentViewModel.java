/*
 * Holds the scanned pages from dataManager's orphan list and tracks the current page. It applies
 * rotation and filter changes to that page's edit state and pushes each change to the view. Saving
 * runs persistDocuments through the async chain. Each page is rendered to a new bitmap with its
 * rotation and filter, and its uri is replaced. The view then opens export or shows the error.
 * loadDocuments always makes the last page current.
 */
package com.selbelor.android.scanner.preview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.selbelor.android.scanner.utils.ImageNativeUtils;
import com.selbelor.android.scanner.utils.ScannerUtils;

import app.data.di.AppDataComponent;
import app.files.preview.ImageEditState;
import app.ui.mvvm.FileActionsPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;

public class PreviewDocumentViewModel extends FileActionsPresenter<PreviewDocumentView>
		implements PreviewDocumentViewModelInterface {

	private List<ImageEditState> documentList = new ArrayList<>();
	private ImageEditState currentDocument;

	public PreviewDocumentViewModel(AppDataComponent appDataComponent) {
		super(appDataComponent);
	}

	@Override
	public void start() {
		documentList = dataManager.getOrphans();
		loadDocuments();
	}

	@Override
	public void setFilterToDocument(ImageEditState.ImageFilter filter) {
		// On an empty list currentDocument may never have been set, so the call is ignored rather
		// than dereferencing it.
		if (documentList.isEmpty()) {
			return;
		}
		currentDocument.setFilter(filter);
		getView().loadDocument(currentDocument);
	}

	@Override
	public void setCurrentDocument(ImageEditState editState) {
		currentDocument = editState;
		getView().loadDocument(currentDocument);
	}

	@Override
	public void deleteDocument(ImageEditState imageEditState) {
		documentList.remove(imageEditState);
		dataManager.getOrphans().remove(imageEditState);
		// After removal, loadDocuments makes the new last page current, or shows the empty state
		// when none remain.
		loadDocuments();
	}

	@Override
	public void rotateDocument(ImageEditState editState) {
		currentDocument = editState;
		// The opacity value serves as the rotation angle that saveDocument passes to rotateBitmap.
		// Each call adds 90 and wraps at 360, so 270 becomes 360 and then 0, cycling 0, 90, 180,
		// 270.
		currentDocument.setOpacity(currentDocument.getOpacity() + 90);
		if (currentDocument.getOpacity() >= 360) {
			currentDocument.setOpacity(0);
		}
		getView().loadDocument(currentDocument);
	}

	@Override
	public void saveDocuments() {
		getView().showLoading();
		// persistDocuments is the work of the chain, with onSaveSuccess and onSaveError as its
		// callbacks. Both callbacks call hideLoading, so the loading state set here is cleared
		// either way.
		io.reactivex.Single.create(this::persistDocuments)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(this::onSaveSuccess, this::onSaveError);
	}

	private void onSaveSuccess(Object result) throws Exception {
		getView().hideLoading();
		getView().showExportDocument();
	}

	private void onSaveError(Throwable error) throws Exception {
		getView().hideLoading();
		getView().onError(error.getMessage());
	}

	private boolean isNewDocument(Uri uri) {
		if (documentList.isEmpty()) {
			return true;
		}
		for (ImageEditState imageEditState : documentList) {
			if (imageEditState.getUri().equals(uri)) {
				return false;
			}
		}
		return true;
	}

	private void loadDocuments() {
		if (!documentList.isEmpty()) {
			getView().showApplyButton();
			currentDocument = documentList.get(documentList.size() - 1);
			getView().loadDocument(currentDocument);
		} else {
			getView().setEmptyDocument();
		}
		getView().updateDocuments(documentList);
	}

	private Uri saveDocument(ImageEditState editState) {
		Bitmap bitmap = ScannerUtils.createBitmap(getContext(), editState.getUri());
		// Zero means unrotated, so rotation only happens for 90, 180 or 270.
		if (editState.getOpacity() > 0) {
			bitmap = ScannerUtils.rotateBitmap(bitmap, editState.getOpacity());
		}
		// ORIGINAL matches no case and keeps the rotated bitmap as it is.
		switch (editState.getFilter()) {
			case GREY:
				bitmap = ImageNativeUtils.getGrayBitmap(bitmap);
				break;
			case BLACKWHITE:
				bitmap = ImageNativeUtils.getBWBitmap(bitmap);
				break;
		}
		return ScannerUtils.getUriFromBitmap(getContext(), bitmap);
	}

	// Writes each document's rotation and filter into a new image and replaces the stored list
	private void persistDocuments(SingleEmitter emitter) throws Exception {
		// Results go into a separate list and are copied back after clear, so the orphan list is
		// not structurally changed while it is being iterated.
		List<ImageEditState> imageEditStateList = new ArrayList<>();
		for (ImageEditState imageEditState : dataManager.getOrphans()) {
			imageEditState.setUri(saveDocument(imageEditState));
			imageEditState.setOpacity(0);
			imageEditState.setFilter(ImageEditState.ImageFilter.ORIGINAL);
			imageEditStateList.add(imageEditState);
		}
		dataManager.getOrphans().clear();
		dataManager.getOrphans().addAll(imageEditStateList);
		// The value emitted here is ignored by onSaveSuccess.
		emitter.onSuccess(true);
	}
}
