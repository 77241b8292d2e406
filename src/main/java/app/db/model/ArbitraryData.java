/*
 * One row of the ArbitraryData table: a key/value setting of an account.
 */
package app.db.model;

/**
 * Plain mutable holder with public fields and matching accessors; the no-argument constructor
 * leaves account, key and value null until set.
 */
public class ArbitraryData {
    public long id;
    public String account;
    public String key;
    public String value;
    /**
     * Starts false, so a new setting is off until setEnable(true) is called.
     */
    public boolean enable;

    public ArbitraryData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
