/*
 * Screen callbacks the presenter drives: the error state, switching to the list, rendering the
 * contacts and the last-updated text.
 */
package app.contacts;

import java.util.List;

import app.base2.MainView;

public interface ContactListView extends MainView {
    void showError();

    void showList();

    void showContactItems(List items);

    void showLastUpdated(String lastUpdate);
}
