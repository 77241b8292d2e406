/*
 * Lists the callbacks the login presenter drives on its screen: progress and loading indicators,
 * load errors, intents, deep links, enabling login and finishing.
 */
package app.login2;

import android.content.Intent;

import app.base2.MainView;

public interface LoginView extends MainView {
    void setProgressBarIndeterminate(boolean indeterminate);
    void hideLoading2();
    void showLoading4();
    void showLoadError();
    void openIntent(Intent intent);
    void enableLogin();
    void finish();
    void openDeepLink(String deepLink);
}
