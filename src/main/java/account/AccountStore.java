/*
 * Contract for one current Android account: creating it, reading its base URL, password and user
 * id, removing it asynchronously, re-resolving which account is current, and handing out two
 * preference stores.
 */
package account;

import android.accounts.Account;
import android.content.SharedPreferences;

import account2.AccountFailureException;

import io.reactivex.Single;

public interface AccountStore {

    void refreshAccount();

    String getBaseUrl() throws AccountFailureException;

    SharedPreferences getPreferences();

    SharedPreferences getDefaultPreferences();

    /**
     * The removal starts only when the returned Single is subscribed.
     */
    Single removeAccountAsync();

    void createAccount(String name, String userId, String token, String baseUrl) throws AccountFailureException;

    String getPassword() throws AccountFailureException;

    boolean hasAccount();

    String getUserName();

    String getUserId();

    Account getAccount();

}
