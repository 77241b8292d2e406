package app.richdocuments;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;

import app.api.model.user.UserEmail;
import app.base2.BaseFilesPresenter;
import app.base2.MainView;
import app.repository.FileDataAccess;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets the address of the online editor for a document and hands it to the editor screen.
 */
public final class RichDocumentsWebViewPresenter extends BaseFilesPresenter {

    public RichDocumentsWebViewPresenter(FileDataAccess manager) {
        super(manager);
    }

    /**
     * Asks the server's document endpoint for the editor address of the file (RemoteFileApi.getOfflineFile
     * emits it as the UserEmail that ShareUrlDeserializer reads from the reply's url); a failure is shown as
     * the common error.
     */
    public void loadDocument(OCFile file) {
        subscriptions.add(manager.getFileSyncHelper().getOfflineFile(file.getFileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(document -> {
                    MainView view = viewRef != null ? viewRef.get() : null;
                    if (view instanceof RichDocumentsWebView) {
                        ((RichDocumentsWebView) view).showDocument(((UserEmail) document).getEmail());
                    }
                }, error -> {
                    MainView view = viewRef != null ? viewRef.get() : null;
                    if (view != null) {
                        view.showMessageRes(R.string.common_error);
                    }
                }));
    }
}
