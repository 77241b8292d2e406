/*
 * Presenter that loads the shares of one file and publishes them to the UI as PersonDetailModel
 * rows, with the owner row first. loadShares subscribes to the repository stream for the file's
 * local id on an IO thread and handles each emission on the main thread. Each emission rebuilds
 * filteredShares and pushes a new list to shareLiveData. removeShare deletes a share on the
 * server, then from the local share table, and on success drops the matching row from the current
 * LiveData value. ownerId and ownerEmail are kept between emissions, so values filled once are
 * reused.
 */
package app.persons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.repository.FileDataAccess;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.share.ShareType;

public final class PersonsDetailPresenter extends BaseFilesPresenter implements PersonsDetailView {
    /**
     * Holds the rows built by buildShareItems. removeShare copies its current value, so a load
     * must have set it first.
     */
    public final MutableLiveData shareLiveData = new MutableLiveData();
    public String ownerId = "";
    public String ownerEmail = "";
    /**
     * Buffer reused and cleared on each non-null emission; it keeps only user, federated, email
     * and group shares.
     */
    public final List<OCShare> filteredShares = new ArrayList<>();
    public OCFile ocFile;

    public PersonsDetailPresenter(FileDataAccess dataManager) {
        super(dataManager);
    }

    @Override
    public void loadShares(OCFile ocFile) {
        this.ocFile = ocFile;

        // Results are observed on the main thread, which updateShares needs because it calls
        // LiveData.setValue.
        subscriptions.add(
                manager.observeFileId(ocFile.getLocalId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(listResource -> handleResource((Resource) listResource))
        );
    }

    @Override
    public void removeShare(PersonDetailModel personDetailModel, int index) {
        subscriptions.add(
                manager.getFileSyncHelper().deleteShare(personDetailModel.getShareId())
                        .map(it -> {
                            // Runs only after the remote delete emits, so a failed server call
                            // leaves the local row in place.
                            manager.getDownloadManager().getShareDao().deleteById(personDetailModel.getShareId());
                            return Unit.INSTANCE;
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> EmptyConsumer.INSTANCE.invoke((io.reactivex.disposables.Disposable) disposable))
                        .doFinally(() -> {
                        })
                        .subscribe(
                                remote -> {
                                    // Copies the current list so that a new list object is set.
                                    // remove matches through PersonDetailModel.equals, by name and
                                    // email, not by index.
                                    ArrayList<PersonDetailModel> update = new ArrayList<>((Collection<PersonDetailModel>) shareLiveData.getValue());
                                    update.remove(personDetailModel);
                                    shareLiveData.setValue(update);
                                },
                                error -> ShareErrorLogger.INSTANCE.invoke((Throwable) error)
                        )
        );
    }

    private final void handleResource(Resource listResourceData) {
        var listData = (List<OCShare>) listResourceData.data;
        updateShares(listData);
    }

    private final void updateShares(List<OCShare> listResourceData) {
        // A null data payload is ignored and the previous list stays shown.
        if (listResourceData != null) {
            filteredShares.clear();
            String currentOwner = manager.getBaseFolderPath();
            // The repository's base folder path and server URL become the owner id and email only
            // when both are non-empty.
            boolean hasOwner = currentOwner.length() != 0 && manager.getServerUrl().length() != 0;

            if (hasOwner) {
                String email = manager.getServerUrl();
                ownerEmail = email;
                ownerId = manager.getBaseFolderPath();
            }

            if (!listResourceData.isEmpty()) {
                // Falls back to the first share's owner only if neither owner field is set yet.
                // For example, once an emission has filled ownerEmail, later emissions keep it.
                boolean needsOwnerFallback = ownerId.length() == 0 && ownerEmail.length() == 0;
                if (needsOwnerFallback) {
                    ownerEmail = listResourceData.get(0).getOwnerEmail();
                    ownerId = listResourceData.get(0).getOwnerId();
                }

                for (OCShare share : listResourceData) {
                    if (share.getShareType() == ShareType.USER || share.getShareType() == ShareType.FEDERATED || share.getShareType() == ShareType.EMAIL
                            || share.getShareType() == ShareType.GROUP) {
                        filteredShares.add(share);
                    }
                }
            }

            // Runs even when no shares pass the filter, so the UI still receives the owner row on
            // its own.
            shareLiveData.setValue(buildShareItems(filteredShares));
        }
    }

    public List<PersonDetailModel> buildShareItems(List<OCShare> ocShareList) {
        Intrinsics.checkNotNullParameter(ocShareList, "ocShareList");
        ArrayList list = new ArrayList();
        // Owner row with share id -1, permission 0, editable and type NO_SHARED. For example, two
        // shares give three rows, with the owner at index 0.
        list.add(new PersonDetailModel(-1, 0, ownerEmail, true, ownerId, ShareType.NO_SHARED));
        if (!ocShareList.isEmpty()) {
            Iterator<OCShare> it = ocShareList.iterator();
            while (it.hasNext()) {
                list.add(new PersonDetailModel( it.next()));
            }
        }

        return list;
    }

    @Override
    public LiveData<List<PersonDetailModel>> getShareData() {
        return this.shareLiveData;
    }
}
