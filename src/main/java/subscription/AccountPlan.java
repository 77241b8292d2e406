/*
 * Holds one account's subscription plan as mutable public fields with matching getters and
 * setters, plus two helpers that both take the day 30 days after startDate. Both helpers parse
 * startDate as yyyy-MM-dd. getDaysLeft turns the gap between that day and now into whole days,
 * while getExpiryDisplayDate reformats that day as dd/MM/yyyy. Setters do no checking, so a
 * malformed startDate only shows up in these helpers, as an empty result and a log line.
 */
package subscription;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountPlan {
    public static final String TAG = "g.l.a.e.c0.d.a";
    public long storageQuota;
    public String planName;
    public int maxFiles;
    public int maxUsers = 0;
    public boolean autoRenew;
    public String contactEmail;
    /**
     * Starts as ACTIVE, with enabled false, so a plan that was never filled in reads as an active
     * but disabled account.
     */
    public AccountStatus status = AccountStatus.ACTIVE;
    public boolean enabled = false;
    public String accountId;
    /**
     * The string fields from here down, and startDate further below, default to "", so their
     * getters return an empty string rather than null until set; planName, contactEmail and
     * accountId have no default and start as null.
     */
    public String renewalDate = "";
    public String planLabel = "";
    public String planCode = "";
    public String planTier = "";
    public String planUrl = "";
    public String renewUrl = "";

    public String brand = "";

    public String getPlanUrl() {
        return planUrl;
    }

    public String getRenewUrl() {
        return renewUrl;
    }

    public String getPlanLabel() {
        return planLabel;
    }

    /**
     * Parses startDate, adds 30 calendar days, subtracts the current time in milliseconds and
     * truncates to whole days with integer division: a remaining gap of 216,000,000 ms (2.5 days)
     * returns "2".
     */
    public String getDaysLeft() {
        try {
            // A new formatter is made on every call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar instance = Calendar.getInstance();
            // An empty or non yyyy-MM-dd start date throws ParseException here and ends in the
            // empty-string return below.
            instance.setTime(formatter.parse(getStartDate()));
            // Calendar.add rolls over month and year boundaries, so 30 days after the 20th of a
            // month lands in the following month.
            instance.add(Calendar.DAY_OF_MONTH, 30);
            Date adjustedStartDate = instance.getTime();
            long difDays = adjustedStartDate.getTime() - new Date().getTime();
            if (difDays <= 0)
                return "30";

            // The divisor is one day in milliseconds, 86,400,000, which still fits in an int; the
            // long difference keeps the division in long arithmetic.
            return "" + difDays / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            if (e.getMessage() != null)
                Log.e(TAG, e.getMessage());
        }
        // Reached only after a parse failure, so "" here means the start date could not be read.
        return "";
    }

    public AccountStatus getStatus() {
        return status;
    }

    public enum AccountStatus {ACTIVE, READONLY, BLOCKED}

    public String getAccountId() {
        return accountId;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public String getPlanTier() {
        return planTier;
    }

    public String getStartDate() {
        return startDate;
    }

    public String startDate = "";

    /**
     * Uses the same 30-day offset as getDaysLeft but reads the field directly and formats the
     * result as dd/MM/yyyy, which differs from the input pattern, so the output cannot be passed
     * back to setStartDate.
     */
    public String getExpiryDisplayDate() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar instance = Calendar.getInstance();
            instance.setTime(formatter.parse(startDate));
            instance.add(Calendar.DAY_OF_MONTH, 30);
            Date date = instance.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return dateFormat.format(date);
        } catch (ParseException e) {
            if (e.getMessage() != null)
                Log.e(TAG, e.getMessage());
        }
        return "";
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getBrand() {
        return brand;
    }

    public int getMaxFiles() {
        return maxFiles;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public String getPlanName() {
        return planName;
    }

    public long getStorageQuota() {
        return storageQuota;
    }

    /**
     * Exact, case-sensitive comparison against a fixed brand string; brand must not be null here,
     * because contentEquals dereferences its argument.
     */
    public boolean isBusinessBrand() {
        return "claronegocio".contentEquals(brand);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }

    public void setRenewUrl(String renewUrl) {
        this.renewUrl = renewUrl;
    }

    public void setPlanLabel(String planLabel) {
        this.planLabel = planLabel;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public void setPlanTier(String planTier) {
        this.planTier = planTier;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setStorageQuota(long storageQuota) {
        this.storageQuota = storageQuota;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    /**
     * Payment promotion of the plan (reference code, status code and the message to show), as the
     * account's promotion carries them; empty until set.
     */
    public String paymentReference = "";
    public int paymentStatusCode;
    public String paymentInfo = "";

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public int getPaymentStatusCode() {
        return paymentStatusCode;
    }

    public void setPaymentStatusCode(int paymentStatusCode) {
        this.paymentStatusCode = paymentStatusCode;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
