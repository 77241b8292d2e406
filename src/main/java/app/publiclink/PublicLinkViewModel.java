/*
 * Contract for the state holder of the public-link screen. It exposes loading, created-link,
 * permission and error streams as LiveData, plain getters for link name, expiration and password
 * state, and commands to set the file, create a link, change link options, permission or
 * expiration, and refresh shares.
 */
package app.publiclink;

import androidx.lifecycle.LiveData;

import analytics.BundleParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;

public interface PublicLinkViewModel extends ViewModelContract {
    LiveData getLoadingState();
    LiveData getLinkCreated();
    LiveData getPermissions();
    LiveData getErrorMessage();

    String getLinkName();

    long getExpirationTimestamp();

    boolean isPasswordEnabled();
    void setFile(OCFile ocFile);
    void refreshShares();
    /**
     * The Function0 callback returns Unit, so it passes no result back to the caller.
     */
    void createPublicLink(String file, int permission, boolean enable, Function0<Unit> callback);
    void setLinkOptions(boolean removePassword, boolean removeExpiration);
    void updateLinkPermission(String token, int optFlag);
    void setExpirationDate(long timestamp);
    void setCallback(BundleParams p);
}
