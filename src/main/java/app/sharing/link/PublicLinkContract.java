/*
 * Entry points for a public share link, either handed to the screen or clicked by the user.
 */
package app.sharing.link;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.FileViewModel;

public interface PublicLinkContract extends FileViewModel<PublicLinkView> {
  void onPublicLinkReceived(PublicExternalLink publicExternalLink);

  void onPublicLinkClicked(PublicExternalLink publicExternalLink);
}
