/*
 * Callback contract that delivers a named web action with its string payload.
 */
package app.web;

import app.base2.ViewModelContract;

public interface WebEventListener extends ViewModelContract {
  void onWebEvent(String action, String data);
}
