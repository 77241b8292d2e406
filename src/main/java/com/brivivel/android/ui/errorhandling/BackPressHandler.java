/*
 * Intercepts back presses on the error web view screen, closing it with a cancelled result when
 * mobile or Wi-Fi is connected, otherwise finishing every activity in its affinity.
 */
package com.brivivel.android.ui.errorhandling;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import app.util3.NetworkUtils;

public final class BackPressHandler extends OnBackPressedCallback {

    private final ErrorWebViewActivity errorWebViewActivity;

    public BackPressHandler(ErrorWebViewActivity errorWebViewActivity){
        // Passing true enables the callback at once, so it handles back presses as soon as it is
        // registered.
        super(true);
        this.errorWebViewActivity = errorWebViewActivity;
    }

    @Override
    public void handleOnBackPressed() {
        if( NetworkUtils.Companion.isMobileOrWifiConnected(errorWebViewActivity)){
            Intent resultData = new Intent();
            errorWebViewActivity.setResult(Activity.RESULT_CANCELED, resultData);
            errorWebViewActivity.finish();
        }else{
            errorWebViewActivity.finishAffinity();
        }
    }
}
