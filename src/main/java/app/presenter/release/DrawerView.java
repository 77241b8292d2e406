/*
 * Operations a ReleaseView screen calls on its presenter: clearing the files cache, loading
 * release info and quota, quota text and percentage, names, quota clicks and sync toggling.
 */
package app.presenter.release;

import app.files.preview.ThumbnailSet;
import app.ui.mvvm.FileViewModel;

public interface DrawerView extends FileViewModel<ReleaseView> {

    void clearFilesCache();

    void loadReleaseInfo();

    String getQuotaText();

    ThumbnailSet getQuotaInfo();

    int getQuotaPercentage();

    String getDisplayName();

    void loadQuota();

    String getAccountName();

    void onQuotaClicked();

    void openStorageDetails();

    void setSyncEnabled(boolean enabled);
}
