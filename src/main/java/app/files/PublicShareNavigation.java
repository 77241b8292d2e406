/*
 * Calls a presenter makes back into the public share screen: rename one file, report an added file
 * or folder, close, and open a file at a position with its parent path.
 */
package app.files;

import app.base2.MainView;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;

public interface PublicShareNavigation extends MainView {
    void showRenameDialog(PublicShareFile publicShareFile);

    void onShareAdded(boolean isFolder);

    void close();

    void openShareDetails(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath);
}
