/*
 * Actions the contact list screen uses: loading and importing contacts, listing target accounts,
 * and supplying the vCard file or its folder path before loading.
 */
package contacts;

import com.brivivel.android.data.db.room.model.OCFile;

import ezvcard.VCard;

import app.ui.mvvm.FileViewModel;

import java.util.ArrayList;

public interface ContactListPresenterContract extends FileViewModel<ContactListView> {

  void loadContacts();

  void importContacts(ContactEntry entry, int[] positions);

  ArrayList<ContactEntry> getAccounts(String string);

  void setFilePath(String filePath);

  ArrayList<VCard> getContacts();

  void setFile(OCFile file);
}
