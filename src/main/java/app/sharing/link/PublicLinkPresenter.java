/*
 * Opens a public share link in two requests. fetchShareInfo asks for the share's info, then either
 * prompts for a password or calls fetchShareFiles, which shows one file or a file list. shareInfo
 * and publicExternalLink keep the last result and the received link, and the success callbacks
 * work on the link they were given. Each failure path hides the loading state.
 */
package app.sharing.link;

import android.net.Uri;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.api.model.publicshare.PublicShareFileList;
import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;
import app.webdav.exception.EmptyErrorException;
import app.webdav.exception.EmptyMessageException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.NotFoundException;

import java.util.ArrayList;
import java.util.List;

public final class PublicLinkPresenter extends FileActionsPresenter<PublicLinkView> implements
    PublicLinkContract {

  public PublicShareInfo shareInfo;
  public PublicExternalLink publicExternalLink;

  public PublicLinkPresenter(AppDataComponent dataComponent) {
    super(dataComponent);
    new androidx.lifecycle.MutableLiveData<>();
  }

  @SuppressWarnings("checkresult")
  @Override
  public void onPublicLinkReceived(PublicExternalLink link) {
    // Clicked links never replace this field.
    publicExternalLink = link;
    fetchShareInfo(link, false);
  }

  @SuppressWarnings("checkresult")
  @Override
  public void onPublicLinkClicked(PublicExternalLink link) {
    fetchShareInfo(link, true);
  }

  public final void fetchShareInfo(PublicExternalLink link, boolean showLoading) {
    compositeDisposable.add(
        dataManager.getSyncer().getPublicShare(link.getUri(),
            link.getPassword())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
              // Only clicks show the loading state. A received link loads without it, though the
              // later callbacks still hide loading.
              if (showLoading) getView().showLoading();
            })
            .subscribe(holder -> {
              if (holder != null) {
                shareInfo = holder.getInfo();
                // The password passed on is always the empty string; the link's own password
                // travels separately through getPassword.
                String password = "";
                if (shareInfo != null) {
                  // the callbacks work on the link just requested
                  if (shareInfo.getViewCount() != 4) {
                    fetchShareFiles(link, password, shareInfo);
                  } else {
                    getView().hideLoading();
                    getView().showPasswordDialog(link, shareInfo, password);
                  }
                }
              }
            }, error -> {
              // Errors of any other type show no message and only hide loading.
              if (error instanceof EmptyMessageException) {
                getView().showNotFoundError();
              } else if (error instanceof ForbiddenException) {
                getView().showPermissionError();
              } else if (error instanceof NotFoundException
                  || error instanceof EmptyErrorException) {
                getView().showConnectionError();
              }
              getView().hideLoading();
            })
    );
  }

  public final void fetchShareFiles(PublicExternalLink publicExternalLink, String password,
      PublicShareInfo shareInfo) {
    compositeDisposable.add(
        requestPublicFiles(publicExternalLink.getUri(), publicExternalLink.getPassword(), password)
            .subscribe(fileList -> {
              if (fileList != null) {
                List<PublicShareFile> publicShareFiles = fileList.getFiles();
                if (!publicShareFiles.isEmpty()) {
                  // A single entry is shown as one file at index 0, after its owner is set to the
                  // share's title, unless shareInfo's owner is "httpd/unix-directory". Any other
                  // size gets the list view. An empty list shows nothing but still hides loading.
                  if (publicShareFiles.size() == 1
                      && !"httpd/unix-directory".equals(shareInfo.getOwner())) {
                    PublicShareFile shareFile = publicShareFiles.get(0);
                    shareFile.setOwner(shareInfo.getTitle());
                    // The view gets a new ArrayList copy, because its methods take ArrayList while
                    // getFiles returns a List.
                    getView().showSingleFile(publicExternalLink, shareInfo,
                        new ArrayList<>(publicShareFiles), 0, "");
                  } else {
                    getView().showFileList(publicExternalLink, shareInfo,
                        new ArrayList<>(publicShareFiles));
                  }
                }
              }
              getView().hideLoading();
            }, error -> {
              if (error instanceof EmptyMessageException) {
                getView().showNotFoundError();
              } else if (error instanceof ForbiddenException) {
                getView().showPermissionError();
              } else if (error instanceof NotFoundException
                  || error instanceof EmptyErrorException) {
                getView().showConnectionError();
              }
              getView().hideLoading();
            })
    );
  }

  public final io.reactivex.Single<PublicShareFileList> requestPublicFiles(Uri deepLink, String password,
      String file) {
    // Returns the chain with the same .o and .k calls used in fetchShareInfo, so fetchShareFiles
    // subscribes without adding its own.
    return dataManager.getSyncer().getFileList(deepLink, password, file).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
