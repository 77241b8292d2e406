/*
 * Drives a screen for sharing one file with people and groups. It loads the file's existing shares
 * and the sharee suggestions, keeps a list of chips the user is about to add, creates shares for
 * them, and updates or removes a single share, pushing each result to the view. start or
 * clearSelection must run with a file first, because every request uses ocFile's remote id.
 * Created and updated shares are written to the local share table before the view hears of them.
 * The person list always begins with an owner entry, so a single remaining entry means nobody else
 * has access.
 */
package app.sharing;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.api.model.share.ShareError;
import app.api.model.share.ShareInfo;
import app.api.model.share.ShareItemResult;
import app.api.model.share.ShareResponse;
import app.share.ShareType;
import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.data.resource.Status;
import app.search.model.CachedFile;
import app.model.ChannelInfo;
import app.ui.mvvm.FileActionsPresenter;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SharePresenter extends FileActionsPresenter<AddPeopleView> implements AddPeopleFragmentContract {

    private static final String TAG = SharePresenter.class.getSimpleName();
    /**
     * Written by setFolderId and returned by getFolderId. It is sent as the expiration with every
     * share creation and every update.
     */
    private long expirationDate;
    /**
     * Holds the user, federated, email and group shares of the current file, refilled by
     * updateShares. It is read by the duplicate check in showTitle and by findCurrentShare.
     */
    private final List<CachedFile> shares = new ArrayList<>();
    private OCFile ocFile;
    /**
     * Holds the selected permission values, which getTotalPermissions sums when shares are
     * created. It is reset to empty after a successful creation.
     */
    private List<Integer> permissions = new ArrayList<>();
    /**
     * Holds the sharees waiting to be added. addUser keeps their labels unique.
     */
    private final ArrayList<ShareeItem> chips = new ArrayList<>();
    /**
     * Written by setFileId. findCurrentShare compares share ids against it to pick the share
     * that requestConfirmation updates.
     */
    private long remoteId;
    private final List<ChannelInfo> suggestions = new ArrayList<>();
    private final MutableLiveData<List<app.sharing.model.ShareInfo>> personsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ChannelInfo>> suggestionsLiveData = new MutableLiveData<>();
    private String temporalEmail = "";
    /**
     * Stays empty until updateShares resolves the owner, so until then the owner entry carries
     * empty text.
     */
    private String ownerId = "";
    private String ownerEmail = "";

    public SharePresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public long getFileId() {
        return remoteId;
    }

    @Override
    public CachedFile getUserAdapter() {
        CachedFile cachedFile = findCurrentShare();
        // Throws when no loaded share has an id equal to remoteId, for example when it runs before
        // the share list has been filled.
        Objects.requireNonNull(cachedFile);
        return cachedFile;
    }

    @Override
    public List<Integer> getSelectedIndices() {
        return permissions;
    }

    @Override
    public MutableLiveData<List<ChannelInfo>> observeSharees() {
        return suggestionsLiveData;
    }

    @Override
    public String getQuery() {
        return temporalEmail;
    }

    @Override
    public void openFile(OCFile ocFile) {
        this.ocFile = ocFile;
    }

    @Override
    public void start(OCFile ocFile) {
        this.ocFile = ocFile;
        // The share list and the suggestions load independently, so their handlers may run in
        // either order.
        compositeDisposable.add(dataManager.observeRemote(this.ocFile.getFileId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleShareListResource));
        loadShareInfo();
    }

    @Override
    public void setSelectedIndices(List<Integer> permissionsSelected) {
        permissions = permissionsSelected;
    }

    @Override
    public List<ChannelInfo> getUsers() {
        return suggestions;
    }

    @Override
    public MutableLiveData<List<app.sharing.model.ShareInfo>> observeItems() {
        return personsLiveData;
    }

    @Override
    public void updateItem(app.sharing.model.ShareInfo personDetailModel, int adapterPosition) {
        // The remote removal runs first. The local row is deleted only after that call succeeds,
        // inside the mapping step.
        compositeDisposable.add(dataManager.getRemoteDataSource().isAvailable(personDetailModel.getShareId())
                .map(removed -> {
                    dataManager.getLogger().getSyncState().deleteOfflineOperationById(personDetailModel.getShareId());
                    return Unit.INSTANCE;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(unit -> {
                    // Copies the current list so that a new list is published. Removal matches the
                    // entry through PersonDetailModel equality.
                    final List<app.sharing.model.ShareInfo> personDetailModels = new ArrayList<>(personsLiveData.getValue());
                    personDetailModels.remove(personDetailModel);
                    personsLiveData.postValue(personDetailModels);
                    // Only the owner entry is left
                    if (personDetailModels.size() == 1) {
                        getView().onBackPressed();
                    }
                }, throwable -> {
                    Log.e(TAG, "RemoveShare", throwable);
                    getView().onError(R.string.unshare_link_file_error);
                }));
    }

    @Override
    public void showSearchQuery(String chipLabelToRemove) {
        // Removes every chip with that label, not only the first. A label that no chip has leaves
        // the list unchanged.
        if (!chips.isEmpty()) {
            final List<ShareeItem> chipsToDelete = new ArrayList<>();
            for (ShareeItem chipModel : chips) {
                if (Objects.equals(chipModel.getName(), chipLabelToRemove)) {
                    chipsToDelete.add(chipModel);
                }
            }
            chips.removeAll(chipsToDelete);
        }
    }

    @Override
    public void addUser(ShareeItem chipModel) {
        if (!chips.isEmpty()) {
            boolean repeated = false;
            // Duplicates are decided by label alone, so a second chip labelled "a@x" is ignored
            // even when its type differs.
            for (ShareeItem chipModelToCompare : chips) {
                if (Objects.equals(chipModelToCompare.getName(), chipModel.getName())) {
                    repeated = true;
                }
            }
            if (!repeated) {
                chips.add(chipModel);
            }
        } else {
            chips.add(chipModel);
        }
    }

    /**
     * Stores the argument as expirationDate, which getFolderId returns.
     */
    @Override
    public void setFolderId(long expiration) {
        this.expirationDate = expiration;
    }

    @Override
    public void setFileId(long fileId) {
        remoteId = fileId;
    }

    @Override
    public OCFile getCurrentFile() {
        return Objects.requireNonNull(ocFile);
    }

    @Override
    public ArrayList<ShareeItem> getUserList() {
        return chips;
    }

    @Override
    public void setSearchText(String temporalEmail) {
        this.temporalEmail = temporalEmail;
    }

    @Override
    public long getFolderId() {
        return expirationDate;
    }

    @Override
    public void clearSelection() {
        // Does the same reload as start but reuses the file already set. It throws if neither
        // start nor openFile has run, because ocFile is then null.
        compositeDisposable.add(dataManager.observeRemote(ocFile.getFileId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleShareListResource));
        loadShareInfo();
    }

    @Override
    public void showTitle(String comments) {
        if (chips.isEmpty()) {
            // Nothing is sent while no chip is pending.
            getView().onError(R.string.there_is_nothing_to_add);
        } else {
            getView().showLoading();
            // For example, chips a@x, team (GROUP) and b@y give ("a@x,b@y", "team").
            final Pair<String, String> emailsAndGroupsSeparatedByCommas = joinEmailsAndGroups(chips);

            if (!emailsAndGroupsSeparatedByCommas.first.isEmpty() && !emailsAndGroupsSeparatedByCommas.second.isEmpty()) {
                // Emails and groups are shared in two requests whose results are combined into one response
                compositeDisposable.add(
                        createShareRequest(emailsAndGroupsSeparatedByCommas.first, ShareType.EMAIL.getValue(), comments)
                                .zipWith(createShareRequest(emailsAndGroupsSeparatedByCommas.second, ShareType.GROUP.getValue(), comments),
                                        (emailShareResponse, groupShareResponse) -> {
                                            // The composed response starts empty and takes the
                                            // meta of each successful part in turn, so when both
                                            // succeed the group meta is the one kept. Fail
                                            // entities from both parts are collected even when a
                                            // part's meta reports failure.
                                            final ShareResponse composedShareResponse = new ShareResponse();
                                            final List<CachedFile> createdShares = new ArrayList<>();
                                            if (emailShareResponse != null && emailShareResponse.getMeta() != null && emailShareResponse.getMeta().isSuccess()) {
                                                mergeResponses(emailShareResponse, composedShareResponse);
                                                createdShares.addAll(toShareList(emailShareResponse));
                                            }
                                            if (groupShareResponse != null && groupShareResponse.getMeta() != null && groupShareResponse.getMeta().isSuccess()) {
                                                mergeResponses(groupShareResponse, composedShareResponse);
                                                createdShares.addAll(toShareList(groupShareResponse));
                                            }
                                            // Runs even when both parts failed, and then inserts
                                            // an empty list.
                                            dataManager.getLogger().getSyncState().insertOfflineOperations(createdShares);
                                            if (emailShareResponse != null && !emailShareResponse.getFailEntity().isEmpty()) {
                                                composedShareResponse.getFailEntity().addAll(emailShareResponse.getFailEntity());
                                            }
                                            if (groupShareResponse != null && !groupShareResponse.getFailEntity().isEmpty()) {
                                                composedShareResponse.getFailEntity().addAll(groupShareResponse.getFailEntity());
                                            }
                                            return composedShareResponse;
                                        })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::handleShareResponse, this::handleError));
                // Returns here so the single-type branches below do not send the same sharees a
                // second time.
                return;
            }
            if (!emailsAndGroupsSeparatedByCommas.first.isEmpty()) {
                for (int i = 0; i < shares.size(); i++) {
                    // The whole joined string is compared, so only a single email can match. "a@x"
                    // blocks when a@x is already shared, but "a@x,b@y" is still sent.
                    if (shares.get(i).getShareWith().equals(emailsAndGroupsSeparatedByCommas.first)) {
                        getView().hideLoading();
                        Toast.makeText(getContext(), R.string.added_already, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                compositeDisposable.add(shareWithEntity(emailsAndGroupsSeparatedByCommas.first, ShareType.EMAIL.getValue(), comments));
            } else if (!emailsAndGroupsSeparatedByCommas.second.isEmpty()) {
                // Group shares skip the already-added check.
                compositeDisposable.add(shareWithEntity(emailsAndGroupsSeparatedByCommas.second, ShareType.GROUP.getValue(), comments));
            }
        }
    }

    private Pair<String, String> joinEmailsAndGroups(List<? extends ShareeItem> shareeItems) {
        final Pair<List<String>, List<String>> pairEmailsAndGroups = splitEmailsAndGroups(shareeItems);
        String emails = "";
        if (!pairEmailsAndGroups.first.isEmpty()) {
            emails = TextUtils.join(",", pairEmailsAndGroups.first);
        }
        String groups = "";
        if (!pairEmailsAndGroups.second.isEmpty()) {
            groups = TextUtils.join(",", pairEmailsAndGroups.second);
        }
        return new Pair<>(emails, groups);
    }

    private Pair<List<String>, List<String>> splitEmailsAndGroups(List<? extends ShareeItem> users) {
        final List<String> emails = new ArrayList<>();
        final List<String> groups = new ArrayList<>();
        for (ShareeItem user : users) {
            // Anything not typed GROUP, including user and federated chips, goes to the email
            // list.
            if (user.getShareType() == ShareType.GROUP) {
                groups.add(user.getName());
            } else {
                emails.add(user.getName());
            }
        }

        return new Pair<>(emails, groups);
    }

    @Override
    public void requestConfirmation(int type, String password, Function0<Unit> callback) {
        // An empty password passes. One of 1 to 7 characters stops here with only the progress
        // hidden, and no request is sent and no callback runs.
        if (password.length() > 0 && password.length() < 8) {
            getView().hideProgress();
            return;
        }
        // Updates the share that findCurrentShare returns, and throws if no loaded share id equals
        // remoteId.
        compositeDisposable.add(dataManager.getRemoteDataSource().updateShare(getUserAdapter().getId(), expirationDate, type, password, ocFile.getFileId())
                .map(response -> {
                    // The returned share is stored locally before ActionConsumer runs the
                    // callback.
                    final CachedFile share = new CachedFile(response);
                    dataManager.getLogger().getSyncState().insertOfflineOperation(share);
                    return share;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(new ActionConsumer<>(callback), throwable -> {
                    Log.e(TAG, "Update Share", throwable);
                    getView().onError(R.string.share_link_file_error);
                }));
    }

    private io.reactivex.Single<ShareResponse> createShareRequest(String searchText, int shareTypeOption, String comments) {
        // Every sharee in the comma-joined string gets the same summed permissions, expiration and
        // comments.
        return dataManager.getRemoteDataSource().getPage(ocFile.getFileId(), searchText, shareTypeOption, getTotalPermissions(), expirationDate, comments);
    }

    private void loadShareInfo() {
        compositeDisposable.add(dataManager.getRemoteDataSource().getStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleSuggestionsResponse, throwable -> Log.e(TAG, "LoadSharees", throwable)));
    }

    private ShareResponse mergeResponses(ShareResponse originalResponse, ShareResponse target) {
        // Replaces the target's meta and appends the source data. target.getData() must return a
        // modifiable, non-null list.
        target.setMeta(originalResponse.getMeta());
        List<ShareInfo> shareInfos = target.getData();
        shareInfos.addAll(originalResponse.getData());
        return target;
    }

    private int getTotalPermissions() {
        int result = 0;
        for (Integer permission : getSelectedIndices()) {
            // For example, selected values [1, 2, 4] give 7.
            result = result + permission;
        }
        // Falls back to 1 when no permission is selected
        return result == 0 ? 1 : result;
    }

    private CachedFile findCurrentShare() {
        for (CachedFile cachedFile : shares) {
            // Share ids are compared with remoteId, not with the file's own remote id.
            if (cachedFile.getId() == remoteId) {
                return cachedFile;
            }
        }
        return null;
    }

    private io.reactivex.disposables.Disposable shareWithEntity(String stringWithEntities, int shareTypeOption, String comments) {
        return createShareRequest(stringWithEntities, shareTypeOption, comments)
                .flatMap(this::createShareSingle)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleShareResponse, this::handleError);
    }

    private io.reactivex.Single<ShareResponse> createShareSingle(ShareResponse response) {
        return io.reactivex.Single.create(emitter -> {
            // Only successful responses are stored. Failed ones are still emitted, so their fail
            // entities reach handleShareResponse. A null response makes requireNonNull throw.
            if (response != null && response.getMeta() != null && response.getMeta().isSuccess()) {
                final List<CachedFile> createdShares = toShareList(response);
                dataManager.getLogger().getSyncState().insertOfflineOperations(createdShares);
            }
            emitter.onSuccess(Objects.requireNonNull(response));
        });
    }

    public void showAddedMessage(int size) {
        String message;
        // The count fills the format argument in either text, and size 1 selects the singular
        // wording. The message is shown through onError.
        if (size == 1) {
            message = String.format(getView().getStringFromResourceId(R.string.added_one_single_person), size);
        } else {
            message = String.format(getView().getStringFromResourceId(R.string.added_persons), size);
        }
        getView().onError(message);
    }

    public List<app.sharing.model.ShareInfo> toPersonDetailModels(final List<? extends CachedFile> ocShareList) {
        final List<app.sharing.model.ShareInfo> infoList = new ArrayList<>();
        // The first entry stands for the owner of the file
        infoList.add(new app.sharing.model.ShareInfo(-1, 0, ownerEmail, true, ownerId, ShareType.NO_SHARED));
        if (!ocShareList.isEmpty()) {
            for (CachedFile cachedFile : ocShareList) {
                final app.sharing.model.ShareInfo personDetailModel = new app.sharing.model.ShareInfo(cachedFile);
                infoList.add(personDetailModel);
            }
        }
        return infoList;
    }

    private List<CachedFile> toShareList(ShareResponse response) {
        final List<CachedFile> shareList = new ArrayList<>();
        final List<ShareInfo> data = response.getData();
        // Null or empty data yields an empty list.
        if (data != null && !data.isEmpty()) {
            for (ShareInfo item : data) {
                final CachedFile shareObject = new CachedFile(item);
                shareList.add(shareObject);
            }
        }
        return shareList;
    }

    private void handleShareResponse(ShareResponse response) {
        if (response != null && response.getMeta() != null) {
            if (response.getMeta().isSuccess()) {
                // Clears the selected permissions, so the next creation falls back to a total of
                // 1.
                setSelectedIndices(new ArrayList<>());
                showAddedMessage(response.getData().size());
                logFirebaseEvent(dataManager.getAuthenticator().createEvent("Compartir Correo"));
            }
            // Runs on success and on a reported failure alike.
            getView().showEmptyState();
            // One fail entity shows its own message, while two or more show the generic error
            // text. Either way, all their email errors go to showUserNames.
            if (!response.getFailEntity().isEmpty()) {
                showFailures(response.getFailEntity());
                getView().showUserNames(collectEmailErrors(response.getFailEntity()));
            }
        } else {
            getView().showWarning(getView().getStringFromResourceId(R.string.share_link_file_error));
        }
        getView().hideLoading();
    }

    private void handleShareListResource(Resource<List<CachedFile>> listResource) {
        // Any status other than loading hides the indicator. The data is applied whatever the
        // status.
        if (listResource.status == Status.LOADING) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }

        updateShares(listResource.data);
    }

    private void updateShares(List<? extends CachedFile> listResourceData) {
        // Null data leaves the current share list and the published person entries untouched.
        if (listResourceData != null) {
            shares.clear();

            // Owner details from dataManager win when both are present. Otherwise the first
            // share's owner is used, but only while both fields are still empty.
            if (!dataManager.getOwnerId().isEmpty() && !dataManager.getOwnerEmail().isEmpty()) {
                ownerEmail = dataManager.getOwnerEmail();
                ownerId = dataManager.getOwnerId();
            }
            if (!listResourceData.isEmpty()) {
                if (ownerId.isEmpty() && ownerEmail.isEmpty()) {
                    ownerEmail = listResourceData.get(0).getOwnerEmail();
                    ownerId = listResourceData.get(0).getOwnerId();
                }
                for (CachedFile cachedFile : listResourceData) {
                    // Shares of any other type are left out of the list and out of the person
                    // entries.
                    if (cachedFile.getShareType() == ShareType.USER || cachedFile.getShareType() == ShareType.FEDERATED
                            || cachedFile.getShareType() == ShareType.EMAIL || cachedFile.getShareType() == ShareType.GROUP) {
                        shares.add(cachedFile);
                    }
                }
            }
            personsLiveData.postValue(toPersonDetailModels(shares));
        }
    }

    private void handleSuggestionsResponse(ShareItemResult response) {
        // After a failed or dataless response, the old suggestions stay and are published again.
        if (response != null && response.getData() != null && response.getMeta().isSuccess()) {
            // getUsers returns this same suggestions list, so the list is cleared in place.
            getUsers().clear();
            if (response.getData() != null) {
                suggestions.addAll(response.getData());
            }
        }
        suggestionsLiveData.postValue(suggestions);
    }

    private void handleError(Throwable throwable) {
        // An error with no localized message only hides the loading indicator.
        if (throwable.getLocalizedMessage() != null) {
            getView().onError(R.string.verify_connection);
        }
        getView().hideLoading();
    }

    private List<String> collectEmailErrors(List<? extends ShareError> failEntities) {
        final List<String> emailErrors = new ArrayList<>();
        for (ShareError failEntity : failEntities) {
            emailErrors.addAll(failEntity.getEmailErrorList());
        }

        return emailErrors;
    }

    private void showFailures(List<? extends ShareError> failEntities) {
        // Only handleShareResponse calls this, and only with a non-empty list, so get(0) has an
        // element.
        if (failEntities.size() > 1) {
            getView().showWarning(getView().getStringFromResourceId(R.string.share_link_file_error));
        } else {
            getView().showWarning(failEntities.get(0).getMessage());
        }
    }
}
