/*
 * Implements the search tab contract by passing tab selection, the current tab and the tab count
 * to the upload repository, which it reaches through the inherited repository provider. That
 * repository holds the tab state.
 */
package app.search.tab;

import app.repository.FileDataAccess;

import app.base2.BaseFilesPresenter;

public final class SearchTabDelegate extends BaseFilesPresenter implements SearchTabContract{

    public SearchTabDelegate(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    @Override
    public void setCurrentTab(int c) {
         repositoryProvider.getUploadRepository().setCurrentTab(c);
    }

    @Override
    public int getCurrentTab() {
        return repositoryProvider.getUploadRepository().getCurrentTab();
    }

    @Override
    public int getTabCount() {
        return repositoryProvider.getUploadRepository().getTabCount();
    }

    @Override
    public void reset() {
        // Nothing to reset.
    }
}
