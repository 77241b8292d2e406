/*
 * openLink saves the link and fetches share metadata with the loading indicator shown, while
 * onExternalLinkChanged does the same without it. The metadata result is stored in shareInfo and
 * either leads to fetchDeepLink for the file listing or to a password prompt. Listing results go
 * to ShareFilesCallback. Both requests are added to compositeDisposable. Each callback casts the
 * selected item to PrileNixView and requires it to be non-null, so a view must be attached while
 * requests are pending.
 */
package prilenix;

import android.net.Uri;

import androidx.lifecycle.t_2;

import exceptions.ForbiddenException;
import exceptions.LinkUnavailableException;
import exceptions.NotFoundException;
import exceptions.UnauthorizedException;

import kotlin.jvm.functions.Function1;

import app.repository.FileDataAccess;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.base2.BaseFilesPresenter;
import app.base2.MainView;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.model4.ShareInfoHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.data.remote.FileTransferApi;

import util.function.e_2;

/**
 * Resolves a public link in two steps, share metadata first and then the file listing. Each
 * outcome is reported to the selected PrileNixView.
 */
public final class BottomSheetPrileNixPresenter extends BaseFilesPresenter implements
    PrileNixPresenter {
  public t_2 stateHolder = new t_2();
  /**
   * Written by openLink and onExternalLinkChanged and read later by ShareInfoCallback, so the
   * latest call decides which link the listing is fetched for.
   */
  public PublicExternalLink externalLink;
  /**
   * Overwritten by each metadata response; a null holder leaves the previous value in place.
   */
  public PublicShareInfo shareInfo;

  public BottomSheetPrileNixPresenter(FileDataAccess dataAccess) {
    super(dataAccess);
  }

  /**
   * Bit 2 of i forces z to false. With i = 2, as onExternalLinkChanged passes, the loading
   * indicator is never shown, while i = 0 keeps the given z.
   */
  public static void fetchShareInfoDefault(BottomSheetPrileNixPresenter
      bottomSheetPrileNixPresenter, PublicExternalLink publicExternalLink, boolean z, int i,
      Object obj) {
    if ((i & 2) != 0) {
      z = false;
    }
    bottomSheetPrileNixPresenter.fetchShareInfo(publicExternalLink, z);
  }

  @Override
  public void openLink(final PublicExternalLink publicExternalLink) {
    Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
    externalLink = publicExternalLink;
    // Passing true makes ShowLoadingCallback show the loading indicator for this request.
    fetchShareInfo(publicExternalLink, true);
  }

  public final void fetchShareInfo(final PublicExternalLink publicExternalLink, final boolean z) {
    CompositeDisposable disposables = this.compositeDisposable;
    FileTransferApi publicHelper = dataManager.getPublicHelper();
    Intrinsics.checkNotNull(publicExternalLink);
    // The link's URI and password are sent with the metadata request, and results are observed on
    // the main thread so the callbacks can touch the view.
    Single request = publicHelper.createMetaRequest(publicExternalLink.getUri(), publicExternalLink.getPassword())
        .o(kk.a_2.c());
    Single observed = request.observeOn(AndroidSchedulers.mainThread());
    // Whether loading is shown depends on z, so the same request path serves both openLink and
    // onExternalLinkChanged.
    Function1 showLoading = new ShowLoadingCallback(z, this);
    Single withLoading = observed.e(value -> showLoading.invoke(value));
    Function1 onShareInfo = new ShareInfoCallback();
    e_2 onSuccess = value -> onShareInfo.invoke(value);
    Function1 onError = new ErrorCallback();
    disposables.b(withLoading.m(onSuccess, value -> onError.invoke(value)));
  }

  /**
   * str is passed as the third argument of getPublicShareFiles; ShareInfoCallback always gives an
   * empty string. A null URI or password stops here through the Kotlin null check before any
   * request is made.
   */
  public final void fetchDeepLink(PublicExternalLink publicExternalLink, String str,
      PublicShareInfo publicShareInfo) {
    CompositeDisposable disposables = this.compositeDisposable;
    Uri uri = publicExternalLink.getUri();
    Intrinsics.checkNotNullExpressionValue(uri, "publicExternalLink!!.deepLink");
    String str2 = "publicExternalLink.password";
    String password = publicExternalLink.getPassword();
    Intrinsics.checkNotNullExpressionValue(password, str2);
    Single request = getPublicLinkObservable(uri, password, str);
    // The callback keeps the metadata and the link so it can pick between the folder view and the
    // file view.
    Function1 onFiles = new ShareFilesCallback(publicShareInfo, this, publicExternalLink);
    e_2 onSuccess = value -> onFiles.invoke(value);
    // A failed listing only dismisses loading; no error message is shown for it.
    Function1 onError = new DeepLinkErrorCallback();
    disposables.b(request.m(onSuccess, value -> onError.invoke(value)));
  }

  public final Single getPublicLinkObservable(Uri uri, String str,
      String str2) {
    FileTransferApi publicHelper = dataManager.getPublicHelper();
    Single request = publicHelper.getPublicShareFiles(uri, str, str2).o(kk.a_2.c());
    Single observed = request.observeOn(AndroidSchedulers.mainThread());
    // Fails through the Kotlin null check if observeOn returned null, so callers always receive a
    // Single.
    Intrinsics.checkNotNullExpressionValue(observed, "dataManager.publicHelper…dSchedulers.mainThread())");
    return observed;
  }

  @Override
  public void onExternalLinkChanged(PublicExternalLink publicExternalLink) {
    externalLink = publicExternalLink;
    fetchShareInfoDefault(this, publicExternalLink, false, 2, null);
  }

  private final class DeepLinkErrorCallback extends Lambda implements Function1 {
    DeepLinkErrorCallback() {
      super(1);
    }

    @Override
    public Object invoke(Object o) {
      handle((Throwable) o);
      return Unit.INSTANCE;
    }

    /**
     * Any failure type is treated the same here: the view's loading is dismissed.
     */
    public final void handle(Throwable th) {
      MainView selectedItem = getSelectedItem();
      Intrinsics.checkNotNull(selectedItem);
      ((PrileNixView) selectedItem).dismissLoading();
    }
  }

  private final class ShareInfoCallback extends Lambda implements Function1 {
    ShareInfoCallback() {
      super(1);
    }

    @Override
    public Object invoke(Object o) {
      handle((ShareInfoHolder) o);
      return Unit.INSTANCE;
    }

    /**
     * A null holder or null info calls no view method at all, so loading shown for this request
     * stays visible.
     */
    public final void handle(ShareInfoHolder shareInfoHolder) {
      if (shareInfoHolder != null) {
        shareInfo = shareInfoHolder.getInfo();
        if (shareInfo != null) {
          PublicShareInfo publicShareInfo = shareInfo;
          Intrinsics.checkNotNull(publicShareInfo);
          // Any file count other than 4 goes on to the listing request. A count of exactly 4 drops
          // the loading indicator and shows the password prompt with an empty pre-filled password.
          if (publicShareInfo.getFileCount() != 4) {
            PublicExternalLink publicExternalLink = externalLink;
            PublicShareInfo publicShareInfo2 = shareInfo;
            Intrinsics.checkNotNull(publicShareInfo2);
            fetchDeepLink(publicExternalLink, "", publicShareInfo2);
            return;
          }
          MainView selectedItem = getSelectedItem();
          Intrinsics.checkNotNull(selectedItem);
          ((PrileNixView) selectedItem).dismissLoading();
          MainView selectedItem2 = getSelectedItem();
          Intrinsics.checkNotNull(selectedItem2);
          PrileNixView prileNixView = (PrileNixView) selectedItem2;
          PublicExternalLink publicExternalLink2 = externalLink;
          Intrinsics.checkNotNull(publicExternalLink2);
          PublicShareInfo publicShareInfo3 = shareInfo;
          Intrinsics.checkNotNull(publicShareInfo3);
          prileNixView.showPasswordPrompt(publicExternalLink2, publicShareInfo3, "");
        }
      }
    }
  }

  private final class ErrorCallback extends Lambda implements Function1 {
    ErrorCallback() {
      super(1);
    }

    @Override
    public Object invoke(Object o) {
      handle((Throwable) o);
      return Unit.INSTANCE;
    }

    /**
     * LinkUnavailableException maps to the not-found message, ForbiddenException to the server
     * message, and NotFoundException or UnauthorizedException to the forbidden message. Other
     * types show no message.
     */
    public final void handle(Throwable th) {
      if (th instanceof LinkUnavailableException) {
        MainView selectedItem = getSelectedItem();
        Intrinsics.checkNotNull(selectedItem);
        ((PrileNixView) selectedItem).showNotFoundError();
      } else if (th instanceof ForbiddenException) {
        MainView selectedItem2 = getSelectedItem();
        Intrinsics.checkNotNull(selectedItem2);
        ((PrileNixView) selectedItem2).showServerError();
      } else if (th instanceof NotFoundException || (th instanceof UnauthorizedException)) {
        MainView selectedItem3 = getSelectedItem();
        Intrinsics.checkNotNull(selectedItem3);
        ((PrileNixView) selectedItem3).showForbiddenError();
      }
      // Runs after every branch, including unmatched exception types, so loading is always
      // dismissed on error.
      MainView selectedItem4 = getSelectedItem();
      Intrinsics.checkNotNull(selectedItem4);
      ((PrileNixView) selectedItem4).dismissLoading();
    }
  }
}
