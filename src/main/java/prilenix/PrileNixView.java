/*
 * Receives the outcomes of resolving a public link: a password prompt, three error messages, a
 * single file's details or a folder's items. The loading calls that the presenter makes on it come
 * from MainView.
 */
package prilenix;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;

import app.base2.MainView;

public interface PrileNixView extends MainView {

  void showPasswordPrompt(PublicExternalLink savedLink, PublicShareInfo shareInfo, String
      preFilledPassword);

  void showNotFoundError();

  void showForbiddenError();

  void showServerError();

  /**
   * index is the position within items of the file to show; ShareFilesCallback passes 0 with an
   * empty password.
   */
  void showFileDetails(PublicExternalLink savedLink, PublicShareInfo shareInfo,
      ArrayList<PublicShareFile> items, int index, String password);

  void showFolderContent(PublicExternalLink savedLink,
      PublicShareInfo shareInfo, ArrayList<PublicShareFile> items);
}
