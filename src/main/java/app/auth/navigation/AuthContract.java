/*
 * Contract for the auth navigation view model: it publishes the next destination as observable
 * LiveData, exposes a deep link, and lets the view resume navigation and show or hide progress.
 */
package app.auth.navigation;

import androidx.lifecycle.LiveData;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;

import app.ui.mvvm.FileViewModel;

public interface AuthContract extends FileViewModel<AuthView> {

    LiveData<AuthDestination> getNavigation();

    SelbeLorLink getDeepLink();

    void continueNavigation();

    void showProgress();

    void hideProgress();

    enum AuthDestination {
        GO_TO_AUTHENTICATION,
        GO_TO_BIOMETRIC_AUTHENTICATION,
        GO_TO_ANDROID_GO_AUTHENTICATION,
        GO_TO_MAIN
    }
}
