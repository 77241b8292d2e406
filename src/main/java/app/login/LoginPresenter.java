/*
 * Drives the login screen. It configures a WebView with a session cookie and header, watches its
 * navigation, and when the page redirects to the app's own login scheme it parses credentials from
 * that URL into a LoginData. startLogin then adds the account on an IO thread and reports the
 * outcome to the LoginView on the main thread. Carrier authentication pages trigger the SMS
 * Retriever, and a drive link opened earlier is kept in driveLink and shown after a successful
 * login. Separately, update-status events set the ready flag and the connection messages in the
 * view.
 */
package app.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbelor.android.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;

import app.data.di.AppDataComponent;
import app.drive.share.version.UpdateStatus;
import app.media.BundleParams;
import app.util2.PlayServicesCheck;
import g.l.a.k.c.webevents.WebEventPresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter implementation for login activity.
 */
public class LoginPresenter extends WebEventPresenter<LoginView> implements LoginPresenterContract {

    /**
     * TAG for logging.
     */
    public final static String TAG = AuthenticatorActivity.class.getSimpleName();
    /**
     * Set from update-status events: false on DOWNGRADE, and true on the first NOTIFY when Play
     * services are available.
     */
    public boolean ready = false;

    /**
     * Written by handleLoginUrl and read by performLogin on an IO thread, so it must be set before
     * startLogin is called.
     */
    public LoginData loginData;

    /**
     * Created on the first startSmsRetriever call and reused afterwards.
     */
    public SmsRetrieverClient smsRetrieverClient;
    /**
     * Limits the main-frame error message to one per loadLoginPage call, which resets it before
     * the client is installed.
     */
    public boolean webErrorShown = false;
    /**
     * Last link passed to openSelbeLorLink and handed to the view after a successful login. It is
     * null if no link was opened.
     */
    public SelbeLorLink driveLink;
    /**
     * Makes the NOTIFY status act only once for the presenter's lifetime.
     */
    public boolean notified;

