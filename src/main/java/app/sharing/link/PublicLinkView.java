/*
 * Screen callbacks for opening a public share link: messages for missing, unreachable or forbidden
 * shares, a password prompt, and a choice between one file picked by its index and the whole file
 * list.
 */
package app.sharing.link;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.BottomSheetView;

import java.util.ArrayList;

public interface PublicLinkView extends BottomSheetView {

  void showNotFoundError();

  void showConnectionError();

  void showPermissionError();

  void showPasswordDialog(
      PublicExternalLink publicExternalLink,
      PublicShareInfo shareInfo,
      String password);

  void showSingleFile(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo,
      ArrayList<PublicShareFile> publicShareFiles, int selectedIndex, String password);

  void showFileList(PublicExternalLink publicExternalLink, PublicShareInfo shareInfo,
      ArrayList<PublicShareFile> publicShareFiles);
}
