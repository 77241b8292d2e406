package app.publicshare;

import android.net.Uri;

import app.base2.ViewModelContract;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;

import io.reactivex.Single;

/**
 * View model contract for browsing the files of a public share link.
 */
public interface PublicShareViewModel extends ViewModelContract {
    Uri buildPreviewUri(PublicShareFile publicShareFile, int i, int i2);

    PublicShareFile getFileAt(int i);

    Uri getDownloadUri();

    String getUserAgent();

    /**
     * Called from PublicShareFragment.readArguments with the values read from its arguments
     * bundle.
     */
    void initShareData(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> arrayList, String str);

    Single loadFolder(String str);

    void onFileSelected(PublicShareFile publicShareFile);

    void openCurrentFile();

    /**
     * Receives the pager position each time a page is selected.
     */
    void setIndex(int i);

    Single resolveDownloadLink(PublicShareFile file);

    void startUpload();
}
