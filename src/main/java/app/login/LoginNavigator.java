/*
 * Defines the screen operations that the login presenter calls on its view. The presenter casts
 * getView() to this type before each call, so the view must implement it.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;

import app.base2.MainView;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

public interface LoginNavigator extends MainView {

  void navigateToDrive(SelbeLorLink driveLink);

  void showLoginError();

  void openPublicLink(PublicExternalLink externalLink);

  void showUsername(String user);

  void openUri(Uri data);

  void startIntent(Intent intent);

  /**
   * Receives the failed page load as an ErrorReport serialized to JSON.
   */
  void reportWebError(String errorData);

  void onLoginSucceeded();

  void requestSmsPermission();

  void showSmsDeclined();

  @Override
  void showMessage(String message);

  void openShareLink();
}
