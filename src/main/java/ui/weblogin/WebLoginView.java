/*
 * Callbacks the web login presenter uses to drive its screen: content and error states, loading
 * indicators, progress bar mode, deep links, launched intents and closing.
 */
package ui.weblogin;

import android.content.Intent;

import app.ui.mvvm.BottomSheetView;

public interface WebLoginView extends BottomSheetView {

        void showWebContent();

        void showLoadError();

        void hideLoading2();

        void showLoading2();

        void openDeeplink(String url);

        void setProgressBarIndeterminate(boolean show);

        void startIntentActivity(Intent intent);

        void finish();
    }
