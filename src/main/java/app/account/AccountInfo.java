/*
 * Holds account and subscription fields, with setters that store values unchanged and several
 * pairs of accessors that share one field. seoPartner is written by setSeoPartner and setPartner
 * and read by getCarrier and getPartner. inProcessCancelled is written by setCanceled and
 * setInProcessCancelled, planQuota by setQuota and setPlanQuota, and expiration is read by both
 * getExpiration and getExpirationDate. Only setStatus(String) and isExpired compute anything: the
 * first maps text onto the enum, the second parses the stored expiration against the current time.
 */
package app.account;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in account's plan and subscription state, as the server's ping reports it
 * (app.parser.AccountInfoParser fills it): status, expiration, payment method, carrier and the
 * current promotion.
 */
public class AccountInfo {

    public enum AccountStatus {ACTIVE, READONLY, BLOCKED}

    /**
     * status has no default, so getStatus returns null until one of the setStatus overloads runs.
     */
    public AccountStatus status;
    /**
     * Every String field starts as an empty string and every number and flag at zero or false, so
     * a missing value reads the same as an empty or zero one.
     */
    public String id = "";
    /**
     * selbelorId and provider have setters but no getters, so their values are reachable only
     * through the public fields.
     */
    public String selbelorId = "";
    public String displayName = "";
    public String countryCode = "";
    public String region = "";
    public String provider = "";
    public String free = "";
    public String seoPartner = "";
    public String jwtBackendAuth = "";
    /**
     * hiddenFiles is an int read back through getShowHiddenFiles, and nothing here limits it to
     * zero or one.
     */
    public int hiddenFiles;
    public boolean hasValidPayway;
    public boolean inProcessCancelled;
    public String expiration = "";
    public String gateway = "";
    public String account = "";
    public String accountStatus = "";
    public String lastActiveDate = "";
    public String terminationOrigin = "";
    /**
     * planQuota is an int while usedQuota, totalQuota and freeQuota are long, so a plan quota
     * above Integer.MAX_VALUE cannot be stored here.
     */
    public int planQuota;
    public long usedQuota;
    public String promoCode = "";
    /**
     * promoCode, promoId and promoMessage have getters but no setters, so outside this class they
     * change only by writing the public fields.
     */
    public int promoId;
    public String promoMessage = "";
    public String type = "";
    public String gamificationId = "";
    /**
     * email through subscriptionName have setters but no getters; their values are reachable only
     * through the public fields.
     */
    public String email = "";
    public String serverUrl = "";
    public String serverVersion = "";
    public boolean admin;
    public String language = "";
    public long totalQuota;
    public long freeQuota;
    public String timezone = "";
    public String avatarUrl = "";
    public long createdAt;
    public long updatedAt;
    public int level;
    public boolean upgradable;
    public String subscriptionName = "";

    public AccountStatus getStatus() {
        return status;
    }

    /** "active", "readonly" or "blocked", any case. */
    public void setStatus(String status) {
        // The text is upper-cased with Locale.ROOT, which keeps a letter such as i from changing
        // under a Turkish default locale, and must then match an enum name exactly. For example
        // "ReadOnly" becomes READONLY, while "read-only" throws IllegalArgumentException and null
        // throws NullPointerException; in both failing cases status stays unchanged.
        this.status = AccountStatus.valueOf(status.toUpperCase(Locale.ROOT));
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelbelorId(String selbelorId) {
        this.selbelorId = selbelorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /** The carrier partner that bills the plan (the ping's seo_partner, as line A reads it). */
    public String getCarrier() {
        return seoPartner;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setSeoPartner(String seoPartner) {
        this.seoPartner = seoPartner;
    }

    public void setPartner(String partner) {
        this.seoPartner = partner;
    }

    public String getPartner() {
        return seoPartner;
    }

    public String getJwtBackendAuth() {
        return jwtBackendAuth;
    }

    public void setJwtBackendAuth(String jwtBackendAuth) {
        this.jwtBackendAuth = jwtBackendAuth;
    }

    public int getShowHiddenFiles() {
        return hiddenFiles;
    }

    public void setHiddenFiles(int hiddenFiles) {
        this.hiddenFiles = hiddenFiles;
    }

    public boolean hasValidPayway() {
        return hasValidPayway;
    }

    public void setHasValidPayway(boolean hasValidPayway) {
        this.hasValidPayway = hasValidPayway;
    }

    public void setCanceled(boolean canceled) {
        this.inProcessCancelled = canceled;
    }

    public boolean isCanceled() {
        return inProcessCancelled;
    }

    public void setInProcessCancelled(boolean inProcessCancelled) {
        this.inProcessCancelled = inProcessCancelled;
    }

    /** The plan renews only with a valid payment method (hasValidPayway, as line A reads it). */
    public boolean isAutoRenew() {
        return hasValidPayway;
    }

    /** The expiration as the server wrote it ("dd/MM/yyyy HH:mm:ss"), or "". */
    public String getExpirationDate() {
        return expiration;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /** Read as the subscription checks read it ("dd/MM/yyyy HH:mm:ss"); a missing or unreadable date is expired. */
    public boolean isExpired() {
        try {
            // Builds a new SimpleDateFormat on each call, so no formatter is shared between
            // threads. It reads the text in the JVM's default time zone and, being lenient by
            // default, rolls an out-of-range part such as day 32 into the next month instead of
            // failing. Text after a parsable prefix is ignored. A date equal to now counts as
            // expired, since only a strictly later one passes after.
            return expiration == null || !new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT).parse(expiration).after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** Status of the payment method ("INVALID" when it can no longer be charged). */
    public String getPaymentStatus() {
        // Reads accountStatus, which setAccountStatus writes; there is no setter named for payment
        // status.
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public String getTerminationOrigin() {
        return terminationOrigin;
    }

    public void setTerminationOrigin(String terminationOrigin) {
        this.terminationOrigin = terminationOrigin;
    }

    public void setQuota(int quota) {
        this.planQuota = quota;
    }

    public int getQuota() {
        return planQuota;
    }

    public void setPlanQuota(int planQuota) {
        this.planQuota = planQuota;
    }

    public long getUsedQuota() {
        return usedQuota;
    }

    public void setUsedQuota(long usedQuota) {
        this.usedQuota = usedQuota;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getPromoId() {
        return promoId;
    }

    public String getPromoMessage() {
        return promoMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGamificationId() {
        return gamificationId;
    }

    public void setGamificationId(String gamificationId) {
        this.gamificationId = gamificationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTotalQuota(long totalQuota) {
        this.totalQuota = totalQuota;
    }

    public void setFreeQuota(long freeQuota) {
        this.freeQuota = freeQuota;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUpgradable(boolean upgradable) {
        this.upgradable = upgradable;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
