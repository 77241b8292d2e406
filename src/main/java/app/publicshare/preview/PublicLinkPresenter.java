/*
 * Declares what a public-link preview screen asks of its presenter: setting up from the link,
 * share info, file list and parent path, looking up files by index, and building preview, stream
 * and download requests. downloadFile and saveToAccount take no file, so the view reports the
 * visible position through setIndex whenever the page changes.
 */
package app.publicshare.preview;

import android.net.Uri;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.FileViewModel;

import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;

public interface PublicLinkPresenter extends FileViewModel<PreviewExternalView> {
    void initialize(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFileList, String parentPath);

    PublicShareFile getFileAt(int index);

    Call.Factory getCallFactory();

    Uri getPreviewUri(PublicShareFile publicShareFile, int width, int heigh);

    String getUserAgent();

    io.reactivex.Single<String> getFileLink(PublicShareFile file);
    void openFile(PublicShareFile file);
    io.reactivex.Single<InputStream> openFileStream(String fileLink);

    void downloadFile();
    void setIndex(int index);
    Uri getShareUri();
    void saveToAccount();
}
