/*
 * Quota summary of the payment profile: usage, total space, relative usage, quota and whether it is unlimited, as the server writes them.
 */
package net.model;

public class UserQuota {
    public String usage;
    public String totalSpace;
    public String usageRelative;
    public String quota;
    public String unlimited;

    public UserQuota() {
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setUsageRelative(String usageRelative) {
        this.usageRelative = usageRelative;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }
}
