/*
 * Defines what a file view model offers its screen: file actions such as move, copy, remove,
 * favourite, send and edit, plus account and session data and subscription checks. The screen
 * attaches as a view of type VIEW, which getView later returns. By extending
 * DuplicateFileDialog.DuplicateListener, implementers also receive duplicate-file dialog
 * callbacks.
 */
package app.ui.mvvm;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.brivivel.android.data.db.room.model.OCFile;

import app.media.BundleParams;
import app.files.dialogs.DuplicateFileDialog;
import app.photoeditor.EditResultListener;
import app.sticker.StickerGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface for the View Model
 *
 */
public interface FileViewModel<VIEW> extends DuplicateFileDialog.DuplicateListener {

    void removeFiles(ArrayList<OCFile> filesSelected);

    void sendFile(OCFile ocFile);

    void editImage(OCFile ocFile);

    void copyFiles(final ArrayList<OCFile> selectedFiles, final OCFile targetFolder);

    void setFavorite(ArrayList<OCFile> filesSelected, boolean favorite);

    void onAttach(VIEW view);

    Account getAccount();

    String getBaseUri();

    void moveFiles(final ArrayList<OCFile> filesSelected, OCFile targetFolder);

    EditResultListener getPhotoEditorAnalytics();

    void openFileWith(OCFile ocFile);

    void editRichDoc(OCFile ocFile);

    void logFirebaseEvent(final BundleParams bundle);

    void retriveSelbeLorLink(Intent intent);

    Context getContext();

    VIEW getView();

    List<StickerGroup> getStickers();

    /**
     * Returns the current selection as an ArrayList, the same type that the move, copy, remove and
     * favourite actions take.
     */
    ArrayList<OCFile> getFilesSelected();

    void closeSession();

    void verifyPaymentClaroPay();

    boolean verifySubscription();

    boolean verifyTelmexSubscription();

    void showUpgradePlan();

}
