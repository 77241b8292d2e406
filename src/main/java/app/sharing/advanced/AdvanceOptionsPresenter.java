/*
 * Contract between the advanced options view and its presenter. start binds an OCFile, getShares
 * exposes the public link share, and updateLink applies the password and expiry days with the
 * permissions set earlier, then runs the callback.
 */
package app.sharing.advanced;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.search.model.CachedFile;
import app.ui.mvvm.FileViewModel;

import kotlin.Unit;

public interface AdvanceOptionsPresenter extends FileViewModel<AdvanceOptionsView> {

    boolean initialized = Holder.INSTANCE != null;

    LiveData<CachedFile> getShares();

    boolean isPublicLink();

    long getExpiryDays();

    void validatePermission(String permission);

    void updateLink(String password, int expiryDays, kotlin.jvm.functions.Function0<Unit> callback);

    void setPermissions(long permission);

    void start(OCFile ocFile);

    boolean hasPassword();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}
