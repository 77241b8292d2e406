/*
 * Implements the account contract with Android's AccountManager and keeps one cached Account,
 * chosen by the name saved in PrefsStore. The constructor first runs a one-time migration of a
 * legacy selected-account preference, then calls refreshAccount, which re-resolves the cached
 * account through findCurrentAccount; createAccount and a successful removal also refresh it. The
 * base URL, password and user id getters read the cached account's AccountManager data, so they
 * reflect the last refresh rather than changes made elsewhere.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.selbelor.android.R;

import app.account.AccountUtils;

import account2.AccountFailureException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import preferences.PreferencesHelper;

import app.prefs.PrefsStore;

public class DefaultAccountStore implements AccountStore {

    public final AccountManager accountManager;
    public Account account;
    public final PrefsStore settings;
    public final Context context;

    public DefaultAccountStore(Context context, PrefsStore settings) {
        this.context = context;
        this.settings = settings;
        this.accountManager = AccountManager.get(context);
        // Migration runs only while the migrated flag is unset, and every branch below sets it, so
        // later constructions go straight to the refresh.
        if (!settings.isAccountMigrated()) {
                String legacyAccount = PreferencesHelper.getDefaultPreferences(context).getString("select_oc_account", "");
                if (!legacyAccount.isEmpty()) {
                    // The legacy value, passed through AccountUtils.stripDomain, is stored as the
                    // account's oc_user_id once an account is resolved.
                    String jwtSubToken = AccountUtils.stripDomain(legacyAccount);
                    settings.setSelectedAccount(legacyAccount);
                    // The selection is saved before the lookup so findCurrentAccount can match the
                    // legacy name; if no account has that name, the first account of the type is
                    // picked instead and receives the user id. The result is null only when there
                    // are no accounts.
                    this.account = this.findCurrentAccount(context);
                    if (this.account != null) {
                        this.accountManager.setUserData(this.account, "oc_user_id", jwtSubToken);
                        settings.setSelectedAccount(legacyAccount);
                        settings.setAccountMigrated(true);
                    }
                    else {
                        settings.setAccountMigrated(true);
                    }
                }
                else {
                    // An empty legacy value is written back as empty with a synchronous commit
                    // before the migration is marked done.
                    PreferencesHelper.getDefaultPreferences(context).edit().putString("select_oc_account",
                                                                     "").commit();
                    settings.setAccountMigrated(true);
                }
        }
        else {
            settings.setAccountMigrated(true);
        }
        // Runs after the migration so the cached account reflects any selection the migration
        // wrote.
        this.refreshAccount();
    }

    @Override
    public void refreshAccount() {
        this.account = this.findCurrentAccount(context);
    }

    @Override
    public String getBaseUrl() throws AccountFailureException {
        // Without a resolved account there is no user data to read, so this throws rather than
        // returning null.
        if (this.account == null) {
            throw new AccountFailureException("Account not found", null);
        }
        return this.accountManager.getUserData(this.account, "oc_base_url");
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.settings.getMapPrefs();
    }

    @Override
    public SharedPreferences getDefaultPreferences() {
        // Returns PrefsStore's cookie preferences, not the PreferencesHelper default preferences.
        return this.settings.getCookiePrefs();
    }

    @Override
    public Single removeAccountAsync() {
        // Nothing runs until subscription, and each subscriber triggers its own removal of the
        // account cached at that moment.
        return Single.create(this::removeCurrentAccount);
    }

    @Override
    public void createAccount(String name, String userId, String token, String baseUrl) throws AccountFailureException {
        Account newAccount = new Account(name, "selbelor");
        // The duplicate check uses both the name and the type; a duplicate throws before anything
        // is written.
        if (AccountUtils.hasAccount(newAccount, context)) {
            throw new AccountFailureException("Account already exist", null);
        }
        // The token becomes the account password that getPassword returns. Saving the name as the
        // selection and then refreshing makes the new account current.
        this.accountManager.addAccountExplicitly(newAccount, token, null);
        this.accountManager.setUserData(newAccount, "oc_base_url", baseUrl);
        this.accountManager.setUserData(newAccount, "oc_user_id", userId);
        this.settings.setSelectedAccount(name);
        this.settings.setAccountMigrated(true);
        this.refreshAccount();
    }

    @Override
    public String getPassword() throws AccountFailureException {
        if (this.account == null) {
            throw new AccountFailureException("Account not found", null);
        }
        return this.accountManager.getPassword(this.account);
    }

    @Override
    public boolean hasAccount() {
        return this.account != null;
    }

    @Override
    public String getUserName() {
        // The user name comes from PrefsStore's JWT backend auth value, not from the Account name.
        return settings.getJwtBackendAuth();
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public Account[] getAccounts(Context context) {
        // Uses the context argument rather than the stored field and returns only accounts of the
        // type named by the account_type resource.
        return AccountManager.get(context).getAccountsByType(context.getResources()
                                                                    .getString(R.string.account_type));
    }

    /**
     * Picks the account whose name equals the saved selection. If the selection is null or nothing
     * matches, it falls back to the first account and returns null only when the list is empty.
     * For example, selection "b" with accounts [a, b] gives b, and selection "" with [a, b] gives
     * a.
     */
    public Account findCurrentAccount(Context context) {
        Account[] accounts = this.getAccounts(context);

        String selectedAccount = this.settings.getSelectedAccount();
        Account currentAccount = null;
        if (selectedAccount != null) {
            int count = accounts.length;

            for (int index = 0; index < count; ++index) {
                Account account = accounts[index];
                if (account.name.equals(selectedAccount)) {
                    currentAccount = account;
                    break;
                }
            }
        }

        return currentAccount == null && accounts.length != 0 ? accounts[0] : currentAccount;
    }

    @Override
    public String getUserId() {
        // Returns an empty string when no account is resolved, instead of throwing as getBaseUrl
        // and getPassword do.
        return account != null ? this.accountManager.getUserData(account, "oc_user_id") : "";
    }

    /**
     * The selection is cleared only when the future carries true, and the refresh then picks the
     * first remaining account, if any. The emitter receives that Boolean; a failed removal is
     * emitted as an error.
     */
    public final void removeCurrentAccount(SingleEmitter emitter) {
        // With a null handler, AccountManager runs the callback on the main thread.
        this.accountManager.removeAccount(this.account, (accountManagerFuture) -> {
            boolean removed;
            try {
                removed = Boolean.TRUE.equals(accountManagerFuture.getResult());
            } catch (Exception e) {
                emitter.onError(e);
                return;
            }
            if (removed) {
                this.settings.setSelectedAccount("");
                this.refreshAccount();
            }

            emitter.onSuccess(removed);
        }, null);
    }

}
