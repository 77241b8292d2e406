/*
 * Declares the single-account contract: add, remove, read the base URL, password and user id, and
 * refresh which account is current; getBaseUrl, getPassword and addAccount declare
 * AuthAccountException.
 */
package app.account2;

import android.accounts.Account;
import android.content.SharedPreferences;

import app.drive.share.auth.AuthAccountException;

import io.reactivex.Single;

public interface AccountProvider {
    void addAccount(String domain, String userId, String password, String instance) throws AuthAccountException;
    Single<Boolean> removeAccount();
    boolean hasAccount();
    String getBaseUrl() throws AuthAccountException;
    String getPassword() throws AuthAccountException;
    String getUserId();
    SharedPreferences getPreferences();
    Account getAccount();
    void refresh();
}
