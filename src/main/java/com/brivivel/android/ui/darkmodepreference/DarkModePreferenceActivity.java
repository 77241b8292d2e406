/*
 * Shows three radio buttons for the app's dark-mode setting and keeps them in step with the
 * presenter: onCreate reads the stored mode to check one button, then a listener writes each new
 * choice back. onCreate's body dereferences darkModeBinding and casts getPresenter(), so both must
 * be set by the time super.onCreate returns.
 */
package com.brivivel.android.ui.darkmodepreference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.binding.DarkModePreferenceActivityBinding;
import app.darkmode.DarkModePreferenceDependenciesPresenter;
import app.injection.ActivityInjector;

/**
 * Lets the user keep the app light, dark, or as the system is.
 */
public class DarkModePreferenceActivity extends BaseActivity {

    /**
     * Kept in a field because onCreate and the radio-group listener read views from it after
     * inflateBinding returns.
     */
    public DarkModePreferenceActivityBinding darkModeBinding;

    @Override
    public DarkModePreferenceActivityBinding inflateBinding(LayoutInflater inflater) {
        darkModeBinding = DarkModePreferenceActivityBinding.inflate(inflater);
        return darkModeBinding;
    }

    @Override
    public void injectComponent(ActivityInjector component) {
        component.injectDarkModePreference(this);
        // Attaches this activity as the presenter's view once the component has injected it.
        getPresenter().attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(darkModeBinding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast assumes the injected presenter is a DarkModePreferenceDependenciesPresenter;
        // any other type throws ClassCastException here.
        DarkModePreferenceDependenciesPresenter presenter = (DarkModePreferenceDependenciesPresenter) getPresenter();
        int mode = presenter.getDarkMode();
        if (mode == Configuration.UI_MODE_NIGHT_YES) {
            darkModeBinding.darkEnabledRadio.setChecked(true);
        } else if (mode == Configuration.UI_MODE_NIGHT_NO) {
            darkModeBinding.darkDisabledRadio.setChecked(true);
        } else {
            darkModeBinding.darkSystemRadio.setChecked(true);
        }
        // The listener is set only after the initial setChecked call, so restoring the stored
        // choice does not write it back to the presenter.
        darkModeBinding.darkModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == darkModeBinding.darkEnabledRadio.getId()) {
                presenter.setDarkMode(Configuration.UI_MODE_NIGHT_YES);
            } else if (checkedId == darkModeBinding.darkDisabledRadio.getId()) {
                presenter.setDarkMode(Configuration.UI_MODE_NIGHT_NO);
            } else {
                presenter.setDarkMode(Configuration.UI_MODE_NIGHT_UNDEFINED);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen; returning true marks the navigation as handled.
        finish();
        return true;
    }
}
