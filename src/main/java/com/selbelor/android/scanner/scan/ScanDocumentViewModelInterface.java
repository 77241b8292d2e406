/*
 * Declares the view model contract for the document scanning screen, extending FileViewModel with
 * file operations such as copy, move, remove, favourite, open and share, plus members for the
 * capture flow. In that flow a photo Uri is stored and read back, corners are cropped from a point
 * map, and a transformed bitmap is passed on for searching. Members marked @Override are checked
 * by the compiler against a supertype; the rest have no such check.
 */
package com.selbelor.android.scanner.scan;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.media.BundleParams;
import app.data.resource.AsyncFetcher;
import subscription.AccountPlan;
import app.ui.mvvm.FileViewModel;

import app.sticker.StickerGroup;
import app.photoeditor.EditResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.SingleObserver;

public interface ScanDocumentViewModelInterface extends FileViewModel<ScanDocumentView> {

    @Override
    void closeSession();

    @Override
    Context getContext();

    @Override
    void onAttach(ScanDocumentView view);

    void start();

    @Override
    ScanDocumentView getView();

    @Override
    void openFileWith(OCFile selectedFile);

    @Override
    boolean verifySubscription();

    /**
     * Overload taking a flag for whether the target folder already exists; the no-argument form
     * above is the one marked as overriding.
     */
    boolean verifySubscription(boolean existingFolder);

    void refreshWidget();

    @Override
    void editRichDoc(OCFile mFileWaitingToOpen);

    @Override
    void editImage(OCFile mFileWaitingToOpen);

    void showDetailsActivity(OCFile mFileWaitingToPreview);

    @Override
    void logFirebaseEvent(BundleParams event);

    @Override
    void sendFile(OCFile selectedFile);

    @Override
    void copyFiles(long[] checkedIds, boolean allChecked, OCFile folderToMove);

    @Override
    void moveFiles(long[] checkedIds, boolean allChecked, OCFile folderToMove);

    @Override
    void removeFiles(ArrayList<OCFile> selectedFiles);

    @Override
    ArrayList<OCFile> getFilesSelected();

    @Override
    void copyFiles(ArrayList<OCFile> selectedFiles, OCFile currentFolder);

    @Override
    void moveFiles(ArrayList<OCFile> selectedFiles, OCFile currentFolder);

    @Override
    void setFavorite(ArrayList<OCFile> selectedFiles, boolean setFavorite);

    @Override
    EditResultListener getPhotoEditorAnalytics();

    @Override
    List<StickerGroup> getStickers();

    AccountPlan getSubscription();

    @Override
    void getOCFileById(Long fileId, SingleObserver<OCFile> observer);

    void logAnalyticsEvent(BundleParams event);

    @Override
    String getBaseUri();

    void setOffline(List<OCFile> selectedFiles, boolean state);

    @Override
    Account getAccount();

    @Override
    void showUpgradePlan();

    @Override
    boolean verifyTelmexSubscription();

    void sendUTMEvent(Uri uri);

    @Override
    void retriveSelbeLorLink(Intent intent);

    void sendUTMEvent(String utmUrl);

    boolean folderPathExist(String folderName);

    @Override
    void verifyPaymentClaroPay();

    Uri getPhotoUri();

    /**
     * Counterpart of getPhotoUri; takes the Uri of the file the captured photo is written to.
     */
    void setPhotoUri(Uri uriForFile);

    void onBack();

    void photoSuccess();

    /**
     * Corner points arrive in a map keyed by Integer, so each corner must sit under its own
     * distinct key.
     */
    void cropPhoto(Map<Integer, PointF> photoPoints);

    void searchDocument(Bitmap transformed);

    void createFolder(String folderName);

    /**
     * The boolean overload adds a query-mode flag; the single-argument form leaves that choice to
     * the implementation.
     */
    void executeNetworkOperation(AsyncFetcher fetcher, boolean isQueryMode);

    void executeNetworkOperation(AsyncFetcher fetcher);

    void renameFiles(OCFile selectedFile, String newName);

    void showFamilyPlan();

    /**
     * Both the input and the result are Strings, so any date parsing and formatting happens inside
     * the implementation.
     */
    String setLimitDatePlusThirtyDays(String data);

    void downloadToLocal(List<OCFile> selectedFiles);

    void setAsWallPaper(OCFile fileWaitingToPreview);

    void openRichDocument(OCFile mFileWaitingToPreview);

    void loadRootAfterBottomSheet();

    PublicExternalLink getMobileShareDeepLink(Uri deeplink);
}
