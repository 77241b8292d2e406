/*
 * Presenter for the file-details screen. loadFile stores the file, subscribes to its database row
 * and starts fetchShares, which observes the file's share resources. Each share emission is
 * filtered to user, federated, email and group shares, prefixed with an owner entry, pushed into
 * sharesLiveData and announced to the view. loadLocation separately runs a remote search on an IO
 * thread and shows the first result's coordinates. Subscriptions go into the inherited
 * CompositeDisposable, and getOcFile throws until a file is set, so loadFile must run before the
 * other calls.
 */
package app.details;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.base2.BaseFilesPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import app.repository.FileDataAccess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.TransformerException;

import model.FolderList;
import model.Geometry;

import navigation.Navigator;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Unit;

import org.osmdroid.util.GeoPoint;

import app.persons.PersonDetailModel;

import app.data.remote.Resource;

import io.reactivex.disposables.CompositeDisposable;

import util.function.e_2;

public final class FileDetailsViewModel extends BaseFilesPresenter implements FileDetailsPresenter {

    /**
     * Filtered shares from the latest non-null emission; cleared and refilled each time.
     */
    public final List shares;
    public OCFile ocFile;
    /**
     * Returned by getSharesLiveData as LiveData; handleShares feeds it every built share list.
     */
    public final Observer sharesLiveData;
    /**
     * Both owner fields start empty and are filled either from the data manager or from the first
     * share.
     */
    public String ownerId;
    public String ownerEmail;

    @Override
    public void loadFile(OCFile ocFile) {
        Intrinsics.checkNotNullParameter(ocFile, "ocFile");
        // The file must be set before getOcFile is read below; otherwise that call throws.
        setOcFile(ocFile);
        CompositeDisposable disposables = subscriptions;

        // Queries the local file row by local id on the IO scheduler and observes on the main
        // thread, so view callbacks run there.
        Flowable fileFlowable = manager.getDownloadQueue().
                getFileQueries().getFileFlowableById(this.getOcFile().getLocalId())
               .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 listHandler = (Function1) (new l_2() {
            public Object invoke(Object value) {
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List ocFileList) {
                Intrinsics.checkNotNullParameter(ocFileList, "ocFileList");
                // An empty result keeps the previous file and does not notify the view; otherwise
                // the first row replaces the cached file.
                if (!ocFileList.isEmpty()) {
                    FileDetailsViewModel.this.setOcFile((OCFile) ocFileList.get(0));
                    ((FileDetailsView) FileDetailsViewModel.this.getSelectedItem()).onFileLoaded();
                }
            }
        });
        e_2 consumer = (e_2) (new e_2() {
            public final void accept(Object o) {
                listHandler.invoke(o);
            }
        });

        disposables.b(fileFlowable.y(consumer));
        // Shares are fetched right away using the file set above, without waiting for the file
        // query's first emission.
        fetchShares();
    }

    @Override
    public String getParentFolderName() {
        // Wraps the parent path in a temporary OCFile so its getFileName yields the folder name.
        return (new OCFile(this.getOcFile().getParentPath())).getFileName();
    }

    @Override
    public LiveData getSharesLiveData() {
        return (LiveData) this.sharesLiveData;
    }

    @Override
    public void openFileInFolder() {
        // Opens the sync helper's current path, not this file's own path.
        Navigator.getInstance().openFile(this.getContext(), manager.getFileSyncHelper().getCurrentPath());
    }

