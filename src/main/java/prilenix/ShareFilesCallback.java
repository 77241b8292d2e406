/*
 * Turns the file listing of a public link into a view call, choosing between folder content and
 * single-file details. It keeps the share metadata, the presenter whose selected view gets the
 * result, and the link. A null or empty listing shows nothing, but loading is dismissed in every
 * case.
 */
package prilenix;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;
import java.util.List;

import app.base2.MainView;

import kotlin.Unit;

import app.model4.ListHolder;

public final class ShareFilesCallback extends Lambda implements Function1 {
  public final PublicShareInfo info;
  public final BottomSheetPrileNixPresenter presenter;
  public final PublicExternalLink link;

  public ShareFilesCallback(PublicShareInfo publicShareInfo,
      BottomSheetPrileNixPresenter bottomSheetPrileNixPresenter,
      PublicExternalLink publicExternalLink) {
    super(1);
    this.info = publicShareInfo;
    this.presenter = bottomSheetPrileNixPresenter;
    this.link = publicExternalLink;
  }

  @Override
  public Object invoke(Object o) {
    handle((ListHolder) o);
    return Unit.INSTANCE;
  }

  public final void handle(ListHolder listHolder) {
    if (listHolder != null) {
      List items = listHolder.getItems();
      Intrinsics.checkNotNullExpressionValue(items, "publicShareFiles");
      if (!items.isEmpty()) {
        // Two or more items, or one item whose share type is "httpd/unix-directory", open the
        // folder view. Exactly one item of any other type has its share URL set to the share name
        // and opens the details at index 0 with an empty password.
        if (items.size() != 1 || Intrinsics.areEqual(this.info.getType(),
            "httpd/unix-directory")) {
          // The items are copied into a new ArrayList because the view methods take that type.
          MainView selectedItem = this.presenter.getSelectedItem();
          Intrinsics.checkNotNull(selectedItem);
          ((PrileNixView) selectedItem).showFolderContent(this.link, this.info,
              new ArrayList<>(items));
        } else {
          ((PublicShareFile) items.get(0)).setShareUrl(this.info.getName());
          MainView selectedItem2 = this.presenter.getSelectedItem();
          Intrinsics.checkNotNull(selectedItem2);
          ((PrileNixView) selectedItem2).showFileDetails(this.link, this.info,
              new ArrayList<>(items), 0, "");
        }
      }
    }
    // Reached for null, empty and non-empty listings alike.
    MainView selectedItem3 = this.presenter.getSelectedItem();
    Intrinsics.checkNotNull(selectedItem3);
    ((PrileNixView) selectedItem3).dismissLoading();
  }
}
