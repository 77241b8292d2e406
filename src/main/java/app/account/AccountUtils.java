/*
 * Static helpers for this app's device accounts: they turn stored preferences into an AccountPlan,
 * query AccountManager for accounts of the app's type, and build per-account key strings by adding
 * fixed suffixes to the account name. hasAccount goes through getAccounts, so both use the same
 * account type.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.selbelor.android.R;

import app.prefs.PreferenceStoreContract;
import subscription.AccountPlan;

public class AccountUtils
{
    /**
     * Builds an AccountPlan from the stored preferences; an unrecognised status becomes BLOCKED.
     */
    public static AccountPlan toAccountData(PreferenceStoreContract accountPrefs)
    {
        AccountPlan planData=new AccountPlan();
        planData.setAccountId(accountPrefs.getUserExpiration());
        planData.setEnabled(accountPrefs.isUserCanceled());

        // The status is compared without case, so "active" and "Active" both map to ACTIVE;
        // accountStatus must be non-null because equalsIgnoreCase is called on it.
        String accountStatus=accountPrefs.getUserStatus();
        if(accountStatus.equalsIgnoreCase(AccountPlan.AccountStatus.ACTIVE.toString()))
        {
            planData.setStatus(AccountPlan.AccountStatus.ACTIVE);
        }
        else if(accountStatus.equalsIgnoreCase(AccountPlan.AccountStatus.READONLY.toString()))
        {
            planData.setStatus(AccountPlan.AccountStatus.READONLY);
        }
        else
        {
            planData.setStatus(AccountPlan.AccountStatus.BLOCKED);
        }
        // The remaining fields are copied one to one, with no checks or defaults.
        planData.setMaxFiles(accountPrefs.getUserQuota());
        planData.setContactEmail(accountPrefs.getUserPartner());
        planData.setPlanName(accountPrefs.getUserType());
        planData.setRenewalDate(accountPrefs.getUserGamificationId());
        planData.setPlanLabel(accountPrefs.getSubscriptionAccount());
        planData.setPlanCode(accountPrefs.getSubscriptionAccountStatus());
        planData.setStorageQuota(accountPrefs.getUsedQuota());
        planData.setAutoRenew(accountPrefs.isValidPayway());
        planData.setPlanTier(accountPrefs.getGateway());
        planData.setPlanUrl(accountPrefs.getUserPartnerUserId());
        planData.setRenewUrl(accountPrefs.getCountry());
        planData.setStartDate(accountPrefs.getLastActiveDate());
        planData.setMaxUsers(accountPrefs.getTerminationOrigin());

        return planData;
    }

    public static boolean hasAccount(Account account, Context context) {
        Account[] accounts = getAccounts(context);
        // A null account or null name returns false without scanning; otherwise names match
        // without case, so "User@Host" equals "user@host".
        if (account != null && account.name != null)
            for (Account recorded : accounts)
                if (recorded.name.equalsIgnoreCase(account.name))
                    return true;
        return false;
    }
    public static Account[] getAccounts(Context _context)
    {
        AccountManager accountManager = AccountManager.get(_context);
        // The type comes from the account_type string resource, so only accounts registered under
        // that type are returned.
        String accountType = _context.getResources().getString(R.string.account_type);

        return accountManager.getAccountsByType(accountType);
    }

    public static String stripDomain(String accountName)
    {
        // Keeps everything before the last '@', e.g. "user@host" gives "user" and "a@b@c" gives
        // "a@b"; a non-null name without '@' makes lastIndexOf return -1 and substring throw.
        return (accountName != null ? accountName.substring(0, accountName.lastIndexOf('@')) : null);
    }

    public static String passwordKey(String _accountName)
    {
        return _accountName + ".password";
    }

    public static String oauthAccessTokenKey(String accountName)
    {
        return accountName + ".oauth2.access_token";
    }

    public static String oauthRefreshTokenKey(String accountName)
    {
        return accountName + ".oauth2.refresh_token";
    }

    public static String samlSessionCookieKey(String accountName)
    {
        return accountName + ".saml.web_sso.session_cookie";
    }

}
