/*
 * Base activity whose helpers subclasses call. enterFullscreen and setPortraitOrientation change
 * the window flags and the orientation; showLoading builds a non-cancelable dialog on its first
 * use and afterwards only updates its text; hideLoading dismisses it. onDestroy dismisses the
 * dialog, so it is not left showing over a destroyed activity.
 */
package com.selbelor.android.photoeditor.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the photo editor screens: full screen window, optional portrait lock, a modal loading
 * indicator with an optional message, and short messages.
 */
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Created by the first showLoading call and reused for the rest of the activity's life;
   * loadingText is the text view inside it.
   */
  private Dialog loadingDialog;
  private TextView loadingText;

  public void enterFullscreen() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public void setPortraitOrientation(boolean portrait) {
    setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
  }

  public void showLoading(String message) {
    if (loadingDialog == null) {
      LinearLayout content = new LinearLayout(this);
      content.setGravity(Gravity.CENTER_VERTICAL);
      // The padding is 24 dp turned into pixels: a density of 2.0 gives 48 px.
      int padding = Math.round(24 * getResources().getDisplayMetrics().density);
      content.setPadding(padding, padding, padding, padding);
      content.addView(new ProgressBar(this));
      loadingText = new TextView(this);
      loadingText.setPadding(padding, 0, 0, 0);
      content.addView(loadingText);
      loadingDialog = new Dialog(this);
      loadingDialog.setContentView(content);
      // Back and outside taps cannot close the dialog; only hideLoading can.
      loadingDialog.setCancelable(false);
    }
    loadingText.setText(message);
    // A null or empty message hides the text, so only the spinner shows.
    loadingText.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    // Nothing is shown while the activity is finishing, and a dialog already showing just gets its
    // new text.
    if (!isFinishing() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override protected void onDestroy() {
    hideLoading();
    super.onDestroy();
  }
}
