/*
 * Keeps per-account contact backup settings as key-value rows, on top of three abstract storage
 * methods a subclass supplies. Each setting is a MediaRecord whose name holds the account, path
 * holds the key, mimeType holds the value as text and the hidden flag holds a boolean. The setters
 * look the row up first and then either update it or insert a new one, so an account and key pair
 * keeps a single row as long as the lookup finds it.
 */
package app.files.dao;

import app.search.model.MediaRecord;

public abstract class PreferenceStore {
    private static final String PREFERENCE_CONTACTS_AUTOMATIC_BACKUP = "PREFERENCE_CONTACTS_AUTOMATIC_BACKUP";
    private static final String PREFERENCE_CONTACTS_LAST_BACKUP = "PREFERENCE_CONTACTS_LAST_BACKUP";

    public abstract MediaRecord findByAccountAndKey(String account, String key);

    public abstract void insert(MediaRecord entity);

    public abstract void update(MediaRecord entity);

    /**
     * Returns -1 when no row exists; a stored value is parsed back from text, so one that is not a
     * decimal long makes Long.parseLong throw NumberFormatException.
     */
    public long getLastBackup(String currentAccount) {
        MediaRecord arbitraryData = findByAccountAndKey(currentAccount, PREFERENCE_CONTACTS_LAST_BACKUP);
        if(arbitraryData != null) {
            return Long.parseLong(arbitraryData.getMimeType());
        }
        return -1L;
    }

    /**
     * A missing row reads as false, the same as a stored disabled flag.
     */
    public boolean isAutomaticBackup(String account) {
        boolean automaticBackup = false;
        MediaRecord arbitraryData = findByAccountAndKey(account, PREFERENCE_CONTACTS_AUTOMATIC_BACKUP);
        if(arbitraryData != null) {
            automaticBackup = arbitraryData.isHidden();
        }
        return automaticBackup;
    }

    public void setAutomaticBackup(String account, boolean enabled) {
        MediaRecord arbitraryData = findByAccountAndKey(account, PREFERENCE_CONTACTS_AUTOMATIC_BACKUP);
        if(arbitraryData != null) {
            arbitraryData.setHidden(enabled);
            update(arbitraryData);
        } else {
            MediaRecord data = new MediaRecord();
            data.setName(account);
            data.setPath(PREFERENCE_CONTACTS_AUTOMATIC_BACKUP);
            data.setHidden(enabled);
            this.insert(data);
        }

    }

    /**
     * The time is stored as its decimal string, so 12345L becomes "12345", which getLastBackup
     * parses back into a long.
     */
    public void setLastBackup(String account, long lastBackup) {
        MediaRecord arbitraryData = findByAccountAndKey(account, PREFERENCE_CONTACTS_LAST_BACKUP);
        if(arbitraryData != null) {
            arbitraryData.setMimeType(lastBackup+"");
            update(arbitraryData);
        } else {
            MediaRecord data = new MediaRecord();
            data.setName(account);
            data.setPath(PREFERENCE_CONTACTS_LAST_BACKUP);
            data.setMimeType(lastBackup+"");
            insert(data);
        }

    }
}