    public final void fetchShares() {
        CompositeDisposable disposables = subscriptions;

        // Share resources for the file's local id, fetched on IO and delivered on the main thread.
        Flowable sharesFlowable = manager.observeFileId(this.getOcFile().getLocalId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 listResourceHandler = (new l_2() {
            public Object invoke(Object value) {
                this.invoke((Resource) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Resource listResource) {
                Intrinsics.checkNotNullParameter(listResource, "listResource");
                FileDetailsViewModel.this.onSharesFetched(listResource);
            }
        });
        e_2 consumer = new e_2() {
            public final void accept(Object o) {
                listResourceHandler.invoke(o);
            }
        };

        disposables.b(sharesFlowable.y(consumer));
    }

    private final void onSharesFetched(Resource listResource) {
        this.handleShares(listResource);
    }

    private final void handleShares(Resource listResource) {
        // Null data skips the list rebuild and the showShares call but still dismisses loading.
        List listResourceData = (List) listResource.data;
        if (listResourceData != null) {
            this.shares.clear();
            CharSequence value = manager.getOwnerId();
            Intrinsics.checkNotNullExpressionValue(value, "dataManager.ownerId");
            // Owner values from the data manager replace the cached ones only when both id and
            // email are non-empty; for example, an empty email keeps whatever owner was cached
            // before.
            if (value.length() > 0) {
                value = manager.getOwnerEmail();
                Intrinsics.checkNotNullExpressionValue(value, "dataManager.ownerEmail");
                if (value.length() > 0) {
                    value = manager.getOwnerEmail();
                    Intrinsics.checkNotNullExpressionValue(value, "dataManager.ownerEmail");
                    ownerEmail = (String) value;
                    value = manager.getOwnerId();
                    Intrinsics.checkNotNullExpressionValue(value, "dataManager.ownerId");
                    this.ownerId = (String) value;
                }
            }

            Iterator iterator;
            if (!listResourceData.isEmpty()) {
                String ownerValue;
                // The first share's owner id and email are used only while no owner is known at
                // all.
                if (this.ownerId.length() == 0 && this.ownerEmail.length() == 0) {
                    ownerValue = ((OCShare) listResourceData.get(0)).getOwnerEmail();
                    Intrinsics.checkNotNullExpressionValue(ownerValue, "listResourceData[0].ownerEmail");
                    this.ownerEmail = ownerValue;
                    ownerValue = ((OCShare) listResourceData.get(0)).getOwnerId();
                    Intrinsics.checkNotNullExpressionValue(ownerValue, "listResourceData[0].ownerId");
                    this.ownerId = ownerValue;
                }

                for (iterator = listResourceData.iterator(); iterator.hasNext(); ) {
                    OCShare ocShare = (OCShare) iterator.next();
                    app.share.ShareType shareType;
                    // Shares of any type other than user, federated, email or group are skipped.
                    if ((shareType = ocShare.getShareType()) != app.share.ShareType.USER && shareType != app.share.ShareType.FEDERATED && ocShare.getShareType() != app.share.ShareType.EMAIL && ocShare.getShareType() != app.share.ShareType.GROUP) {
                        continue;
                    }
                    this.shares.add(ocShare);
                }
            }

            // The built list, with the owner entry first when present, is published before the
            // view is told to show shares.
            this.sharesLiveData.m(this.buildShareList(this.shares));
            ((FileDetailsView) this.getSelectedItem()).showShares();
        }

        ((FileDetailsView) this.getSelectedItem()).dismissLoading();
    }

    // Emits the file's coordinates only when the search returns at least one result
    private void queryLocation(SingleEmitter emitter) throws IOException, TransformerException {
        // The remote search takes a one-element id list holding the file's local id.
        List ids = new ArrayList();
        ids.add(Long.valueOf(this.getOcFile().getLocalId()));
        FolderList searchResponse = manager.getFileSyncHelper().searchFiles(ids);
        Collection remoteFiles = searchResponse.getRemoteFileList();
        // With no results the emitter is never signalled, so the Single neither succeeds nor
        // fails. Exceptions thrown here reach the error handler in loadLocation.
        if (!remoteFiles.isEmpty()) {
            // Each result entry is cast to Geometry to read its coordinates.
            double latitude = ((Geometry) searchResponse.getRemoteFileList().get(0)).getLatitude();
            double longitude = ((Geometry) searchResponse.getRemoteFileList().get(0)).getLongitude();
            emitter.onSuccess(new GeoPoint(latitude, longitude));
        }
    }

    @Override
    public void loadLocation() {
        // Single.create wraps the throwing method, so its IOException or TransformerException
        // arrive as errors in handleError.
        Single source = Single.create(this::queryLocation);
        Intrinsics.checkNotNullExpressionValue(source, "create { emitter: Single\u2026)\n            }\n        }");

        CompositeDisposable disposables = subscriptions;
        Single observed = source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // subscribeOn puts the search on IO regardless of its position in the chain, while
        // observeOn delivers the outcome on the main thread.
        Single scheduled = observed.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Function1 location = (Function1) (new l_2() {
            public Object invoke(Object value) {
                this.invoke((GeoPoint) value);
                return Unit.INSTANCE;
            }

            public final void invoke(GeoPoint point) {
                if (point != null) {
                    ((FileDetailsView) FileDetailsViewModel.this.getSelectedItem()).showLocation(point);
                }
            }
        });
        e_2 onSucess = (e_2) (new e_2() {
            public final void accept(Object o) {
                location.invoke(o);
            }
        });

        Function1 handleError = (Function1) (new l_2() {
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(final Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // The message is logged only when present; the error message and list refresh
                // reach the view in every case.
                if (throwable.getMessage() != null) {
                    String message = throwable.getMessage();
                    Intrinsics.checkNotNull(message);
                    Log.e("FileDetailsViewModel", message);
                }
                ((FileDetailsView) FileDetailsViewModel.this.getSelectedItem()).showMessageRes(R.string.common_error);
                ((FileDetailsView) FileDetailsViewModel.this.getSelectedItem()).refreshList();
            }
        });

        e_2 onFailure = (e_2) (new e_2() {
            public final void accept(Object o) {
                handleError.invoke(o);
            }
        });

        disposables.b(scheduled.m(onSucess, onFailure));
    }

    /**
     * Builds the display models. When the data manager has an owner email, an owner entry comes
     * first, pairing that email with the cached ownerId; then one model follows per share, in
     * input order. For example, an owner email and two shares give three entries, while an empty
     * email and no shares give an empty list.
     */
    public List buildShareList(List ocShareList) {
        Intrinsics.checkNotNullParameter(ocShareList, "ocShareList");
        List result = new ArrayList();
        CharSequence email = manager.getOwnerEmail();
        Intrinsics.checkNotNullExpressionValue(email, "dataManager.ownerEmail");
        if (email.length() > 0) {
            result.add(new PersonDetailModel(-1, 0, manager.getOwnerEmail(), true, this.ownerId, app.share.ShareType.NO_SHARED));
        }

        if (!ocShareList.isEmpty()) {
            Iterator iterator = ocShareList.iterator();

            while (iterator.hasNext()) {
                OCShare ocShare = (OCShare) iterator.next();
                result.add(new PersonDetailModel(ocShare));
            }
        }

        return result;
    }


    @Override
    public OCFile getOcFile() {
        // Throws Kotlin's uninitialized-property exception when no file has been set yet.
        OCFile file = this.ocFile;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ocFile");
        }

        return file;
    }

    public final void setOcFile(OCFile file) {
        this.ocFile = file;
    }

    public FileDetailsViewModel(FileDataAccess dataAccess) {
        super(dataAccess);
        this.shares = (List) (new ArrayList());
        this.sharesLiveData = new t_2();
        // The owner fields start as empty strings so the length checks in handleShares never see
        // null.
        this.ownerId = "";
        this.ownerEmail = "";
    }
}
