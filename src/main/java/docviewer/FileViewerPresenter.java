/*
 * Presenter for the document viewer that keeps the current OCFile and runs three flows through
 * AppServices.getFileSyncHelper(). loadPreview asks for a preview URL, handleIntent2 reads a file
 * from the intent and prepares its content, and printFile copies a Uri into the cache as
 * print.pdf. Each chain is passed to RxUtils.addDisposable. Its result and error handlers reach
 * the screen by casting getSelectedItem() to PdfViewerView, so that item must implement
 * PdfViewerView or the callbacks throw ClassCastException.
 */
package docviewer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;

import app.model.data.StringModelA;
import app.model.data.StringModelB;

import rj.c_2;

public class FileViewerPresenter extends BaseFilesPresenter implements FileViewerView {
    public OCFile file;

    public FileViewerPresenter(FileDataAccess app) {
        super(app);
    }

    @Override
    public OCFile getFile() {
        return this.file;
    }

    @Override
    public void loadPreview(OCFile bookmarkItem) {
        setFile(bookmarkItem);
        // setFile runs before the request, so getFile() already returns this file while the URL is
        // loading.
        RxUtils.addDisposable(AppServices.getFileSyncHelper().getPreviewUrl(bookmarkItem.getLocalId()).j(qj.a_2.a()).o(kk.a_2.c())
                .m(result -> onResultLoaded((StringModelB) result),
                        error -> FileViewerPresenter.this.onResultError((Throwable) error)));
    }

    @Override
    public void configureWebSettings(WebSettings settings) {
        // Pinch zoom stays on while the on-screen zoom buttons are hidden; a wide viewport with
        // overview mode opens the page zoomed out to its full width. Local file access is off,
        // while JavaScript and DOM storage are on for the loaded page.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(AppServices.getUserAgent());
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setFile(OCFile fileItem) {
        this.file = fileItem;
    }

    public final void onFetchCompleted(c_2 it) {
        ((PdfViewerView)getSelectedItem()).showLoading();
    }

    /**
     * Loading is dismissed before openFile, which gets the prepared string value and no callback.
     */
    public final void onFileReady(OCFile file, StringModelA data) {
        ((PdfViewerView)getSelectedItem()).dismissLoading();
        ((PdfViewerView)getSelectedItem()).openFile(file, data.getValue(), null);
    }

    public final void onFileError(Throwable error) {
        ((PdfViewerView) getSelectedItem()).dismissLoading();
        ((PdfViewerView) getSelectedItem()).showMessage(error.getMessage());
    }

    public final void onResultLoaded(StringModelB stringResource) {
        // An empty value leads to the same outcome as onResultError: the common_error_unknown
        // message, then the screen finishes.
        if (!stringResource.getValue().isEmpty()) {
            ((PdfViewerView)getSelectedItem()).showUrl(stringResource.getValue());
        } else {
            ((PdfViewerView)getSelectedItem()).showMessageRes(R.string.common_error_unknown);
            ((PdfViewerView)getSelectedItem()).finish();
        }
    }

    public final void onResultError(Throwable error) {
        ((PdfViewerView) getSelectedItem()).showMessageRes(R.string.common_error_unknown);
        ((PdfViewerView) getSelectedItem()).finish();
    }

    public final void onPrintCompleted(c_2 it) {
        ((PdfViewerView)getSelectedItem()).showLoading();
    }

    public final void onUriReady(String uri) {
        ((PdfViewerView)getSelectedItem()).dismissLoading();
        ((PdfViewerView)getSelectedItem()).showPath(uri);
    }

    public final void onShareError(Throwable error) {
        ((PdfViewerView) getSelectedItem()).dismissLoading();
        ((PdfViewerView) getSelectedItem()).showMessage(error.getMessage());
    }

    @Override
    public void handleIntent2(Intent intent) {
        // Makes the OCFile stored under EXTRA_FILES the current file before preparing it.
        // onFetchCompleted shows the loading indicator that onFileReady or onFileError later
        // dismisses.
        final OCFile fileItem = (OCFile) intent.getParcelableExtra("EXTRA_FILES");
        setFile(fileItem);
        RxUtils.addDisposable(AppServices.getFileSyncHelper().prepareFile(fileItem).j(qj.a_2.a()).o(kk.a_2.c())
                .e(disposable -> onFetchCompleted((c_2) disposable))
                .m(result -> FileViewerPresenter.this.onFileReady(fileItem, (StringModelA) result),
                        error -> onFileError((Throwable) error)));
    }

    @Override
    public void printFile(Uri uri) {
        try {
            // Every call writes to the same path, print.pdf in the app cache directory. The catch
            // covers exceptions thrown while the chain is built, while failures passed to the
            // error handler go to onShareError.
            File cacheFile = new File(getContext().getCacheDir(), "print.pdf");
            RxUtils.addDisposable(AppServices.getFileSyncHelper().copyToFile(uri, cacheFile).j(qj.a_2.a()).o(kk.a_2.c())
                    .e(disposable -> onPrintCompleted((c_2) disposable))
                    .m(path -> onUriReady((String) path),
                            error -> onShareError((Throwable) error)));
        } catch (Exception e) {
            ((PdfViewerView) getSelectedItem()).showException(e);
        }
    }
}
