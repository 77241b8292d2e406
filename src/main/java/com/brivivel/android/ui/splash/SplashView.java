/*
 * Presenter contract for the splash screen: launch checks, the launch link, a stream of navigation
 * targets and biometric outcome callbacks, plus the four targets the splash routes to.
 */
package com.brivivel.android.ui.splash;

import androidx.lifecycle.LiveData;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;

import app.base2.ViewModelContract;

public interface SplashView extends ViewModelContract {
    void checkLaunchState();

    SelbeLorLink getLaunchLink();

    LiveData getNavigationTarget();

    void onBiometricCanceled();

    void onBiometricSucceeded();

    public enum NavigationTarget {
        GO_TO_AUTHENTICATION,
        GO_TO_BIOMETRIC_AUTHENTICATION,
        GO_TO_ANDROID_GO_AUTHENTICATION,
        GO_TO_MAIN;

        public static final NavigationTarget[] allTargets() {
            // values() returns a new array on each call, so callers can modify it freely.
            return values();
        }
    }
}
