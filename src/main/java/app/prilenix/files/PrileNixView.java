/*
 * Declares the calls the view model makes back into the screen: closing, opening a subfolder with
 * the current share data, showing the rename dialog and reporting an added share.
 * PrileNixFragment implements them.
 */
package app.prilenix.files;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.BottomSheetView;

import java.util.ArrayList;

public interface PrileNixView extends BottomSheetView {
    void close();
    void openFolder(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath);
    void showRenameDialog(PublicShareFile publicShareFile);
    void onShareAdded(boolean isFolder);
}
