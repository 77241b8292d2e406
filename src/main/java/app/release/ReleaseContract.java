/*
 * Declares what the release screen calls on its presenter: observable release info, loading state
 * and delete intent, plus asking approval for and then clearing offline files.
 */
package app.release;

import android.app.PendingIntent;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

import app.ui.mvvm.FileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ReleaseContract extends FileViewModel<app.ui.mvvm.BottomSheetView> {
    LiveData<ReleaseInfo> getReleaseInfo();

    void requestDeleteIntent(Function1<? super PendingIntent, Unit> callSender);

    LiveData<PendingIntent> getDeleteIntentLive();

    void deleteOfflineFiles();

    LiveData<Boolean> getLoadingLive();

    void start();
}
