/*
 * Contract shared by the preview fragments, the pager adapter and MediaPreviewPresenter: media
 * type checks, stream and network access, paging and current-file state, search loading and swipe
 * classification, plus the bottom-sheet file actions it inherits.
 */
package app.presenter.preview;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.ui.mvvm.FileViewModel;

import okhttp3.Call;

public interface MediaPreviewContract extends FileViewModel<PreviewView>, BottomSheetMenuOption.BottomSheetFileActions {

    boolean isAudioFile(OCFile ocFile);

    SwipeDirection getSwipeDirection(float xStart, float yStart, float xEnd, float yEnd);

    void setCurrentPosition(int currentPosition);

    void onUriReceived(Uri uri);

    boolean isVideoFile(OCFile ocFile);

    boolean isAccountAvailable();

    Call.Factory getCallFactory();

    io.reactivex.Single<OCFile> getFileObservable(OCFile ocFile);

    @Override
    String getBaseUri();

    String getUserAgent();

    void fullScreen();

    OCFile getFileAt(int position);

    boolean isDetailsVisible();


    OCFile getCurrentFile();

    void loadSearch(SearchObject searchObject);

    void setOCFile(OCFile ocFile);

    /**
     * As MediaPreviewPresenter implements it, this returns true, and makes the file current, only
     * when the position matches the one given to setCurrentPosition.
     */
    boolean selectItem(int position);

    io.reactivex.Single<Uri> getStreamUri(long remoteId);

}
