/*
 * Screen callbacks the camera-uploads view model calls; it also calls showLoading, dismissLoading,
 * showMessage and showLabel, which come from MainView.
 */
package cameraupload;

import app.base2.MainView;

public interface CameraUploadsSettingsView extends MainView {
	void trackEvent(String category, String action, String tag);
	void setAutoUploadEnabled(boolean enabled);
	void showFolderPicker();
	void showUploadSettings();
	void showConfirmation();
}
