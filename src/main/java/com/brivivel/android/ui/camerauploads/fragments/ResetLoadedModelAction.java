/*
 * When invoked, reads the settings view model held by the fragment and, if it is present, hands it
 * with false to AutoUploadDefaults.autoUploadRejected; invoke then returns Unit to its Kotlin
 * caller.
 */
package com.brivivel.android.ui.camerauploads.fragments;

import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import cameraupload.CameraUploadsSettingsViewModel;

/**
 * Calls autoUploadRejected on the fragment's view model, if it has one.
 *
 * @property fragment an instance of [ConfigPreferencesFragment].
 */
public final class ResetLoadedModelAction extends Lambda implements Function0 {
    public final ConfigPreferencesFragment fragment;

    public ResetLoadedModelAction(ConfigPreferencesFragment fragment) {
        // Zero is the arity required by Function0.
        super(0);
        this.fragment = fragment;
    }

    public final void resetModel() {
        // The view model is fetched on each call, not when the action is built.
        CameraUploadsSettingsViewModel viewModel = ConfigPreferencesFragment.getViewModel(fragment);
        // With no view model, the call does nothing.
        if (viewModel != null) {
            AutoUploadsPresenter.AutoUploadDefaults.autoUploadRejected(viewModel, false, 1, null);
        }
    }

    @Override
    public Object invoke() {
        resetModel();
        return Unit.INSTANCE;
    }
}
