/*
 * Exposes the app's files to Android's Storage Access Framework; document ids are the numeric ids
 * of OCFile rows. Roots, documents and children are answered from the local file DAO. Opening a
 * document first downloads it through the metadata component, and thumbnails come from Glide.
 * queryChildDocuments returns cached children at once and, when a folder is out of date, fetches
 * fresh ones in the background. refreshChildDocuments then saves them and notifies the children
 * URI so the client queries again.
 */
package com.brivivel.android.export;

import android.accounts.Account;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Point;
import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import app.api.model.download.DownloadTask;
import app.data.upload.UploadSource;
import app.data.di.AppDataComponent;
import app.files.mobile.provider.cursor.DocumentCursor;
import app.files.mobile.provider.cursor.RootCursor;
import app.util3.FileUtils;
import app.preview.loader.GlideHelper;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.Future;

public class DocumentsStorageProvider extends DocumentsProvider {

    public static final String TAG = DocumentsStorageProvider.class.getName();
    public Account account;
    public AppDataComponent dataManager;


    /** Tells the system picker that the roots (the signed-in account) may have changed. */
    public static void refreshRoots(Context context) {
        Uri rootsUri = DocumentsContract.buildRootsUri(context.getString(R.string.document_provider_authority));
        context.getContentResolver().notifyChange(rootsUri, null);
    }

    /**
     * Called from the background fetch in queryChildDocuments. It saves the fetched children under
     * folder, then notifies the URI that the returned cursor watches, which makes the client query
     * again.
     */
    private void refreshChildDocuments(OCFile folder, String parentDocumentId, List<OCFile> children) throws Exception {

        dataManager.getLogger().getDownloadState().refreshFolder(folder, children);
        Uri childrenUri = DocumentsContract.buildChildDocumentsUri(getContext().getString(R.string.file_provider_authority), parentDocumentId);
        getContext().getContentResolver().notifyChange(childrenUri, null);

    }


    @Override
    public boolean onCreate() {
        // Nothing is set up here; dataManager is looked up in each query or open call instead.
        return true;
    }

    @Override
    public ParcelFileDescriptor openDocument(final String documentId, final String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
        dataManager = ((MainApp) getContext()).getAppInjector().getAppComponent();
        Log.i(TAG, "openDocument");
        // Document ids are parsed as longs; a non-numeric id throws NumberFormatException here,
        // outside the try.
        OCFile file = dataManager.getLogger().getDownloadState().getFileById(Long.parseLong(documentId));
        try {

            String localPath = FileUtils.buildFileUrl(dataManager.getClient().getAccount().name, file);
            File localStorageFile = new File(localPath + "/" + file.getFileName());


            UploadSource source = dataManager.getMediaRepository().createOutput(file, true);
            // The download runs through the metadata component; only a finished task yields a
            // descriptor.
            DownloadTask download = dataManager.getRemoteDataSource().createUpload(source);
            if (download.isFinished()) {

                // The downloaded copy's file URI is stored and the file is marked favorite before
                // the record is updated.
                file.setStoragePath(Uri.fromFile(download.getTarget()).toString());
                file.setFavorite(true);
                dataManager.getLogger().getDownloadState().updateFile(file);
                // Always opened read-only, whatever mode was requested.
                return ParcelFileDescriptor.open(download.getTarget(), ParcelFileDescriptor.MODE_READ_ONLY);
            }

        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }

        // Reached when the download did not finish or any step threw.
        throw new FileNotFoundException();
    }

    @Override
    public AssetFileDescriptor openDocumentThumbnail(String documentId, Point sizeHint, CancellationSignal signal) throws FileNotFoundException {

        dataManager = ((MainApp) getContext()).getAppInjector().getAppComponent();
        OCFile file = dataManager.getLogger().getDownloadState().getFileById(Long.parseLong(documentId));
        Log.i(TAG, "Thumbnail OCFile:" + file.getRemotePath());
        // Glide loads the thumbnail into a file; future.get blocks until it is ready, and any
        // failure becomes FileNotFoundException.
        Future future = GlideHelper.glideWith(getContext()).asFile().load(file).submit();
        try {

            Uri imageUri = Uri.fromFile((File) future.get());
            return getContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (Exception e) {
            throw new FileNotFoundException();
        }

    }


    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {

        Log.i(TAG, "queryChildDocument");
        dataManager = ((MainApp) getContext()).getAppInjector().getAppComponent();
        DocumentCursor cursor = new DocumentCursor(projection);
        OCFile file = dataManager.getLogger().getDownloadState().getFileById(Long.parseLong(parentDocumentId));
        // A folder whose modification timestamp is newer than its last sync is fetched again on
        // the io scheduler. The cursor is flagged as loading while cached children are returned
        // now.
        if (file != null && file.getModificationTimestamp() > file.getLastSyncTimestamp()) {
            dataManager.getRemoteDataSource().listFolderContents(file).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(children -> {

                refreshChildDocuments(file, parentDocumentId, children);

            }, error -> {
                Log.e(TAG, "" + error.getLocalizedMessage());
            });
            cursor.setLoading(true);
        }
        if (file != null) {
            // Children are read from the local cache by the parent's remote path; an unknown
            // parent id gives an empty cursor.
            List<OCFile> children = dataManager.getLogger().getDownloadState().getChildFiles(file.getRemotePath());
            for (OCFile child : children) cursor.addFile(child);
        }
        // This URI matches the one refreshChildDocuments notifies, so a finished fetch triggers a
        // fresh query.
        cursor.setNotificationUri(getContext().getContentResolver(), DocumentsContract.buildChildDocumentsUri(getContext().getString(R.string.file_provider_authority), parentDocumentId));

        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        dataManager = ((MainApp) getContext()).getAppInjector().getAppComponent();

        Log.i(TAG, "queryDocument:" + documentId);
        DocumentCursor cursor = new DocumentCursor(projection);
        OCFile document = dataManager.getLogger().getDownloadState().getFileById(Long.parseLong(documentId));
        // An unknown id leaves the cursor empty instead of throwing.
        if (document != null) cursor.addFile(document);

        return cursor;
    }

    @Override
    public Cursor queryRoots(String[] projection) throws FileNotFoundException {
        dataManager = ((MainApp) getContext()).getAppInjector().getAppComponent();
        RootCursor list = new RootCursor(projection);

        // A single root is published only when the client has an account; otherwise the cursor is
        // empty.
        if (dataManager.getClient().getAccount() != null) {
            // The stored root folder is the one whose account column holds the signed-in user's id.
            OCFile rootFolder = dataManager.getLogger().findFileByPath(dataManager.getClient().getUserId());
            account = dataManager.getClient().getAccount();
            list.addRoot(account, getContext(), rootFolder);
        }
        return list;
    }
}
