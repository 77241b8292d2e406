/*
 * Wraps Android's AccountManager around one current account, chosen by the name saved in
 * PreferenceStoreContract. The constructor moves an account choice from the old app settings once,
 * then refresh runs findAccount. findAccount matches the saved name against accounts of the app's
 * type and otherwise falls back to the first one. Every getter reads currentAccount, so adding and
 * removing both end by updating the saved name and calling refresh.
 */
package app.account2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import com.selbelor.android.R;

import app.account.AccountUtils;
import app.drive.share.auth.AuthAccountException;
import app.prefs.PreferenceStoreContract;
import app.prefs2.AppPreferences;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class AccountManagerProvider implements AccountProvider {

    public final AccountManager accountManager;

    public final Context context;
    public final PreferenceStoreContract userPreferences;

    /**
     * Account every getter reads; null when no account of the app's type exists, which makes
     * getBaseUrl and getPassword throw and getUserId return an empty string.
     */
    public Account currentAccount;

    public AccountManagerProvider(Context context, PreferenceStoreContract preferenceStoreContract) {
        this.context = context;
        this.userPreferences = preferenceStoreContract;
        this.accountManager = AccountManager.get(context);

        // Moves the account selected in the old app settings over to the user preferences once.
        if(!preferenceStoreContract.isAccountMigrated()) {
            // The old value is saved as-is as the selected name, which findAccount compares with
            // Account.name, while its stripDomain form becomes the oc_user_id.
            SharedPreferences settingsApp = AppPreferences.getPreferences(context);
            String oldAcc = "select_oc_account";
            String accOld = settingsApp.getString(oldAcc, "");

            if (!accOld.isEmpty()) {
                final String User = AccountUtils.stripDomain(accOld);
                userPreferences.setAccountSelected(accOld);
                currentAccount = findAccount(context);
                if(currentAccount != null) {
                    accountManager.setUserData(currentAccount,"oc_user_id", User);
                    userPreferences.setAccountSelected(accOld);
                    userPreferences.setAccountMigrated(true);
                }else{
                    // Marked migrated even when the device holds no account of the app's type, so
                    // the old setting is never read again.
                    userPreferences.setAccountMigrated(true);
                }
            } else {
                // delete key/account in settings if empty
                AppPreferences.getPreferences(context).edit().putString("select_oc_account", "").commit();
                userPreferences.setAccountMigrated(true);
            }
        }else{
            userPreferences.setAccountMigrated(true);
        }

        // Runs on every path, including the already-migrated one, where currentAccount has not
        // been set yet.
        refresh();
    }


    @Override
    public void refresh() {
        currentAccount = findAccount(context);
    }

    @Override
    public String getBaseUrl() throws AuthAccountException {
        if (currentAccount == null) {
            throw new AuthAccountException("Account not found", null);
        }
        return accountManager.getUserData(currentAccount, "oc_base_url");
    }



    public Account[] getAccounts(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        return accountManager.getAccountsByType(context.getResources().getString(R.string.account_type));
    }

    /**
     * Example: with accounts [A, B] and saved name B it returns B; with a saved name that matches
     * nothing, or a null name, it returns A; with no accounts it returns null.
     */
    public Account findAccount(Context context){

        Account[] accountsAll = getAccounts(context);
        Account account = null;
        String accountNameToFind = userPreferences.getAccountSelected();

        if (accountNameToFind != null){
            for (Account acc : accountsAll) {
                if (acc.name.equals(accountNameToFind)){
                    account = acc;
                    break;
                }
            }
        }

        // no account is the same as the first account if there are any
        if (account == null && accountsAll.length != 0){
            account = accountsAll[0];
        }

        return account;
    }

    @Override
    public SharedPreferences getPreferences() {

        return userPreferences.getCookiePreferences();
    }

    @Override
    public String getPassword() throws AuthAccountException {
        if (currentAccount == null) {
            throw new AuthAccountException("Account not found", null);
        }
        return accountManager.getPassword(currentAccount);
    }

    @Override
    public boolean hasAccount() {
        return currentAccount != null;
    }

    @Override
    public String getUserId() {
        if (currentAccount != null) {
            return accountManager.getUserData(currentAccount, "oc_user_id");
        } else {
            return "";
        }
    }


    /**
     * Removes the current user account.
     */
    public Single<Boolean> removeAccount() {
        // Wraps doRemoveAccount, whose AccountManager callback completes the emitter; the saved
        // selection is cleared only after removal finishes.
        return Single.create(this::doRemoveAccount);
    }

    /**
     * Creates an account.
     */
    public void addAccount(String accountName, String userId, String password, String baseUrl)
            throws AuthAccountException {
        // Built with the literal type "acmebox"; findAccount only sees accounts of the
        // account_type resource type, so refresh picks this one up only when the two match.
        Account account = new Account(accountName, "acmebox");

        if (AccountUtils.hasAccount(account, context)) {
            throw new AuthAccountException("Account already exist", null);
        } else {
            accountManager.addAccountExplicitly(account, password, null);
            accountManager.setUserData(account, "oc_base_url", baseUrl);
            accountManager.setUserData(account, "oc_user_id", userId);
            // Saving the new name before refresh makes findAccount select this account over any
            // older one.
            userPreferences.setAccountSelected(accountName);
            userPreferences.setAccountMigrated(true);

            refresh();
        }
    }

    /**
     * Clearing the saved name makes refresh fall back to the first remaining account, or null if
     * none remain. The emitted value is the Boolean the future carries; a failed removal is emitted
     * as an error.
     */
    private void onRemoveAccountDone(final SingleEmitter emitter, AccountManagerFuture<Boolean> future) {
        boolean removed;
        try {
            removed = Boolean.TRUE.equals(future.getResult());
        } catch (Exception e) {
            emitter.onError(e);
            return;
        }
        if (removed) {
            userPreferences.setAccountSelected("");
            refresh();
        }
        emitter.onSuccess(removed);
    }

    private void doRemoveAccount(final SingleEmitter emitter) throws Exception {
        // With a null handler, AccountManager runs the callback on the main thread.
        accountManager.removeAccount(
                currentAccount,
                f -> onRemoveAccountDone(emitter, f),
                null
        );
    }

    @Override
    public Account getAccount() {
        return currentAccount;
    }
}
