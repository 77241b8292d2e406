package prilenix;

import bl.l_2;

import cl.p_2;
import cl.q_2;

import app.base2.MainView;

import ok.a0_2;

import rj.c_2;

/**
 * Shows the loading indicator on the selected view when a fetch starts, but only if the fetch
 * asked for it.
 */
public final class ShowLoadingCallback extends q_2 implements l_2 {
  public final boolean $showLoading;
  public final BottomSheetPrileNixPresenter presenter;

  public ShowLoadingCallback(boolean z, BottomSheetPrileNixPresenter bottomSheetPrileNixPresenter) {
    super(1);
    this.$showLoading = z;
    this.presenter = bottomSheetPrileNixPresenter;
  }

  @Override
  public Object invoke(Object o) {
    handle((c_2) o);
    return a0_2.a;
  }

  public final void handle(c_2 disposable) {
    if (this.$showLoading) {
      MainView selectedItem = this.presenter.getSelectedItem();
      p_2.c(selectedItem);
      ((PrileNixView) selectedItem).showLoading();
    }
  }
}
