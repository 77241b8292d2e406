/*
 * Runs a WebView sign-in screen and turns its result into a stored account. loadLoginPage sets up
 * the WebView with a client that tracks visited URLs to derive loginType and currentUrl, reports
 * the first main-frame load error as a JSON ErrorReport, and catches redirects to the app's own
 * login scheme. Such a redirect is parsed into loginData. doLogin then runs loginSync on an io
 * thread to add the account and save cookies, and tells the LoginNavigator view on the main thread
 * whether to open the drive or show an error. Deep links passed to onDeepLink are kept in
 * driveLink for that final navigation.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import account2.AccountFailureException;

import analytics.BundleParams;

import app.license.UpdateStatus;
import app.repository.FileDataAccess;
import app.util3.FileUtils2;
import app.util3.NetworkUtils;
import app.util3.PlayServicesHelper;
import app.web.WebEventHandler;

import com.selbelor.android.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginWebPresenter extends WebEventHandler implements LoginView {

    /**
     * Log tag used for the SMS retriever and page-load messages.
     */
    public static final String TAG5 = "z";
  /**
   * Set by handleNetworkState and read through isSmsRequested.
   */
  public boolean smsRequested = false;
  /**
   * Makes onReceivedError send only one error report per loadLoginPage call; loadLoginPage resets
   * it.
   */
  public boolean loadFailed = false;
  /**
   * URL the sign-in flow is taken to be at, derived in doUpdateVisitedHistory; empty means none
   * yet, and visiting the home or login page resets it to empty.
   */
  public String currentUrl = "";
  /**
   * One of "", PERSONAL_LOGIN, PERSONAL_REGISTER or BUSINESS, set from each visited URL in
   * doUpdateVisitedHistory.
   */
  public String loginType = "";
  /**
   * Path names that doUpdateVisitedHistory matches, each followed by "/", to accept a registration
   * page as the current URL.
   */
  public static final String[] COUNTRIES = {
    "argentina",
    "brasil",
    "chile",
    "costarica",
    "dominicana",
    "ecuador",
    "elsalvador",
    "guatemala",
    "honduras",
    "nicaragua",
    "paraguay",
    "peru",
    "puertorico",
    "uruguay"
  };
  /**
   * Credentials from the latest own-scheme redirect; loginSync reads them, so processLoginUrl must
   * set this field before doLogin runs.
   */
  public LoginData loginData;
  /**
   * Created on first use by startSmsRetriever2 and reused after that.
   */
  public SmsRetrieverClient smsClient;
  /**
   * Last deep link given to onDeepLink; it is passed to navigateToDrive after a successful login.
   */
  public SelbeLorLink driveLink;
  /**
   * Mode passed to the most recent loadLoginPage call.
   */
  public byte webViewMode;
  /**
   * Lets the NOTIFY branch of handleNetworkState act only once for each presenter.
   */
  public boolean smsStarted;

  public LoginWebPresenter(FileDataAccess dataAccess) {
    super(dataAccess);
  }

  @Override
  public void setKeepSession(boolean value) {
    manager.getUploadRepository().setKeepSession(value);
  }

  @Override
  public void loadLoginData() {
    // The subscription is registered with RxUtils; the status goes to handleNetworkState and any
    // error goes to handleLoginError.
    RxUtils.addDisposable(
        manager.getFileSyncHelper()
            .checkUpdateStatus()
            .subscribe(
                status -> handleNetworkState(status),
                error -> handleLoginError(error)));
  }

  @Override
  public boolean isSmsRequested() {
    return smsRequested;
  }

  @Override
  public boolean isSessionActive() {
    return manager.getUploadRepository().isSessionActive();
  }

  @Override
  public String getHomeUrl() {
    return "https://www.cloudstorage.example/";
  }

  @Override
  public String getLoginType() {
    return loginType;
  }

  /**
   * Upper-cases only the first character, so "acme x1" gives "Acme x1"; null or empty input gives
   * "", and a string that already starts with a capital is returned unchanged.
   */
  public final String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }

  /**
   * Fills only the connectivity fields. With no active network, connected is false and
   * connectionType stays null, which makes buildErrorReport skip the connection mode entry.
   */
  public final ErrorReport buildNetworkInfo() {
    ErrorReport errorReport = new ErrorReport();
    ConnectivityManager manager =
        (ConnectivityManager) this.manager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager.getActiveNetworkInfo() == null) errorReport.setConnected(false);
    else {
      if (manager.getActiveNetworkInfo().getTypeName() != null)
        errorReport.setConnectionType(manager.getActiveNetworkInfo().getTypeName());
      errorReport.setConnected(true);
    }
    return errorReport;
  }

  @Override
  public String getCurrentUrl() {
    return currentUrl;
  }

  /**
   * Avoids repeating the manufacturer. With manufacturer "acme", model "ACME X1" matches
   * case-insensitively and is returned as "ACME X1", while model "X1" gives "Acme X1".
   */
  public String getDeviceName() {
    String manufacturer = android.os.Build.MANUFACTURER;
    String model = android.os.Build.MODEL;
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  /**
   * loginSync runs on an io thread and the observer runs on the main thread, so its view calls
   * happen there; the loading indicator is shown on subscribe and dismissed in both outcomes.
   */
  public final void doLogin() {

    Single.<Boolean>create(emitter -> loginSync(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleObserver<Boolean>() {
              @Override
              public void onSubscribe(Disposable disposable) {
                ((LoginNavigator) getView()).showLoading();
              }

              @Override
              public void onError(Throwable e) {
                // Joining with "" turns a null message into the text "null", so the Error entry is
                // still recorded.
                trackLoginEvent(false, "" + e.getMessage());
                ((LoginNavigator) getView()).dismissLoading();
                ((LoginNavigator) getView()).showMessage(e.getMessage());
                ((LoginNavigator) getView()).showLoginError();
              }

              @Override
              public void onSuccess(Boolean success) {
                ((LoginNavigator) getView()).dismissLoading();
                // Tracked before branching, so both outcomes are counted.
                trackLoginEvent(success, null);
                if (success) {
                  ((LoginNavigator) getView()).navigateToDrive(driveLink);
                } else {
                  ((LoginNavigator) getView()).showLoginError();
                }
              }
            });
  }

  @Override
  public Context getContext() {
    return manager.getContext();
  }

    /**
     * Extra headers for the first login page request, carrying the manager's user name.
     */
    public Map getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Amx-Device= ", manager.getUserName());
        return headers;
    }

  /**
   * Success callback for startSmsRetriever; it only logs.
   */
  public static void onSmsStarted(Void unused) {
    FileUtils2.companion.info(TAG5, "startSmsRetriever()",
        "Successfully started retriever");
  }

  /**
   * Failure callback; it logs the exception message, and a null message is written as "null".
   */
  public static void onSmsStartFailed(Exception e) {
    FileUtils2.companion.error(TAG5, "startSmsRetriever()",
        "" + e.getMessage());
  }

  /**
   * NOTIFY acts only on its first arrival: with Play services available it marks SMS as requested
   * and reports login success, and otherwise it asks for SMS permission. DOWNGRADE acts on every
   * arrival and clears the flag. Other statuses are ignored.
   */
  public final void handleNetworkState(UpdateStatus state) {
    switch (state) {
      case NOTIFY:
        if (!smsStarted) {
          smsStarted = true;
          if (PlayServicesHelper.isGooglePlayAvailable(getContext())) {
            setSmsRequested(true);
            ((LoginNavigator) getView()).onLoginSucceeded();
          } else {
            ((LoginNavigator) getView()).requestSmsPermission();
          }
        }
        break;
      case DOWNGRADE:
        if (PlayServicesHelper.isGooglePlayAvailable(getContext())) {
          setSmsRequested(false);
          ((LoginNavigator) getView()).onLoginSucceeded();
        } else {
          ((LoginNavigator) getView()).showSmsDeclined();
        }
        break;

      default:
        break;
    }
  }

  public final void handleLoginError(Throwable throwable) {
    ((LoginNavigator) getView()).showException((Exception) throwable);
  }

  /**
   * The account is added first from the server, user, password and JWT in loginData, then the
   * manager is released and the WebView's cookies are saved. true is emitted only after all three
   * steps; any exception thrown here ends doLogin's Single in onError instead.
   */
  public final void loginSync(SingleEmitter<Boolean> emitter) throws AccountFailureException {
    manager.getPreferences()
        .addAccount(
            loginData.getServer(),
            loginData.getUser(),
            loginData.getPassword(),
            loginData.getJwtToken());

    manager.release();
    saveCookies();

    emitter.onSuccess(true);
  }

    /**
     * The Error entry is added only for a non-null message, so successful logins carry only the
     * Success flag.
     */
    public void trackLoginEvent(boolean success, String message) {
    BundleParams params = new BundleParams("LOGIN");
    params.putBoolean("Success", success);
    if (message != null) params.putString("Error", message);
    trackEvent(params);
  }

    @Override
    public void loadLoginPage(WebView webView, String loginUrl, byte mode) {

    // Clearing the cache and every cookie first makes each load start without an earlier session.
    webView.clearCache(true);

    clearCookies();

    webViewMode = mode;

    // DOM storage and JavaScript are turned on, file access and form-data saving are turned off,
    // and the user agent comes from the manager.
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSaveFormData(false);
    webView.getSettings().setUserAgentString(manager.getUserAgent());

      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      cookieManager.setAcceptThirdPartyCookies(webView, true);
      // The same user name value is also set as a cookie on the login URL before loading.
      cookieManager.setCookie(loginUrl, "Amx-Device= " + manager.getUserName());

      webView.loadUrl(loginUrl, getHeaders());

    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    // Reset so that the first error of this load can be reported.
    loadFailed = false;
    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

                // The home page or the configured login URL clears both fields, so a new flow is
                // tracked from scratch.
                if (url.equals(view.getResources().getString(R.string.webview_login_url)) || url.equals("https://www.cloudstorage.example/")) {
              loginType = "";
              currentUrl = "";
            }
            // A URL containing "/enterprise" is BUSINESS even if it also has /login or /register;
            // a URL that matches none of these keeps the previous loginType.
            if (url.contains("/login") && !url.contains("/enterprise")) {
              loginType = "PERSONAL_LOGIN";
            } else if (url.contains("/register") && !url.contains("/enterprise")) {
              loginType = "PERSONAL_REGISTER";
            } else if (url.contains("/enterprise")) {
              loginType = "BUSINESS";
            }

            // For business, the first URL is stored as it is; a later
            // ".../enterprise?country=peru" is stored as ".../enterprise", because everything from
            // "?country=" on is removed.
            if (loginType.equals("BUSINESS")) {
              if (currentUrl.equals("")) {
                currentUrl = url;
              } else if (url.contains("/enterprise?country=")) {
                currentUrl = url.replaceAll("\\?country=.*", "");
              }
            }
            // For personal login, the URL is taken when none is stored yet or the stored one is a
            // register page; any "login/mexico" page always replaces it.
            if (loginType.equals("PERSONAL_LOGIN")) {
              if (currentUrl.equals("") || currentUrl.contains("/register")) {
                currentUrl = url;
              }
              if (url.contains("login/mexico")) {
                currentUrl = url;
              }
            }
            // For register, mexico/fixedline and colombia/mobilenet pages are taken when nothing
            // is stored or the stored URL is a login page, and other mexico or colombia pages
            // change nothing. Otherwise the first country followed by "/" wins, so
            // ".../register/peru/step1" matches "peru/".
            if (loginType.equals("PERSONAL_REGISTER")) {
              if (url.contains("mexico/fixedline") || url.contains("colombia/mobilenet")) {
                if (currentUrl.equals("") || currentUrl.contains("/login")) {
                  currentUrl = url;
                }
              } else if (url.contains("mexico") || url.contains("colombia")) {
                // Other Mexico and Colombia pages keep the current URL
              } else if (currentUrl.equals("") || currentUrl.contains("/login")) {
                for (String country : COUNTRIES) {
                  if (url.matches("(?s).*" + country + "/.*")) {
                    currentUrl = url;
                    break;
                  }
                }
              }
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
              FileUtils2.companion.info(TAG5, "onPageFinished",
                  "el webView a terminado de cargar");
          }

          @Override
          public void onReceivedError(
              WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures are ignored; only a main-document failure replaces the page
            // with a blank one.
            if (!request.isForMainFrame()) return;

            view.loadUrl("about:blank");

            // Reported once per load as the JSON form of buildErrorReport's result, which also
            // logs an analytics event.
            if (!loadFailed) {
              ((LoginNavigator) getView()).reportWebError(
                      GsonInstrumentation.toJson(new Gson(), buildErrorReport(request, error)));
              loadFailed = true;
            }
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(
              WebView view, WebResourceRequest request) {

                Map<String, String> mapHeaders = request.getRequestHeaders();
                mapHeaders.put("Amx-Device= ", manager.getUserName());
                return super.shouldInterceptRequest(view, request);

          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A redirect to the app's own scheme carries the credentials. Returning true keeps the
            // WebView from loading it, while the thumbnail cache is reset and parsing and login
            // begin.
            if (url.startsWith(manager.getResources().getString(R.string.login_data_own_scheme) + "://login/")) {

                manager.getThumbnailCache().reset();

              processLoginUrl(url);
              return true;
            }
            // mailto links are passed on as an ACTION_SENDTO intent.
            if (url.startsWith("mailto:")) {
              Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
              ((LoginNavigator) getView()).startIntent(i);

              return true;
            }

            // Carrier phone-number pages restart the SMS retriever; returning false still lets the
            // WebView load them.
            if (matchesCarrierAuthUrl(url)) {
              startSmsRetriever2();
              return false;
            }

            // A URL ending in "action/finish" reloads the original login URL in place.
            if (url.endsWith("action/finish")) {
              webView.loadUrl(loginUrl);
              return true;
            }
            return false;
          }
        });

    // The retriever is also started once for every page load.
    startSmsRetriever2();
  }

  /**
   * Needs both an action word and a mobile line type, so ".../register/mobilenet" matches but
   * ".../login/fixedline" does not.
   */
  public final boolean matchesCarrierAuthUrl(String url) {
      return (url.contains("register") || url.contains("login") || url.contains("send_otp")) && (url.contains("mobileline") || url.contains("mobilenet"));
  }

  /**
   * Removes at most one trailing slash and then the WebDAV suffix, so "host/remote.php/webdav/"
   * becomes "host".
   */
  public String normalizeServer(String server) {
    if (server.endsWith("/")) {
      server = server.substring(0, server.length() - 1);
    }

    // Strip the ending WebDAV folder
    server = stripWebdavSuffix(server);
    return server;
  }

    /**
     * Each call replaces loginData, so doLogin always uses the latest redirect; the email and
     * country are stored before login starts.
     */
    public final void processLoginUrl(String url) {
    this.loginData =
            parseLoginData(manager.getResources().getString(R.string.login_data_own_scheme) + "://login/", url);

    if (loginData != null) {

      ((LoginNavigator) getView()).showUsername(loginData.getEmail());
      manager.getUploadRepository().setEmail(loginData.getEmail());

      manager.getUploadRepository().setCountry(loginData.getCountry());

      doLogin();
    }
  }

  /**
   * Only the prefix length is checked, and a URL shorter than the prefix throws. The rest is split
   * on "&" into key:value parts: unknown keys are ignored, missing keys leave their field unset,
   * and a repeated key keeps its last value. An empty email falls back to the user parsed so far,
   * so "user:u1&email:" gives email "u1" only because user comes first.
   */
  public LoginData parseLoginData(String prefix, String url) {
    if (url.length() < prefix.length())
      throw new IllegalArgumentException("Invalid login URL detected");
    LoginData data = new LoginData();
    String credentials = url.substring(prefix.length());
    String[] params = credentials.split("&");
    for (String param : params) {
      if (param.startsWith("user:")) {
        data.setUser(param.substring("user:".length()));
      } else if (param.startsWith("password:")) {
        data.setPassword(param.substring("password:".length()));
      } else if (param.startsWith("server:")) {
        data.setServer(normalizeServer(param.substring("server:".length())));
      } else if (param.startsWith("country:")) {
        data.setCountry(param.substring("country:".length()));
      } else if (param.startsWith("email:")) {
        String email = param.substring("email:".length());
        if (email.isEmpty()) {
          email = data.getUser();
        }
        data.setEmail(email);
      } else if (param.startsWith("JWT_BACKEND_AUTH:")) {
        data.setJwtToken(param.substring("JWT_BACKEND_AUTH:".length()));
      }
    }

    return data;
  }

  /**
   * Removes every cookie from the WebView store without waiting for a completion callback.
   */
  public final void clearCookies() {
    CookieManager cookieManager = CookieManager.getInstance();
    ValueCallback<Boolean> valueCallback = null;
    cookieManager.removeAllCookies(valueCallback);
  }

    /**
     * Reads the cookies the WebView holds for the configured login URL, which may be null if there
     * are none, and stores them in the upload repository.
     */
    public void saveCookies() {
      CookieManager cookieManager = CookieManager.getInstance();
      String cookie = cookieManager.getCookie(manager.getResources().getString(R.string.webview_login_url));

    manager.getUploadRepository().setLoginCookie(cookie);
  }

  /**
   * Starts from buildNetworkInfo and adds device, build, request and error details plus the root
   * and emulator flags. A subset is logged as an ErrorWebView event, each value prefixed with its
   * label, with the connection mode added only when it is known.
   */
  public final ErrorReport buildErrorReport(WebResourceRequest req, WebResourceError ree) {
    ErrorReport errorReport = buildNetworkInfo();

    errorReport.setDeviceName(getDeviceName());
    errorReport.setAppVersion("3.8.1.0");
    errorReport.setVersionCode(592);
    errorReport.setSdkVersion(Build.VERSION.SDK_INT);

    errorReport.setUrl(req.getUrl().toString());
    errorReport.setErrorCode(ree.getErrorCode());
    errorReport.setErrorDescription(ree.getDescription().toString());
    errorReport.setHttpMethod(req.getMethod());

      NetworkUtils.Companion companion = NetworkUtils.companion;
      errorReport.setRootDetected(companion.isRooted());
    errorReport.setEmulatorDetected(companion.isEmulator());

    BundleParams params = new BundleParams("ErrorWebView");

    params.putString("ErrorWebView_url", "Url: " + errorReport.getUrl());
    params.putString("ErrorWebView_description", "Description: " + errorReport.getErrorDescription());
    params.putString("ErrorWebView_errorCode", "errorCode: " + errorReport.getErrorCode());
    params.putString("ErrorWebView_deviceName", "deviceName: " + errorReport.getDeviceName());
    params.putString("ErrorWebView_deviceSO", "deviceSO: " + errorReport.getSdkVersion());

    if (errorReport.getConnectionType() != null)
      params.putString("ErrorWebView_connectionMode", "connectionMode: " + errorReport.getConnectionType());
    manager.getThumbnailCache().logEvent(params);
    return errorReport;
  }

  public void setSmsRequested(boolean smsRequested) {
    this.smsRequested = smsRequested;
  }

  /**
   * The client is created once; each call starts a new retrieval, and its result is only logged.
   */
  public final void startSmsRetriever2() {
    if (smsClient == null) {
      smsClient = SmsRetriever.getClient(manager.getContext());
    }
    smsClient
        .startSmsRetriever()
        .addOnSuccessListener(LoginWebPresenter::onSmsStarted)
        .addOnFailureListener(LoginWebPresenter::onSmsStartFailed);
  }

  /**
   * The check ignores case but cuts the original string; 18 is the length of "/remote.php/webdav".
   */
  public final String stripWebdavSuffix(String server) {
    return server.toLowerCase().endsWith("/remote.php/webdav")
        ? server.substring(0, server.length() - 18)
        : server;
  }

  @Override
  public void onDeepLink(SelbeLorLink driveLink) {
    // A null link is ignored and the previous driveLink is kept.
    if (driveLink == null) return;

    // Stored before dispatching so that a later successful login navigates with it; NONE only
    // stores the link, public and share links open at once, and any other type opens its URI.
    this.driveLink = driveLink;
    switch (driveLink.getType()) {
      case NONE:
        break;
      case PUBLIC_LINK:
        ((LoginNavigator) getView()).openPublicLink(driveLink.getExternalLink());
        break;
      case SHARE_LINK:
        ((LoginNavigator) getView()).openShareLink();
        break;
      default:
        ((LoginNavigator) getView()).openUri(driveLink.getUri());
        this.driveLink = driveLink;
        break;
    }
  }
}
