/*
 * Declares what an export screen's view model offers on top of FileViewModel. It covers starting
 * from a folder, saving scanned pages under a filename in a chosen format, and a set of general
 * file actions. These include download, offline marking, rename, folder creation, wallpaper,
 * analytics, widget refresh and subscription checks.
 */
package com.selbelor.android.scanner.export;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.data.resource.AsyncFetcher;
import app.media.BundleParams;
import subscription.AccountPlan;
import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface ExportDocumentViewModelInterface extends FileViewModel<ExportDocumentView> {

	/**
	 * The two output formats that setSelectedFormat receives together with the filename.
	 */
	enum FileFormat {
		JPG,
		PDF
	}

	void start(OCFile folder);

	void saveFiles(String filename);

	void downloadToLocal(List<OCFile> filesSelected);

	boolean folderPathExist(String rootPath) ;

	Long getUsableSpace();

	void setOCFile(OCFile file);

	String setLimitDatePlusThirtyDays(String limitDate);

	void setOffline(List<OCFile> filesSelectedMarkedAsUnknown, boolean isMark);

	void renameFiles(OCFile file, String newName);

	void createFolder(String folderName);

	void sendUTMEvent(String externalId);

	void sendUTMEvent(Uri uri);

	void setAsWallPaper(OCFile openWithOCFile);

	void logAnalyticsEvent(BundleParams bundleParams);

	void showDetailsActivity(OCFile fileCached);

	void executeNetworkOperation(AsyncFetcher asyncFetcher, boolean b);

	void executeNetworkOperation(AsyncFetcher asyncFetcher);

	void loadRootAfterBottomSheet();

	void openRichDocument(OCFile fileSelected);

	void showFamilyPlan();

	void refreshWidget();

	/**
	 * Pairs the chosen format with the name the pages will be saved under.
	 */
	void setSelectedFormat(FileFormat fileFormat, String filename);

	AccountPlan getSubscription();

	PublicExternalLink getMobileShareDeepLink(Uri uri);

	boolean verifySubscription(boolean flag);
}
