/*
 * Entry points for opening a public link and for reacting when the link changes.
 */
package prilenix;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.base2.ViewModelContract;

public interface PrileNixPresenter extends ViewModelContract {

  void openLink(PublicExternalLink publicExternalLink);

  void onExternalLinkChanged(PublicExternalLink publicExternalLink);
}
