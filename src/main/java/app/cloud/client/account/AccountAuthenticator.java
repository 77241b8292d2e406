/*
 * Answers the system account manager's callbacks for the app's account type. addAccount and
 * updateCredentials return a Bundle holding a sign-in intent that carries the caller's response;
 * getAuthToken does the same when no password is stored. The system starts that activity, and the
 * outcome travels back through the response. Otherwise getAuthToken answers at once from the
 * stored password. Editing properties throws, confirming credentials and the token label give
 * null, and feature queries report false.
 */
package app.cloud.client.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.ui.authentication.AuthenticatorActivity;

/**
 * The app's account type in the system's account manager: adding or re-validating an account
 * opens the web sign-in (AuthenticatorActivity, which reports back through the response); a token
 * is the account's stored password.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returning KEY_INTENT instead of a result tells AccountManager to launch the activity; the
     * response is passed along so the activity can deliver the outcome.
     */
    private Bundle signInIntent(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, AuthenticatorActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return signInIntent(response);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // authTokenType and options are ignored, so every token type gets the same stored
        // password.
        String password = AccountManager.get(context).getPassword(account);
        // With no stored password, sign-in is started instead of returning a token.
        if (password == null) {
            return signInIntent(response);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, password);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return signInIntent(response);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Answers false whatever features are asked for, including an empty list.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
