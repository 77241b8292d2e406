package app.mappers;

import app.account.AccountInfo;
import app.prefs.PrefsStore;

/**
 * Builds the signed-in account's data from what the preference store keeps of it (the values the
 * ping and the login write there).
 */
public final class AccountMapper {

    private AccountMapper() {
    }

    public static AccountInfo map(PrefsStore prefs) {
        AccountInfo user = new AccountInfo();
        // An unknown status counts as blocked, as PreferencesHelper.getUserInfo and AccountUtils read it.
        String status = prefs.getUserStatus();
        if (status != null && status.equalsIgnoreCase(AccountInfo.AccountStatus.ACTIVE.toString())) {
            user.setStatus(AccountInfo.AccountStatus.ACTIVE);
        } else if (status != null && status.equalsIgnoreCase(AccountInfo.AccountStatus.READONLY.toString())) {
            user.setStatus(AccountInfo.AccountStatus.READONLY);
        } else {
            user.setStatus(AccountInfo.AccountStatus.BLOCKED);
        }
        user.setId(orEmpty(prefs.getSelectedAccount()));
        user.setDisplayName(orEmpty(prefs.getDisplayName()));
        user.setCountryCode(orEmpty(prefs.getCountry()));
        user.setRegion(orEmpty(prefs.getSubscriptionRegion()));
        user.setPartner(orEmpty(prefs.getUserPartner()));
        user.setJwtBackendAuth(orEmpty(prefs.getJwtBackendAuth()));
        user.setHiddenFiles(prefs.getShowHiddenFiles());
        user.setHasValidPayway(prefs.isValidPayway());
        user.setCanceled(prefs.isUserCanceled());
        user.setExpiration(orEmpty(prefs.getUserExpiration()));
        user.setGateway(orEmpty(prefs.getGateway()));
        user.setAccount(orEmpty(prefs.getSubscriptionAccount()));
        user.setAccountStatus(orEmpty(prefs.getSubscriptionAccountStatus()));
        user.setLastActiveDate(orEmpty(prefs.getLastActiveDate()));
        user.setTerminationOrigin(String.valueOf(prefs.getTerminationOrigin()));
        user.setQuota(prefs.getUserQuota());
        user.setUsedQuota(prefs.getUsedQuota());
        user.setType(orEmpty(prefs.getUserType()));
        user.setGamificationId(orEmpty(prefs.getGamificationId()));
        return user;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
