/*
 * Operations the contact list screen calls: choosing the vCard file or its remote path, loading
 * its contacts, listing device accounts and starting an import of the checked items into one
 * account.
 */
package app.contacts;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;

import app.base2.ViewModelContract;

public interface ContactListContract extends ViewModelContract {
    void setFile(OCFile oCFile);

    void importContacts(AccountKey accountKey, int[] checkedItems);

    void loadContacts();

    void setPath(String path);

    ArrayList getAccounts();

    ArrayList findAccounts(String name);
}
