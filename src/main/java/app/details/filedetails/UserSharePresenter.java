/*
 * Keeps the sharing state of one file for a ShareView. loadOcFile stores the file, watches the
 * file table for rows under its id, and calls loadShareResources to fetch its shares. Both
 * consumers pass their results through the static dispatch helpers into setFile and
 * onShareListLoaded. onShareListLoaded fills shareUsers and the owner fields, and buildShareItems
 * later turns a share list into rows headed by that owner. ocFile must be set before
 * loadShareResources or getParentFolderName run, because both dereference it.
 */
package app.details.filedetails;

import com.brivivel.android.data.db.room.model.OCFile;

import app.share.ShareType;
import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.search.model.CachedFile;
import app.sharing.model.ShareInfo;
import app.ui.mvvm.FileActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public final class UserSharePresenter extends FileActionsPresenter<ShareView> implements UserShareContract {

  /**
   * getShareUsers hands out this same list instance, and each loaded result clears and refills it,
   * so callers see those changes.
   */
  public final List<CachedFile> shareUsers = new ArrayList<>();
  /**
   * Both owner fields start empty and keep their last values across loads. They are overwritten
   * only when the data manager has both an id and an email, or when both are still empty and a
   * load contains shares.
   */
  public String ownerId = "";
  public String ownerEmail = "";
  public OCFile ocFile;

  public UserSharePresenter(AppDataComponent dataManager) {
    super(dataManager);
  }

  /**
   * Static forwarders used by the anonymous consumers below; each one calls the matching instance
   * method.
   */
  public static final void dispatchFileUpdate(UserSharePresenter presenter, OCFile file) {
    presenter.setFile(file);
  }

  public static final void dispatchResourceUpdate(UserSharePresenter presenter, Resource<List<CachedFile>> listResource) {
    presenter.onShareListLoaded(listResource);
  }

  public final void setFile(OCFile ocFile) {
    this.ocFile = ocFile;
  }

  public final void onShareListLoaded(Resource<List<CachedFile>> listResource) {
    // A result with null data changes nothing, but the loading indicator is still hidden at the
    // end.
    List<CachedFile> listResourceData = listResource.data;
    if(listResourceData != null) {
      shareUsers.clear();
      if (dataManager.getOwnerId().length() > 0 && dataManager.getOwnerEmail()
          .length() > 0) {
        ownerEmail = dataManager.getOwnerEmail();
        ownerId = dataManager.getOwnerId();
      }
      if (listResourceData.size() > 0) {
        // Fall back to the owner of the first share when the account owner is unknown
        if (ownerId.length() == 0 && ownerEmail.length() == 0) {
          ownerEmail = listResourceData.get(0).getOwnerEmail();
          ownerId = listResourceData.get(0).getOwnerId();
        }
        // Only USER, FEDERATED, EMAIL and GROUP entries are kept. For example, items with
        // permissions USER, NO_SHARED and GROUP yield two share users.
        for (CachedFile shareItem : listResourceData) {
          if (shareItem.getPermissions() == ShareType.USER ||
              shareItem.getPermissions() == ShareType.FEDERATED ||
              shareItem.getPermissions() == ShareType.EMAIL ||
              shareItem.getPermissions() == ShareType.GROUP) {
            shareUsers.add(shareItem);
          }
        }
      }
      // refreshShareList runs for any non-null result, including an empty list that leaves
      // shareUsers empty.
      getView().refreshShareList();
    }
    getView().hideLoading();
  }

  @Override public void loadOcFile(OCFile ocFile) {
    // ocFile is assigned first because both the query below and loadShareResources read its file
    // id.
    this.ocFile = ocFile;
    compositeDisposable.add(dataManager.getLogger()
        .getDownloadState()
        .observeFilesByParentId(this.ocFile.getFileId())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<List<OCFile>>() {
          @Override public void accept(List<OCFile> ocFileList) {
            // Empty emissions are ignored. Otherwise the first row replaces ocFile before the view
            // is told to show details.
            if (!ocFileList.isEmpty()) {
              dispatchFileUpdate(UserSharePresenter.this, ocFileList.get(0));
              getView().showFileDetails();
            }
          }
        }));

    loadShareResources();
  }

  @Override public String getParentFolderName() {
    Object pathSeparator = OCFile.TAG;
    // Builds a new OCFile from the current file's parent value and returns that object's name.
    return (new OCFile(ocFile.getParentPath())).getFileName();
  }

  @Override public List<ShareInfo> buildShareItems(List<? extends CachedFile> ocShareList) {
    List<ShareInfo> mShareFiles = new ArrayList<>();
    // The owner row always comes first, built from ownerEmail and ownerId, so the result has one
    // more entry than the input. An empty input yields only the owner row.
    mShareFiles.add(new ShareInfo(-1, 0, ownerEmail, true, ownerId, ShareType.NO_SHARED));
    if(!ocShareList.isEmpty()) {
      for (CachedFile shareItem : ocShareList) {
        mShareFiles.add(new ShareInfo(shareItem));
      }
    }
    return mShareFiles;
  }

  @Override public OCFile getFile() {
    return ocFile;
  }

  public final void loadShareResources() {
    // Each result from observeRemote for the current file id reaches onShareListLoaded through
    // dispatchResourceUpdate.
    compositeDisposable.add(dataManager.observeRemote(ocFile.getFileId())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<Resource<List<CachedFile>>>() {
          @Override
          public final void accept(Resource<List<CachedFile>> listResource) {
            dispatchResourceUpdate(UserSharePresenter.this, listResource);
          }
        }));
  }

  @Override public List<CachedFile> getShareUsers() {
    return shareUsers;
  }
}
