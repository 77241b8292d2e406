/*
 * Keeps two per-account contact-backup settings in the account/key/value table: the last backup
 * time as decimal text in the value column and the automatic-backup switch in the enable column.
 * Each helper finds the row for the account and a fixed key through getByAccountAndKey. Readers
 * then read that row. Writers update the row they found or insert a new one.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.model.ArbitraryData;

@Dao
public abstract class ArbitraryDataDao {

    @Query("SELECT * FROM arbitrarydata WHERE account=:account AND `key`=:key limit 1")
    public abstract ArbitraryData getByAccountAndKey(String account, String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ArbitraryData data);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void update(ArbitraryData data);

    /**
     * Returns -1 when the account has no row for this key. A stored value must be a decimal long,
     * as setLastBackupTime writes it, or parseLong throws NumberFormatException.
     */
    public long getLastBackupTime(String account) {
        ArbitraryData arbitraryData = getByAccountAndKey(account, "PREFERENCE_CONTACTS_LAST_BACKUP");
        if (arbitraryData != null) {
            return Long.parseLong(arbitraryData.getValue());
        }
        return -1L;
    }

    /**
     * A missing row reads as disabled.
     */
    public boolean isAutomaticBackupEnabled(String account) {
        ArbitraryData arbitraryData = getByAccountAndKey(account, "PREFERENCE_CONTACTS_AUTOMATIC_BACKUP");
        if (arbitraryData != null) {
            return arbitraryData.isEnable();
        }
        return false;
    }

    /**
     * This is a read-then-write upsert. An existing row keeps its id and is changed through
     * update; otherwise a new row carrying only the account, key and flag is inserted.
     */
    public void setAutomaticBackupEnabled(String account, boolean value) {
        ArbitraryData arbitraryData = getByAccountAndKey(account, "PREFERENCE_CONTACTS_AUTOMATIC_BACKUP");
        if (arbitraryData != null) {
            arbitraryData.setEnable(value);
            update(arbitraryData);
        } else {
            arbitraryData = new ArbitraryData();
            arbitraryData.setAccount(account);
            arbitraryData.setKey("PREFERENCE_CONTACTS_AUTOMATIC_BACKUP");
            arbitraryData.setEnable(value);
            insert(arbitraryData);
        }
    }

    public void setLastBackupTime(String account, long value) {
        ArbitraryData arbitraryData = getByAccountAndKey(account, "PREFERENCE_CONTACTS_LAST_BACKUP");
        if (arbitraryData != null) {
            // Stores the long as its decimal text, so 42 becomes "42", which getLastBackupTime
            // parses back.
            arbitraryData.setValue(value + "");
            update(arbitraryData);
        } else {
            arbitraryData = new ArbitraryData();
            arbitraryData.setAccount(account);
            arbitraryData.setKey("PREFERENCE_CONTACTS_LAST_BACKUP");
            arbitraryData.setValue(value + "");
            insert(arbitraryData);
        }
    }
}
