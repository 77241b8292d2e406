package com.brivivel.android.ui.camerauploads.fragments;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import cameraupload.CameraUploadsSettingsViewModel;

/**
 *
 * Turns off the Wi-Fi only setting, marks the folders as loaded
 * and filters the synced folders with true.
 * @property viewModel an instance of [CameraUploadsSettingsViewModel].
 * @property fragment an instance of [ConfigPreferencesFragment].
 *
 */
public final class EnableUploadsAction extends Lambda implements Function0 {
    public final CameraUploadsSettingsViewModel viewModel;
    public final ConfigPreferencesFragment fragment;

    public EnableUploadsAction(CameraUploadsSettingsViewModel viewModel, ConfigPreferencesFragment fragment) {
        super(0);
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    public final void enableUploads() {
        // Wi-Fi only is turned off on the view model passed in. The next steps use whatever view
        // model the fragment holds now, which may be a different object.
        viewModel.setWifiOnly(false);
        CameraUploadsSettingsViewModel settingsViewModel = ConfigPreferencesFragment.getViewModel(fragment);
        // Unlike the reset actions, this throws if the fragment has no view model.
        Intrinsics.checkNotNull(settingsViewModel);
        settingsViewModel.setFoldersLoaded(true);
        // The view model is fetched and checked again rather than reused from the previous step.
        CameraUploadsSettingsViewModel settingsViewModel1 = ConfigPreferencesFragment.getViewModel(fragment);
        Intrinsics.checkNotNull(settingsViewModel1);
        settingsViewModel1.filterSyncedFolders(true);
    }

    @Override
    public Object invoke() {
        enableUploads();
        return Unit.INSTANCE;
    }
}
