/*
 * Holds an account's display name plus its account name and type, and acts as a key for account
 * lists. Equality ignores the display name and letter case.
 */
package app.contacts;

public class AccountKey {
    public String name;
    public String accountName;
    public String accountType;

    public AccountKey(String name, String accountName, String accountType) {
        this.name = name;
        this.accountName = accountName;
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AccountKey) {
            AccountKey accountKey = (AccountKey) obj;
            // Only accountName and accountType are compared, case-insensitively. A key with this
            // account name and type in different case is equal whatever its display name. A null
            // field on the argument side makes equalsIgnoreCase return false.
            return accountName.equalsIgnoreCase(accountKey.accountName) && accountType.equalsIgnoreCase(accountKey.accountType);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Returns only the display name, so a key built with a null display name prints as null.
        return name;
    }
}
