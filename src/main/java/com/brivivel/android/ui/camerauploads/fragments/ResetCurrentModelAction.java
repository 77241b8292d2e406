/*
 * A no-argument Kotlin function that fetches the fragment's settings view model when invoked and,
 * when one exists, passes it to AutoUploadDefaults.autoUploadRejected with false; invoke then
 * returns Unit.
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
public final class ResetCurrentModelAction extends Lambda implements Function0 {
    public final ConfigPreferencesFragment fragment;

    public ResetCurrentModelAction(ConfigPreferencesFragment fragment) {
        // The arity of zero matches Function0.
        super(0);
        this.fragment = fragment;
    }

    public final void resetCurrentModel() {
        CameraUploadsSettingsViewModel viewModel = ConfigPreferencesFragment.getViewModel(fragment);
        // A missing view model is skipped silently rather than throwing.
        if (viewModel != null) {
            AutoUploadsPresenter.AutoUploadDefaults.autoUploadRejected(viewModel, false, 1, null);
        }
    }

    @Override
    public Object invoke() {
        // The Unit result lets Kotlin callers treat this as a () -> Unit.
        resetCurrentModel();
        return Unit.INSTANCE;
    }
}