    public LoginPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void loadLoginPage(WebView webView, String url, byte activity) {
        // Clear previous data
        clearCookies();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUserAgentString(dataManager.getUserAgent());

        // Enable cookies, including third party cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // Before Lollipop, CookieSyncManager must be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // The session id is set as a cookie for the login URL before loading, so the first request
        // carries it together with the header from getHeaders.
        cookieManager.setCookie(url, "Amx-Device= " + dataManager.getSessionId());

        webView.loadUrl(url, getHeaders());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webErrorShown = false;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from subresources such as images or scripts are ignored. Only a failed
                // page load replaces the page and may show the message.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Loading a blank page hides the WebView's own error page.
                view.loadUrl("about:blank");
                if (!webErrorShown) {
                    getView().showWebError(request.getUrl().toString());
                    webErrorShown = true;
                }
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getRequestHeaders().put("Amx-Device= ", dataManager.getSessionId());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // URLs in the app's own login scheme carry the credentials. They are consumed here
                // and never loaded, and the authenticator session starts before they are parsed.
                if (requestUrl.startsWith(dataManager.getResources().getString(R.string.login_data_own_scheme) + "://login/")) {
                    dataManager.getAuthenticator().startSession();
                    handleLoginUrl(requestUrl);
                    return true;
                }
                // mailto links go to a mail app through an ACTION_SENDTO intent instead of loading
                // in the WebView.
                if (requestUrl.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(requestUrl));
                    getView().startActivityIntent(intent);
                    return true;
                } else if (isCarrierAuthUrl(requestUrl)) {
                    startSmsRetriever();
                    return false;
                } else if (requestUrl.endsWith("action/finish")) {
                    // Reload the original login page
                    view.loadUrl(url);
                    // The url reloaded above is the one passed to loadLoginPage, captured by this
                    // client.
                    return true;
                }
                return false;
            }
        });

        // The retriever is also started once for every page load, whatever the URL.
        startSmsRetriever();
    }

    /**
     * Set presenter ready state
     *
     * @param ready The ready state.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Get presenter ready state.
     *
     * @return Presenter ready state
     */
    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * log login event
     *
     * @param isSuccessLogin if the login was success then isSuccessLogin == true
     */
    public void logLoginEvent(boolean isSuccessLogin, String error) {
        // The event always carries the Success flag, and carries an Error string only when one is
        // given. After logging, the authenticator is notified too.
        BundleParams params = new BundleParams("LOGIN");
        params.putBoolean("Success", isSuccessLogin);
        if (error != null)
            params.putString("Error", error );

        logFirebaseEvent(params);
        dataManager.getAuthenticator().sendLoginEvent();
    }

    /**
     * Check if the url corresponds to carrier authentication urls.
     *
     * @param url The url to verify.
     * @return True if the url belongs to carrier authentication, false otherwise.
     */
    public final boolean isCarrierAuthUrl(String url) {
        // Plain substring matching anywhere in the URL: it needs one of three path words and one
        // of two carrier names. For example, a URL containing "login" and a carrier name returns
        // true, while a carrier URL containing only "home" returns false.
        return ((url.contains("register") || url.contains("login") || url.contains("send_otp")) && (url.contains("telcel") || url.contains("claromovil")));
    }

    /**
     * Normalize server url;
     *
     * @param serverBaseUrl The server base url.
     * @return The normalized server url.
     */
    public String normalizeServerUrl(String serverBaseUrl) {
        if (serverBaseUrl.endsWith("/")) {
            serverBaseUrl = serverBaseUrl.substring(0, serverBaseUrl.length() - 1);
        }
        return stripWebDavSuffix(serverBaseUrl);
    }

    /**
     * Handle login url with credentials information
     *
     * @param url the url link with credentials information
     */
    public final void handleLoginUrl(String url) {
        // This is the same prefix tested in shouldOverrideUrlLoading, so the parser drops exactly
        // the scheme and "login/" part.
        String prefix = dataManager.getResources().getString(R.string.login_data_own_scheme) + "://login/";
        loginData = parseLoginUrl(prefix, url);
        if (loginData == null) {
            return;
        }
        // The country is shown and stored before login starts, so it stays set even if the login
        // later fails.
        getView().showCountry(loginData.getCountry());
        dataManager.getDispatcher().setCountry(loginData.getCountry());
        startLogin();
    }

    /**
     * Get a login data object from a url.
     *
     * @param url The url to parse.
     * @return The login data object.
     */
    public LoginData parseLoginUrl(String prefix, String url) throws IllegalArgumentException {
        // Only the length is checked. The caller must ensure the URL starts with the prefix,
        // because the first prefix.length() characters are dropped without comparison.
        if (url.length() < prefix.length()) {
            throw new IllegalArgumentException("Invalid login URL detected");
        }

        LoginData loginData = new LoginData();
        String queryString = url.substring(prefix.length());
        for(String param : queryString.split("&")) {
            if (param.startsWith("user:")) {
                loginData.setUser(param.substring("user:".length()));
            } else if (param.startsWith("password:")) {
                loginData.setPassword(param.substring("password:".length()));
            } else if (param.startsWith("server:")) {
                loginData.setServer(normalizeServerUrl(param.substring("server:".length())));
            } else if (param.startsWith("country:")) {
                loginData.setCountry(param.substring("country:".length()));
            } else if (param.startsWith("email:")) {
                String email = param.substring("email:".length());
                // An empty email falls back to the user only if "user:" came earlier in the
                // string. Otherwise the email is set to null.
                if (email.isEmpty()) {
                    email = loginData.getUser();
                }
                loginData.setEmail(email);
            }
        }
        return loginData;
    }

    /**
     * Start login with user credentials data.
     */
    public final void startLogin() {
        // Single.create runs performLogin on subscription, and an exception thrown there is
        // delivered to onError.
        Single<Boolean> loginJob = Single.create(this::performLogin);
        // Subscribing on the IO scheduler keeps account creation off the main thread. Observing on
        // the main thread allows the view calls below.
        loginJob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs on the thread that called startLogin, before performLogin starts.
                getView().showLoading();
            }

            @Override
            public void onSuccess(Boolean loginSuccess) {
                getView().hideLoading();
                logLoginEvent(loginSuccess, null);
                if (loginSuccess) {
                    // driveLink is null when no link was opened before login.
                    getView().showDriveLink(driveLink);
                } else {
                    getView().showLoginFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Appending "" turns a null message into the text "null", so an Error value is
                // always logged here.
                logLoginEvent(false, e.getMessage() + "");
                getView().hideLoading();
                getView().onError(e.getMessage());
                getView().showLoginFailed();
            }
        });
    }

    /**
     * Perform login into server.
     *
     * @param e Emitter to emitter data to subscribe observable.
     */
    private void performLogin(SingleEmitter<Boolean> e) throws Exception {
        // The account is added first. If addAccount throws, the data manager is not cleared,
        // cookies are not saved, and the error goes to onError.
        dataManager.getClient().addAccount(loginData.getEmail(), loginData.getUser(), loginData.getPassword(), loginData.getServer());
        dataManager.clear();
        // Cookies are copied only after the account exists and the data manager has been cleared.
        saveCookies();
        e.onSuccess(true);
    }

    /**
     * Clear all cookies
     */
    public final void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies exists from Lollipop on, and passing null means no completion callback.
        // Older versions use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            // noinspection deprecation
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Copy web login cookies into the application data
     */
    public void saveCookies() {
        // Reads the WebView cookies for the configured login URL, which may be null if none exist,
        // and stores that string as the current cookie.
        String cookies = CookieManager.getInstance().getCookie(dataManager.getResources().getString(R.string.webview_login_url));

        dataManager.getDispatcher().setCurrentCookie(cookies);
    }

    /**
     * Start SMS Retriever service
     */
    public final void startSmsRetriever() {
        if (smsRetrieverClient == null) {
            smsRetrieverClient = SmsRetriever.getClient(dataManager.getContext());
        }
        // Each call starts a new retriever request. The result is only logged, so a failure does
        // not stop the login flow.
        Task<Void> task = smsRetrieverClient.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> Log.i(TAG, "Successfully started retriever")).addOnFailureListener(e -> Log.e(TAG, e.getLocalizedMessage()));
    }

    /**
     * Strip WebDav url suffix.
     *
     * @param url The url to strip.
     * @return The stripped url.
     */
    public final String stripWebDavSuffix(String url) {
        String defaultSuffix = "/remote.php/webdav";
        return (url.toLowerCase().endsWith(defaultSuffix) ? url.substring(0,url.length() - defaultSuffix.length()) : url);
    }

    @Override
    public Context getContext() {
        // The same data-manager context is used for the Play services checks in
        // handleConnectionEvent.
        return dataManager.getContext();
    }

    public Map<String, String> getHeaders() {
        // A new map is built on each call and holds only the session id entry.
        Map<String, String> headers = new HashMap<>();
        headers.put("Amx-Device= ", dataManager.getSessionId());
        return headers;
    }

    @Override
    public void subscribeConnectionEvents() {
        // Each update status goes to handleConnectionEvent and any stream error goes to
        // handleStreamError. The subscription is kept in compositeDisposable.
        compositeDisposable.add(dataManager.getRemoteDataSource().fetchUpdateVersion().subscribe(meta -> handleConnectionEvent(meta), error -> handleStreamError(error)));
    }

    @Override
    public void openSelbeLorLink(SelbeLorLink driveLink) {
        // A null link is ignored and keeps the previous driveLink.
        if (driveLink == null) {
            return;
        }
        this.driveLink = driveLink;
        // Public links open at once, and share links only show a message. The listed shortcut and
        // setup types are just remembered for showDriveLink after login, and any other type opens
        // its URI.
        switch (driveLink.getType()) {
            case PUBLIC_LINK:
                getView().openPublicLink(driveLink.getExternalLink());
                break;
            case SHARE_LINK:
                getView().showShareLinkUnsupported();
                break;
            case NONE:
            case SHORTCUT_UPLOAD:
            case SHORTCUT_SCAN:
            case SHORTCUT_SEARCH:
            case TELCEL_SETUP:
                break;
            default:
                getView().openUri(driveLink.getUri());
                this.driveLink = driveLink;
                break;
        }
    }

    /**
     * Handle stream error.
     *
     * @param e The exception.
     */
    private void handleStreamError(Throwable e) throws  Exception {
        getView().onError((Exception) e);
    }

    /**
     * Handle connection event.
     *
     * @param status The update status event.
     */
    private void handleConnectionEvent(UpdateStatus status) throws Exception {
        // Only DOWNGRADE and NOTIFY are handled, and any other status is ignored.
        switch (status) {
            case DOWNGRADE:
                // With Play services present, a downgrade clears the ready flag but still shows
                // connected. Without them, the downgrade error is shown.
                if (PlayServicesCheck.isPlayServicesAvailable(getContext())) {
                    setReady(false);
                    getView().showConnected();
                } else {
                    getView().showDowngradeError();
                }
                break;
            case NOTIFY:
                // The first NOTIFY sets ready and shows connected if Play services exist, or shows
                // no connection otherwise. Later NOTIFY events do nothing.
                if (!notified) {
                    notified = true;
                    if (PlayServicesCheck.isPlayServicesAvailable(getContext())) {
                        setReady(true);
                        getView().showConnected();
                    } else {
                        getView().showNoConnection();
                    }
                }
                break;
        }

    }


}
