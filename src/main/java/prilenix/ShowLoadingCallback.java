/*
 * Shows the loading indicator on the presenter's selected view only when its flag is set; the
 * Disposable argument is not used. fetchShareInfo supplies the flag: true from openLink and false
 * from onExternalLinkChanged.
 */
package prilenix;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.base2.MainView;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

public final class ShowLoadingCallback extends Lambda implements Function1 {
  public final boolean $showLoading;
  public final BottomSheetPrileNixPresenter presenter;

  public ShowLoadingCallback(boolean z, BottomSheetPrileNixPresenter bottomSheetPrileNixPresenter) {
    super(1);
    this.$showLoading = z;
    this.presenter = bottomSheetPrileNixPresenter;
  }

  @Override
  public Object invoke(Object o) {
    handle((Disposable) o);
    return Unit.INSTANCE;
  }

  public final void handle(Disposable disposable) {
    if (this.$showLoading) {
      // The selected view must be attached and be a PrileNixView; a null view fails the Kotlin
      // null check.
      MainView selectedItem = this.presenter.getSelectedItem();
      Intrinsics.checkNotNull(selectedItem);
      ((PrileNixView) selectedItem).showLoading();
    }
  }
}
