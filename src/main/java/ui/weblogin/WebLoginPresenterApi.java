/*
 * Presenter contract for the web login screen: setting up the WebView, seeding its cookie store
 * and building request headers.
 */
package ui.weblogin;

import android.webkit.WebView;

import g.l.a.k.c.webevents.WebEventContract;

import java.util.Map;

public interface WebLoginPresenterApi  extends WebEventContract<WebLoginView> {
    void initWebView(WebView webView, String url, String deeplink);

    void configureCookies();

    Map<String, String> getHeaders();
}
