/*
 * Contract for reading and setting the selected search tab, and for resetting it.
 */
package app.search.tab;

import app.base2.ViewModelContract;

public interface SearchTabContract extends ViewModelContract{
    void setCurrentTab(int currentTab);
    int getCurrentTab();
    int getTabCount();
    void reset();
}
