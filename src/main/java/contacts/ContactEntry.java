/*
 * An account choice for importing contacts, displayed by its label. Equality ignores the label and
 * compares account name and type case-insensitively, so the same account read twice counts once.
 */
package contacts;

public class ContactEntry {
  public String label;
  public String accountName;
  public String accountType;

  public ContactEntry( String label, String accountName, String accountType) {
    this.label = label;
    this.accountName = accountName;
    this.accountType = accountType;
  }

  public String getAccountName() {
    return accountName;
  }

  public String getAccountType() {
    return accountType;
  }

  @Override public boolean equals(Object obj) {
    return obj instanceof ContactEntry && (sameIgnoreCase(accountName, ((ContactEntry) obj)
        .accountName) && sameIgnoreCase(accountType, ((ContactEntry) obj).accountType));
  }

  private static boolean sameIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  @Override public String toString() {
    return label;
  }
}
