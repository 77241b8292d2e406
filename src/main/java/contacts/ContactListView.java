/*
 * Calls the contact list presenter makes on its screen: content and error states, the last-updated
 * text and the parsed contacts.
 */
package contacts;

import ezvcard.VCard;

import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface ContactListView extends BottomSheetView {

  void showContent();

  void showError();

  void setLastUpdated(String string);

  void showContacts(List<VCard> vCards);
}
