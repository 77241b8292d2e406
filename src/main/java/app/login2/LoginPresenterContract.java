/*
 * Lists what the login screen calls on its presenter: WebView setup, request headers, the
 * night-mode check, cookie sync and the cache flag.
 */
package app.login2;

import android.webkit.WebView;

import java.util.Map;

import app.web.WebEventListener;

public interface LoginPresenterContract extends WebEventListener{
    void configureWebView(WebView wv, String url, String urlQuery);
    Map getHeaders();
    boolean isNightModeActive();
    void syncCookies();
    void setClearCache(boolean clearCache);
}
