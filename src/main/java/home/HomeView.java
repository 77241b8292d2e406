/*
 * Empty extension of MainView; HomePresenter casts its selected item to it.
 */
package home;

import app.base2.MainView;

public interface HomeView extends MainView {
}
