/*
 * Prepares scanned images for export and uploads the result. start saves the destination folder,
 * then on an io thread resolves or creates it, loads the pending images from getOrphans into
 * externalFiles, builds the single output entry externalFile and checks quota, reporting back on
 * the main thread. Later view calls change the format and name of externalFile. saveFiles then
 * builds one PDF from all images, or reuses the first image as JPG, before handing externalFile to
 * the uploader. externalFile exists only after preparation, so setSelectedFormat and saveFiles
 * depend on start having run.
 */
package com.selbelor.android.scanner.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.Log;

import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.utils.ScannerUtils;
import com.brivivel.android.data.db.room.model.OCFile;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import app.files.preview.ImageEditState;
import app.prefs.PreferenceStoreContract;
import app.ui.mvvm.FileActionsPresenter;
import app.error.InsufficientSpaceException;
import app.files.rename.FileNameTextWatcher;
import app.util2.FileUtils;
import app.util2.UriUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExportDocumentViewModel extends FileActionsPresenter<ExportDocumentView> implements
        ExportDocumentViewModelInterface {

    private final static String TAG = ExportDocumentViewModel.class.getSimpleName();

    /**
     * One entry per source image with its uri, size and names; used for the quota check and, in
     * the JPG case, as the upload source.
     */
    private List<FileNameTextWatcher> externalFiles;
    /**
     * The single file that gets named, generated and uploaded; its original name holds the user's
     * chosen name with a corrected extension.
     */
    private FileNameTextWatcher externalFile;
    /**
     * Null until a selector is chosen or preparation forces PDF; generateOutputFile treats every
     * value other than PDF as JPG.
     */
    private FileFormat selectedFormat;
    private OCFile mOCFile;

    public ExportDocumentViewModel(AppDataComponent dataManager) {
        super(dataManager);
        externalFiles = new ArrayList<>();
    }

    private void prepareExternalFiles(SingleEmitter<Boolean> emitter) throws Exception {
        ocFileResolver();

        createExternalFiles(dataManager.getOrphans());

        String outputName;
        // Several images can only go out as one PDF, so the default name ends in .pdf; a single
        // image defaults to .jpg.
        if(externalFiles.size() > 1)
            outputName = ScannerUtils.getFileName(".pdf");
        else
            outputName = ScannerUtils.getFileName(".jpg");

        externalFile = new FileNameTextWatcher();
        externalFile.setOriginalName(outputName);

        // Running out of space is reported as InsufficientSpaceException so that onPrepareFailed
        // can tell it apart from other errors.
        if(isAvailableToUpload()) {
            emitter.onSuccess(true);
        } else {
            emitter.onError(new InsufficientSpaceException());
        }
    }

    private void onExternalFilesPrepared(Object result) throws Exception {
        getView().showFolderName(mOCFile.getFileName());
        getView().hideLoading();

        // With several images the type choice is hidden and PDF is fixed; with one image the
        // view's JPG handler calls setSelectedFormat, which sets selectedFormat to JPG.
        if(externalFiles.size() > 1) {
            getView().hideFileTypeViews();
            selectedFormat = FileFormat.PDF;
        } else {
            getView().onJpgSelector();
        }

        // In the single-image case externalFile already holds the name fixed by setSelectedFormat,
        // so the field shows that name.
        getView().setFileName(externalFile.getOriginalName());
    }

    private void onPrepareFailed(Throwable error) throws Exception {
        getView().hideLoading();
        if(error instanceof InsufficientSpaceException) {
            getView().showInsufficientError();
        } else {
            getView().onError(error.getMessage());
        }
    }

    private Uri bitmapToPdf(
        List<Bitmap> bitmapList,
        String outputName
    ) {
        Uri uri;
        try {
            File outputFile = new File(dataManager.getContext().getCacheDir(), outputName);
            outputFile.createNewFile();
            FileOutputStream out = new FileOutputStream(outputFile);

            PdfDocument document = new PdfDocument();
            int count = 0;
            for(Bitmap bitmap : bitmapList) {
                // Pages are 894 by 1260 points and numbered from 1 by the pre-incremented count;
                // each scaled bitmap is drawn 10 points from the top-left corner.
                PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(
                        894,
                        1260,
                        ++count
                    ).create()
                );

                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();

                bitmap = ScannerUtils.scaleBitmap(bitmap);
                canvas.drawBitmap(
                    bitmap,
                    10.0F,
                    10.0F, paint
                );

                document.finishPage(page);
            }

            // The returned file uri becomes externalFile's uri in generateOutputFile; an
            // IOException makes this method return null, and generateOutputFile then fails.
            try {
                document.writeTo(out);
            } finally {
                document.close();
                out.close();
            }

            uri = Uri.fromFile(outputFile);
        } catch (IOException e) {
            Log.i("error", e.getLocalizedMessage());
            return null;
        }

        return uri;
    }

    private void createExternalFiles(List<ImageEditState> imageEditStateList) {
        // With no pending images there is nothing to export, so the screen closes and
        // externalFiles stays empty.
        if(imageEditStateList == null || imageEditStateList.isEmpty()) {
            getView().finish();
            return;
        }

        for(ImageEditState imageEditState : imageEditStateList) {
            FileNameTextWatcher externalFileLocal = new FileNameTextWatcher();
            externalFileLocal.setUri(imageEditState.getUri());
            // Size and display name are read from the uri, and the extension is taken from that
            // name.
            externalFileLocal.setFileSize(UriUtils.getFileSize(externalFileLocal.getUri(),
                    dataManager.getContext()));
            externalFileLocal.setOriginalName(
                    UriUtils.getFileName(externalFileLocal.getUri(), dataManager.getContext()));
            externalFileLocal.setNewName(externalFileLocal.getOriginalName());
            externalFileLocal.setExtension(FileUtils.getExtension(externalFileLocal.getOriginalName()));

            externalFiles.add(externalFileLocal);
        }
    }

    private void createNewFolder() {
        OCFile folder = dataManager.getRemoteDataSource().getLocalFile(
            mOCFile.getRemotePath(),
            true
        );

        String remotePath;
        // When creation returns a folder, that folder is stored and its path used; otherwise "/"
        // is used. Either way mOCFile is reloaded from the chosen path.
        if(folder != null) {
            dataManager.getLogger().getDownloadState().insertFile(folder);
            remotePath = folder.getRemotePath();
        } else {
            remotePath = "/";
        }

        resetOcFile(remotePath);
    }

    private void fixNameExtension(FileNameTextWatcher externalFileLocal) {

        String newName;
        // An empty name gets a fresh default name for the selected format.
        if(externalFileLocal.getOriginalName().isEmpty()) {
            if(selectedFormat == FileFormat.PDF) {
                newName = ScannerUtils.getFileName(".pdf");
            } else {
                newName = ScannerUtils.getFileName(".jpg");
            }
        } else {
            newName = externalFileLocal.getOriginalName();
            // The old extension is cut only when it belongs to the other format: with JPG
            // selected, "scan.pdf" becomes "scan.jpg", "scan.png" becomes "scan.png.jpg", and
            // "scan.jpg" is kept as it is.
            int lastPoint = newName.lastIndexOf('.');

            if(selectedFormat == FileFormat.JPG) {
                if(!newName.endsWith(".jpg")) {
                    if(newName.endsWith(".pdf") && lastPoint >= 0) {
                        newName = newName.substring(0, lastPoint);
                    }
                    newName += ".jpg";
                }
            } else {
                if(!newName.endsWith(".pdf")) {
                    if(newName.endsWith(".jpg") && lastPoint >= 0) {
                        newName = newName.substring(0, lastPoint);
                    }
                    newName += ".pdf";
                }
            }
        }

        externalFileLocal.setOriginalName(newName);
    }

    @Override
    public Long getUsableSpace() {
        PreferenceStoreContract preferences = dataManager.getDispatcher();
        // With no preference store the free space is 0, so any upload larger than 0 bytes fails
        // the isAvailableToUpload check.
        if (preferences == null) {
            return 0L;
        }

        return preferences.getQuotaTotal() - preferences.getQuotaUse();
    }

    private List<Bitmap> getBitmapFromUriList() {
        List<Bitmap> bitmapList = new ArrayList<>();
        // Images are decoded again from their uris in getOrphans order, which sets the page order
        // of the PDF.
        for(ImageEditState externalFileLocal : dataManager.getOrphans()) {
            Bitmap bitmap = ScannerUtils.createBitmap(dataManager.getContext(),
                    externalFileLocal.getUri());
            bitmapList.add(bitmap);
        }
        return bitmapList;
    }

    private boolean isAvailableToUpload() {
        long sizeToUpload = 0L;
        for(FileNameTextWatcher externalFileLocal : externalFiles)
            sizeToUpload += externalFileLocal.getFileSize();

        // For example, images of 2 MB and 3 MB need at least 5 MB of free quota; an exact match
        // passes.
        return getUsableSpace() >= sizeToUpload;
    }

    /**
     * The rules are checked in order and each shows its own error, so a name with a slash and a
     * leading dot reports only the slash.
     */
    private boolean isValidName(String nameToCheck) {
        if(nameToCheck.contains("\\") || nameToCheck.contains("/")) {
            getView().showEditError(R.string.filename_scan_forbidden_characters);
            return false;
        }

        if(nameToCheck.startsWith(".")) {
            getView().showEditError(R.string.filename_scan_dot_only_forbidden);
            return false;
        }

        return noBlankName(nameToCheck);
    }

    private boolean noBlankName(String name) {
        // A name with spaces passes only if it has other characters too: "   " fails, "a b"
        // passes, and a name without spaces always passes here.
        return (name.contains(" ")) ? !name.trim().isEmpty() : true;
    }

    private void ocFileResolver() {
        // Uses the stored entry for the folder when the lookup finds one; otherwise the folder is
        // created.
        OCFile folder = dataManager.getLogger().getParentFolder(mOCFile);
        if (folder == null) createNewFolder();
        else mOCFile = folder;
    }

    private void resetOcFile(String remotePath) {
        mOCFile = dataManager.getLogger().getParentFolder(new OCFile(remotePath));
    }

    @Override
    public void saveFiles(String inputName) {
        // The name gets its final extension before validation, so validation checks the exact name
        // that will be used.
        externalFile.setOriginalName(inputName);
        fixNameExtension(externalFile);
        // Generation runs on an io thread with results on the main thread; loading shows on
        // subscribe and stays until the upload ends or an error arrives.
        if(isValidName(externalFile.getOriginalName()))
        Single.<Boolean>create(emitter -> generateOutputFile(emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        uploadFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onError(e.getMessage());
                        Log.e(TAG, e.getMessage());
                    }
                });
    }

    private void uploadFile() {
        // On completion an analytics event is logged, loading is hidden and the screen is closed.
        dataManager.getCleaner().uploadFile(mOCFile, externalFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete() {
                        logFirebaseEvent(new BundleParams(
                            "Subir",
                            "Escanear",
                            "Escanear"
                        ));
                        getView().hideLoading();
                        getView().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onError(e.getMessage());
                    }
                });
    }

    private void generateOutputFile(SingleEmitter<Boolean> emitter) throws Exception {
        // PDF renders every pending image into one cache file named after externalFile; otherwise
        // externalFile points at the first source image's uri.
        if(selectedFormat == FileFormat.PDF) {
            Uri uri = bitmapToPdf(
                getBitmapFromUriList(),
                externalFile.getOriginalName()
            );
            if (uri == null) {
                emitter.onError(new IOException(dataManager.getContext().getString(R.string.generic_error)));
                return;
            }
            externalFile.setUri(uri);
        } else {
            externalFile.setUri(externalFiles.get(0).getUri());
        }

        emitter.onSuccess(true);
    }

    @Override
    public void setOCFile(OCFile mOCFile) {
        // Called with the folder the user picked; the next upload goes into this folder.
        this.mOCFile = mOCFile;
        getView().showFolderName(this.mOCFile.getFileName());
    }

    @Override
    public void setSelectedFormat(FileFormat selectedFormat, String newName) {
        // The format is stored first because fixNameExtension reads selectedFormat.
        this.selectedFormat = selectedFormat;

        externalFile.setOriginalName(newName);
        fixNameExtension(externalFile);
        getView().setFileName(externalFile.getOriginalName());
    }

    @Override
    public void start(OCFile ocFile) {
        this.mOCFile = ocFile;

        // Loading shows at once and is hidden by whichever of the two callbacks runs.
        getView().showLoading();

        //Do in background
        Single.<Boolean>create(emitter -> prepareExternalFiles(emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    result -> onExternalFilesPrepared(result),
                    error -> onPrepareFailed(error)
                );
    }
}
