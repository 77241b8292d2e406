/*
 * Declares what the preview screen asks of its view model: load the pages, select, filter, rotate
 * or delete a page, and save them all. Through FileViewModel it also carries the same general file
 * actions the export view model declares, such as download, offline marking, rename and
 * subscription checks. PreviewDocumentViewModel gets these from its superclass chain rather than
 * defining them itself.
 */
package com.selbelor.android.scanner.preview;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.data.resource.AsyncFetcher;
import app.files.preview.ImageEditState;
import app.media.BundleParams;
import subscription.AccountPlan;
import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface PreviewDocumentViewModelInterface extends FileViewModel<PreviewDocumentView> {

	void start();

	void setFilterToDocument(ImageEditState.ImageFilter filter);

	void setCurrentDocument(ImageEditState editState);

	void deleteDocument(ImageEditState imageEditState);

	/**
	 * Each call turns the given page a further 90 degrees, makes it current and redraws it.
	 */
	void rotateDocument(ImageEditState imageEditState);

	void saveDocuments();

	void downloadToLocal(List<OCFile> filesSelected);

	boolean folderPathExist(String rootPath);

	String setLimitDatePlusThirtyDays(String limitDate);

	void setOffline(List<OCFile> filesSelected, boolean isMark);

	void renameFiles(OCFile file, String newName);

	void createFolder(String folderName);

	void sendUTMEvent(String externalId);

	void sendUTMEvent(Uri uri);

	void setAsWallPaper(OCFile file);

	void logAnalyticsEvent(BundleParams bundleParams);

	void showDetailsActivity(OCFile file);

	void executeNetworkOperation(AsyncFetcher asyncFetcher, boolean b);

	void executeNetworkOperation(AsyncFetcher asyncFetcher);

	void loadRootAfterBottomSheet();

	void openRichDocument(OCFile file);

	void showFamilyPlan();

	void refreshWidget();

	AccountPlan getSubscription();

	PublicExternalLink getMobileShareDeepLink(Uri uri);

	boolean verifySubscription(boolean flag);
}
