/*
 * Interface the public share screen talks to. The fragment seeds it through initShareData, reports
 * page changes with setIndex, and calls openCurrentFile and startUpload from its buttons. The
 * pager adapter passes the same instance to every viewer fragment it creates.
 */
package app.publicshare;

import android.net.Uri;

import app.base2.ViewModelContract;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;

import io.reactivex.Single;

public interface PublicShareViewModel extends ViewModelContract {
    Uri buildPreviewUri(PublicShareFile publicShareFile, int width, int height);

    PublicShareFile getFileAt(int index);

    Uri getDownloadUri();

    String getUserAgent();

    /**
     * Called from readArguments with a parent path already checked non-null; the link, info and
     * list may be null if they were absent from the arguments.
     */
    void initShareData(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> files, String parentPath);

    Single loadFolder(String url);

    void onFileSelected(PublicShareFile publicShareFile);

    void openCurrentFile();

    void setIndex(int index);

    Single resolveDownloadLink(PublicShareFile file);

    void startUpload();
}
