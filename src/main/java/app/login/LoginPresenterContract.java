/*
 * Declares the login presenter calls: loading the login page, readiness, and subscribing to
 * connection events.
 */
package app.login;

import android.webkit.WebView;

import g.l.a.k.c.webevents.WebEventContract;

public interface LoginPresenterContract extends WebEventContract<LoginView> {

    void loadLoginPage(WebView webView, String url, byte activity);

    boolean isReady();

    void subscribeConnectionEvents();
}
