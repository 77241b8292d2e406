/*
 * Prepares the login WebView and keeps its cookies, headers and night-mode check in one presenter.
 * configureWebView clears cookies and applies the settings. It then attaches a Chrome client and a
 * WebView client that drive the LoginView's progress, loading and error states, and that route
 * app-scheme, mailto and deep-link URLs. syncCookies copies the stored cookie string into the
 * WebView cookie store for the login URL, and getHeaders builds Basic-auth headers from saved
 * preferences. The clearCache flag must be set through setClearCache before configureWebView to
 * take effect. errorReported is shared between configureWebView and the client's main-frame error
 * callback.
 */
package app.login2;

import android.content.res.Configuration;
import androidx.appcompat.app.AppCompatDelegate;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.repository.FileDataAccess;

import app.util3.FileUtils2;

import app.web.WebEventHandler;

import com.selbelor.android.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

public class LoginPresenter extends WebEventHandler implements LoginPresenterContract {
    public static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Read only inside configureWebView, so a change made later has no effect until the WebView is
     * configured again.
     */
    public boolean clearCache = false;
    /**
     * Set by the main-frame error callback and reset in configureWebView, so a load error is shown
     * at most once per configuration.
     */
    public boolean errorReported = false;

    public LoginPresenter(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    /**
     * Clears all cookies from the default web view session
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Passing null as the callback means nothing is told when the removal completes.
        cookieManager.removeAllCookies(null);
    }

    @Override
    public void syncCookies() {
        String loginUrl = manager.getResources().getString(R.string.webview_login_url);
        // With no login URL configured the method returns early, and the existing cookie store is
        // left untouched.
        if(TextUtils.isEmpty(loginUrl)){
            return;
        }
        // Removes the literal "?os=android/" so the cookies are set against the bare login
        // address; for example "x?os=android/" becomes "x".
        loginUrl = loginUrl.replace("?os=android/", "");
        final String cookies = manager.getUploadRepository().getCookie();
        final CookieManager cookieManager = CookieManager.getInstance();
        // Pending cookie writes are flushed and every cookie is removed, so only the stored
        // cookies set below remain.
        cookieManager.flush();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        // Each piece between semicolons is set on its own; "a=1;b=2" gives two calls, with "a=1; "
        // and "b=2; ".
        String[] array = cookies.split(";");
        for (String string : array){
            cookieManager.setCookie(loginUrl, string + "; ");
        }
        // The device cookie carrying the user name is set after the stored ones.
        cookieManager.setCookie(loginUrl, "Amx-Device= " + manager.getUserName());
    }

    public boolean isClearCache() {
        return clearCache;
    }

    @Override
    public void setClearCache(boolean clearCache){
        this.clearCache = clearCache;
    }

    /**
     * Only MODE_NIGHT_YES and UI_MODE_NIGHT_YES count as night. Every other value is refused.
     */
    public boolean isNightMode(int mode){
        return mode == AppCompatDelegate.MODE_NIGHT_YES || mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public boolean isNightModeActive(){
        // Following the system means the configuration's night mode is checked
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            // The mask keeps only the night bits of uiMode, so the result can equal
            // UI_MODE_NIGHT_YES only when the system is in dark mode.
            int mode = manager.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return isNightMode(mode);
        } else {
            // An explicit app setting is compared directly, so MODE_NIGHT_NO and any other non-yes
            // mode give false.
            return isNightMode(AppCompatDelegate.getDefaultNightMode());
        }
    }



    @Override
    public Map getHeaders(){
        Map map = new HashMap();
        // If building the credentials throws, the error is logged and the header keeps this
        // initial value.
        String basicAuth = "";
        try {
            basicAuth = Credentials.basic(manager.getPreferences().getUserName(), manager.getPreferences().getPassword());
        } catch (Exception e){
            FileUtils2.Companion.logError(TAG, "getHeaders", e.getMessage() + "");
        }
        map.put("Authorization", basicAuth);
        // The device entry carries the user name alongside the Authorization entry.
        map.put("Amx-Device= ", manager.getUserName());
        return map;
    }

    @Override
    public void configureWebView(WebView wv, final String ownScheme, String urlQuery){

        // Any cookies copied in by syncCookies before this call are removed here, so cookie
        // syncing belongs after configuration.
        clearCookies();

        WebSettings ws = wv.getSettings();
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);
        wv.setClickable(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUserAgentString(manager.getUserAgent());
        // Passwords and form data are not saved, and file access is turned off for the login page.
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setAllowFileAccess(false);
        // The cache is wiped only when setClearCache(true) was called earlier.
        if(isClearCache()) {
            wv.clearCache(true);
        }

        wv.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used whenever present, even stale ones, so clearing the cache is the
        // way to force a fresh load.
        wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // before assign clients
        errorReported = false;
        wv.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                // Progress at or below 10 turns the indeterminate bar on, and 99 or above turns it
                // off; values from 11 to 98 leave it as it is.
                if (progress <= 10) {
                    ((LoginView) getView()).setProgressBarIndeterminate(true);
                }else if (progress >= 99){
                    ((LoginView) getView()).setProgressBarIndeterminate(false);
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((LoginView) getView()).hideLoading2();
            }

            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                ((LoginView)getView()).showLoading4();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failure of the exact urlQuery string is reported; errors on other pages
                // or resources are ignored.
                if(!failingUrl.equals(urlQuery))return;
                ((LoginView)getView()).showLoadError();

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors are filtered the same way, so a failing status on any URL other than
                // urlQuery shows nothing.
                if(!request.getUrl().toString().equals(urlQuery))return;
                ((LoginView)getView()).showLoadError();

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Puts the device entry into the request's header map, then defers to the default
                // handling, which returns null so the WebView loads the resource itself.
                request.getRequestHeaders().put("Amx-Device= ", manager.getUserName());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Within the app scheme, only a URL ending in "action/finish" closes the screen;
                // other app-scheme URLs fall through to the default handling.
                if (url.startsWith(manager.getResources().getString(R.string.login_data_own_scheme))) { //App scheme
                    if (url.endsWith("action/finish")) {
                        ((LoginView)getView()).finish();
                        return true;
                    }
                     return super.shouldOverrideUrlLoading(view, url);
                }else if(url.startsWith("mailto:")){
                    // mailto links are handed to an ACTION_SENDTO intent so a mail app opens
                    // instead of the WebView.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    ((LoginView)getView()).openIntent(intent);
                    return true;
                }else if(url.startsWith(manager.getResources().getString(R.string.deeplink_url_base))){
                    ((LoginView)getView()).openDeepLink(url);
                    return true;
                }
                // Any other URL gets the default handling and loads inside the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Blanks the page on a main-frame error. errorReported is reset before the clients are set, so
            // the error is shown at most once per configuration.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) return;
                // Loading a blank page replaces the WebView's built-in error page before the
                // view's own error is shown.
                view.loadUrl("about:blank");
                if (!errorReported) {
                    ((LoginView)getView()).showLoadError();
                    errorReported = true;
                }
            }
        });
        ((LoginView)getView()).enableLogin();
    }
}
