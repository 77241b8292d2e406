/*
 * Presenter for the file-details screen; it holds the shown file as observable data and reacts to
 * delete and move results. start publishes the given file at once, then subscribes to the stored
 * file with the same id so later changes replace it. getFile and getFilesSelected read that
 * current value, so start must run before either. Subscriptions are handed to compositeDisposable,
 * and errors are logged through ErrorLogger.
 */
package file.details;

import androidx.lifecycle.LiveData;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.lifecycle.MutableLiveData;

import app.data.di.AppDataComponent;
import app.files.dao.FileDao;
import app.ui.mvvm.FileActionsPresenter;
import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileDetailsPresenter extends FileActionsPresenter<FileDetailsView> implements FileDetailsContract {
    public static final String TAG = FileDetailsPresenter.class.getSimpleName();
    public MutableLiveData<OCFile> fileData = new MutableLiveData<>();

    public FileDetailsPresenter(AppDataComponent appDataComponent) {
        super(appDataComponent);
    }

    @Override
    public LiveData<OCFile> getFileData() {
        return this.fileData;
    }

    @Override
    public OCFile getFile() {
        return this.fileData.getValue();
    }

    public void onFileSelected(OCFile ocFile) {
    }

    /**
     * Wraps the one current file in a list, for actions that work on selections.
     */
    @Override
    public ArrayList<OCFile> getFilesSelected() {
        ArrayList<OCFile> arrayList = new ArrayList<>();
        OCFile file = this.fileData.getValue();
        Intrinsics.checkNotNull(file);
        arrayList.add(file);
        return arrayList;
    }

    @Override
    public void onDeleteSuccess(IdChanges idChanges) {
        Intrinsics.checkNotNullExpressionValue(idChanges, "response");
        Collection<Long> missing = idChanges.getAddedIds();
        Intrinsics.checkNotNull(missing, "response.missing");
        // Any id in response.missing keeps the screen open with an error; only an empty missing
        // set closes it.
        if (!missing.isEmpty()) {
            FileDetailsView view = getView();
            Intrinsics.checkNotNull(view);
            view.onError(R.string.remove_selected_error);
            return;
        }
        FileDetailsView view2 = getView();
        Intrinsics.checkNotNull(view2);
        view2.finish();
    }

    @Override
    public void onMoveSuccess(IdGroups idGroups) {
        Intrinsics.checkNotNullExpressionValue(idGroups, "response");
        Collection<Long> missing = idGroups.getPinnedIds();
        Intrinsics.checkNotNull(missing, "response.missing");
        // A complete move leaves the screen as it is; only missing ids produce feedback.
        if (!missing.isEmpty()) {
            FileDetailsView view = getView();
            Intrinsics.checkNotNull(view);
            view.onError(R.string.move_selected_error);
        }
    }

    @Override
    public void start(OCFile ocFile) {
        this.fileData.setValue(ocFile);
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        AppDataComponent appDataComponent = this.dataManager;
        Intrinsics.checkNotNull(appDataComponent, "dataManager");
        FileDao fileDao = appDataComponent.getLogger().getDownloadState();
        Intrinsics.checkNotNull(ocFile);
        // Each list emitted for the file id replaces the shown file with its first element.
        disposables.add(fileDao.observeFilesByParentId(ocFile.getFileId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<? extends OCFile>>() {
            public final void accept(List<? extends OCFile> ocFiles) {
                Intrinsics.checkNotNullExpressionValue(ocFiles, "ocFiles");
                if (!ocFiles.isEmpty()) {
                    FileDetailsPresenter.this.fileData.postValue(ocFiles.get(0));
                }
            }
        }, ErrorLogger.INSTANCE));
    }
}
