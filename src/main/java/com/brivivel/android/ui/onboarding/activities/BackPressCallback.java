/*
 * A back-press handler that starts enabled; its empty body keeps the dispatcher from falling
 * through to default back handling.
 */
package com.brivivel.android.ui.onboarding.activities;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback() {
        super(true);
    }

    // Back presses are consumed and ignored
    @Override
    public void handleOnBackPressed() {
    }
}
