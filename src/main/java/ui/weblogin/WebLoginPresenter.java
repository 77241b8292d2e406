/*
 * Drives an in-app web login page by configuring an Android WebView and turning its callbacks into
 * calls on the attached WebLoginView. Session cookies from the dispatcher are copied into the
 * global CookieManager, and getHeaders builds Basic credentials plus the session id. initWebView
 * needs an attached view, because every client callback and its own last step call getView(). The
 * loadFailed flag is shared: initWebView resets it, and the newer error callback uses it so only
 * one error is shown. URL routing chooses between closing the screen, handing mailto links to an
 * email app and passing deep links to the view.
 */
package ui.weblogin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbelor.android.R;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;
import g.l.a.k.c.webevents.WebEventPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

public class WebLoginPresenter extends WebEventPresenter<WebLoginView>  implements WebLoginPresenterApi {

    /**
     * True once a generic load error has been shown; initWebView resets it so each new setup can
     * report one error again.
     */
    public boolean loadFailed = false;

    public WebLoginPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }


    @Override
    public void configureCookies(){
        String url = dataManager.getContext().getString(R.string.webview_login_url);

        if(TextUtils.isEmpty(url)) return;

        url = url.replace("?os=android/", "");
        String cookie = dataManager.getDispatcher().getCurrentCookie();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.flush();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);

        // Splits on ';' only, so a string "a=1; b=2" gives "a=1" and " b=2", each stored
        // separately with "; " appended.
        String[] cookiePairs = cookie.split(";");
        for(String pair : cookiePairs){
            cookieManager.setCookie(url, pair + "; ");
        }

        cookieManager.setCookie(url, "Amx-Device= " + dataManager.getSessionId());
    }

    /**
     * Empties the shared WebView cookie store, using the API 21+ call with no completion callback
     * where available and the older call otherwise.
     */
    public final void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String cred = "";
        try {
            cred = Credentials.basic(dataManager.getClient().getUserId(), dataManager.getClient().getPassword());
        }
        catch(Exception e){
            Log.e(FileActionsPresenter.TAG, e.getMessage());
        }
        headers.put("Authorization", cred);
        headers.put("Amx-Device= ", dataManager.getSessionId());
        return headers;
    }


    @Override
    public void initWebView(WebView webView ,String url, String deeplink){
        clearCookies();
        WebSettings webSet = webView.getSettings();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setClickable(true);
        webSet.setSupportZoom(true);
        webSet.setBuiltInZoomControls(true);
        webSet.setDisplayZoomControls(false);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        webSet.setUserAgentString(dataManager.getUserAgent());
        webSet.setSavePassword(false);
        webSet.setSaveFormData(false);
        webSet.setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired and goes to
        // the network only when no cache entry exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        this.loadFailed = false;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress <= 10) {
                    getView().setProgressBarIndeterminate(true);
                } else if (progress >= 99) {
                    getView().setProgressBarIndeterminate(false);
                }
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getView().hideLoading2();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                getView().showLoading2();
            }

            @Override
            public void onReceivedError (WebView view, int error, String description, String stringFail) {
                if(! stringFail.equals(deeplink))return;
                getView().showLoadError();
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (!request.getUrl().toString().equals(deeplink))return;
                getView().showLoadError();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest (final WebView view, WebResourceRequest request) {
                request.getRequestHeaders().put("Amx-Device= ", getDataManagerForCookie(WebLoginPresenter.this).getSessionId());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pathUrl) {
                if(pathUrl.startsWith(getDataManagerForScheme(WebLoginPresenter.this).getContext().getString(R.string.login_data_own_scheme))) {
                    if(pathUrl.endsWith("action/finish")) {
                        getView().finish();
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, pathUrl);

                }else    if(pathUrl.startsWith("mailto:")){
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(pathUrl));
                    getView().startIntentActivity(email);
                    return true;
                }
                else{
                    if(pathUrl.startsWith(getDataManagerForDeeplink(WebLoginPresenter.this).getContext().getString(R.string.deeplink_url_base))) {
                        getView().openDeeplink(pathUrl);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, pathUrl);
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) return;
                view.loadUrl("about:blank");

                // Report the failure only once per load
                if(!isLoadFailed(WebLoginPresenter.this)) {
                    getView().showLoadError();
                    setLoadFailed(WebLoginPresenter.this, true);
                }
            }
        });

        // Runs right after the clients are installed, before any page event has happened.
        getView().showWebContent();
    }

    /**
     * These static accessors let the anonymous clients reach presenter fields through
     * WebLoginPresenter.this; each returns or sets the field directly, and setLoadFailed returns
     * the value it stored.
     */
    public static AppDataComponent getDataManagerForScheme(WebLoginPresenter object){
        return object.dataManager;
    }

    public static AppDataComponent getDataManagerForDeeplink(WebLoginPresenter object){
        return object.dataManager;
    }

    public static AppDataComponent getDataManagerForCookie(WebLoginPresenter object){
        return object.dataManager;
    }

    public static boolean isLoadFailed(WebLoginPresenter object){
        return object.loadFailed;
    }

    public static boolean setLoadFailed(WebLoginPresenter object, boolean newValue){
        return (object.loadFailed = newValue);
    }
}
