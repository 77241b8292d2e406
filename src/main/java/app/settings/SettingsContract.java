/*
 * Operations a settings screen asks of its presenter: open a section, load data and change upload
 * settings.
 */
package app.settings;

import app.base2.ViewModelContract;

public interface SettingsContract extends ViewModelContract {
    void openSection(String item);
    void loadData();
    void setAutoUpload(boolean check);
    void applyUploadSetting(boolean check);
    int getUploadMode();
}
