/*
 * Back-press callback, enabled from construction by super(true), that finishes the given
 * UploadsInfoActivity instead of running the default back navigation.
 */
package com.brivivel.android.ui.camerauploads;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    private final UploadsInfoActivity activity;

    public BackPressedCallback(UploadsInfoActivity activity) {
        super(true);
        this.activity = activity;
    }
    
    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }

}
