/*
 * Launch screen that asks its presenter where to go and then routes there. onCreate sets the
 * launcher theme, handles the intent, subscribes to the presenter's navigation target and then
 * calls checkLaunchState. The target posted by that call selects the authentication screen, the
 * biometric prompt, the Android Go authentication screen or the main screen. Each start method
 * forwards the presenter's launch link, when there is one, to the next activity and finishes this
 * one. The biometric prompt reports success and code-14 errors back to the presenter, and it
 * reveals an unlock button for retrying after failures.
 */
package com.brivivel.android.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.LiveData;

import androidx.viewbinding.ViewBinding;
import app.binding.SplashActivityBinding;
import app.injection.ActivityInjector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbelor.android.R;
import com.brivivel.android.authentication.AuthenticationGoActivity;
import com.brivivel.android.export.DocumentsStorageProvider;
import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.start.TelcelSetupActivity;

import deeplink.LinkType;

import app.base2.MainView;

public final class SplashActivity extends BaseActivity implements MainView {

    @Override
    public SplashActivityBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNull(inflater);
        SplashActivityBinding inflate = SplashActivityBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater!!)");
        return inflate;
    }

    @Override
    public void injectComponent(ActivityInjector buildComponent) {
        Intrinsics.checkNotNullParameter(buildComponent, "buildComponent");
        buildComponent.injectSplash(this);
        // The presenter is cast to SplashView, so the injected presenter must implement it.
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher theme is set before super.onCreate so that it applies when the window and
        // views are created.
        setTheme(R.style.Theme_ownCloud_Toolbar_Launcher);
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        // Navigation is observed before checkLaunchState runs, and LiveData delivers values only
        // while this activity is at least started.
        observeNavigation();
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.checkLaunchState();
        DocumentsStorageProvider.refreshRoots(this);
    }

    private final void observeNavigation() {
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        LiveData navigationTarget = presenter.getNavigationTarget();
        final class NavigationObserver extends Lambda implements Function1 {

            public final void handleNavigation(SplashView.NavigationTarget target) {
                // A null target is ignored, which leaves the splash on screen.
                if (target != null) {
                    switch (target) {
                        case GO_TO_AUTHENTICATION:
                            openAuthentication(SplashActivity.this);
                            return;
                        case GO_TO_BIOMETRIC_AUTHENTICATION:
                            openBiometricAuthentication(SplashActivity.this);
                            return;
                        case GO_TO_ANDROID_GO_AUTHENTICATION:
                            openAndroidGoAuthentication(SplashActivity.this);
                            return;
                        case GO_TO_MAIN:
                            openMainScreen(SplashActivity.this);
                            return;
                    }
                }
                return;
            }

            @Override
            public Object invoke(Object o) {
                handleNavigation((SplashView.NavigationTarget) o);
                return Unit.INSTANCE;
            }

            NavigationObserver() {
                super(1);
            }
        }
        // The observer is bound to this activity's lifecycle, so LiveData stops delivering once
        // the activity is destroyed.
        navigationTarget.observe(this, new FunctionObserver(new NavigationObserver()));
        ((SplashActivityBinding) binding).unlockButton.setOnClickListener(view -> onRetryClick(this, view));
    }

    /**
     * Retry shows a fresh biometric prompt; the unlock button that triggers it is made visible
     * after a failed or errored attempt.
     */
    public static final void onRetryClick(SplashActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showBiometricPrompt();
    }

    public static final void openAndroidGoAuthentication(SplashActivity activity) {
        activity.startAndroidGoAuthentication();
    }

    public static final void openAuthentication(SplashActivity activity) {
        activity.startAuthentication();
    }

    public static final void openBiometricAuthentication(SplashActivity activity) {
        activity.showBiometricPrompt();
    }

    public static final void openMainScreen(SplashActivity activity) {
        activity.startMain();
    }

    /**
     * Gives the anonymous biometric callback access to the binding field.
     */
    public static final ViewBinding bindingOf(SplashActivity activity) {
        return activity.binding;
    }

    public final void showBiometricPrompt() {
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Intrinsics.checkNotNullParameter(errString, "errString");
                super.onAuthenticationError(errorCode, errString);
                // Only error code 14 is reported to the presenter as a cancellation; after any
                // error, including 14, the unlock button is shown.
                if (errorCode == 14) {
                    SplashView presenter = (SplashView) SplashActivity.this.getPresenter();
                    Intrinsics.checkNotNull(presenter);
                    presenter.onBiometricCanceled();
                }
                ((SplashActivityBinding) SplashActivity.bindingOf(SplashActivity.this)).unlockButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                ((SplashActivityBinding) SplashActivity.bindingOf(SplashActivity.this)).unlockButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                super.onAuthenticationSucceeded(result);
                SplashView presenter = (SplashView) SplashActivity.this.getPresenter();
                Intrinsics.checkNotNull(presenter);
                // Success is passed to the presenter, and no screen is opened here directly.
                presenter.onBiometricSucceeded();
            }
        });
        // The prompt is titled with the app name and accepts the OR of the listed authenticator
        // flags.
        BiometricPrompt.PromptInfo build = new BiometricPrompt.PromptInfo.Builder().setTitle(resolveString(R.string.app_name)).setAllowedAuthenticators(32768 | BiometricManager.Authenticators.BIOMETRIC_STRONG | 255).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…IAL)\n            .build()");
        // authenticate shows the prompt, and results arrive through the callback above.
        biometricPrompt.authenticate(build);
    }

    public final void startAndroidGoAuthentication() {
        Intent intent = new Intent(this, AuthenticationGoActivity.class);
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        SelbeLorLink launchLink = presenter.getLaunchLink();
        if (launchLink != null) {
            // Every start method forwards the launch link under the same extra key, so the next
            // screen receives the link.
            intent.putExtra("SelbeLor_Link", launchLink);
        }
        startActivity(intent);
        // finish removes the splash so that Back does not return to it.
        finish();
    }

    public final void startAuthentication() {
        Intent intent;
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        SelbeLorLink launchLink = presenter.getLaunchLink();
        // A link of the setup type checked here goes to the setup activity and always carries the
        // link. Anything else, including no link, goes to the authenticator, with the link
        // attached only when present.
        if (launchLink == null || launchLink.getType() != LinkType.TELCEL_SETUP) {
            intent = new Intent(this, AuthenticatorActivity.class);
            if (launchLink != null) {
                intent.putExtra("SelbeLor_Link", launchLink);
            }
        } else {
            intent = new Intent(this, TelcelSetupActivity.class);
            intent.putExtra("SelbeLor_Link", launchLink);
        }
        startActivity(intent);
        finish();
    }

    public final void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        SplashView presenter = (SplashView) getPresenter();
        Intrinsics.checkNotNull(presenter);
        SelbeLorLink launchLink = presenter.getLaunchLink();
        if (launchLink != null) {
            intent.putExtra("SelbeLor_Link", launchLink);
        }
        startActivity(intent);
        finish();
    }
}
