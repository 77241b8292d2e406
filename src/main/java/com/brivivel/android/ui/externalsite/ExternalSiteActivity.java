/*
 * Shows a web page in a WebView with an optional toolbar, driven by a login view model that
 * configures the view, syncs cookies and calls back into this activity. onCreate reads the TITLE,
 * URL and SHOW_TOOLBAR extras, then loadWebPage adjusts the URL and hands it to the view model;
 * enableLogin later loads it with the view model's headers. Load failures go through
 * ErrorWebViewActivity under request code 2010. Deep links are resolved through Firebase Dynamic
 * Links and handed to MainActivity.
 */
package com.brivivel.android.ui.externalsite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import app.binding.ExternalSiteWebviewBinding;
import com.selbelor.android.R;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.brivivel.android.data.network.work.PingWorker;
import com.brivivel.android.ui.base.web.BaseWebActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.errorhandling.ErrorWebViewActivity;
import com.brivivel.android.ui.main.MainActivity;
import androidx.core.content.ContextCompat;
import deeplink.DeepLinkResolver;
import app.injection.ActivityInjector;
import app.login2.LoginPresenterContract;
import app.login2.LoginView;
import app.util3.ActionBarHelper;
import app.util3.FileUtils2;
import app.util3.UriUtils;

public class ExternalSiteActivity extends BaseWebActivity implements LoginView {

    public static final String TAG = ExternalSiteActivity.class.getSimpleName();
    public String url;
    public String title = "";
    public boolean showToolbar = true;

    @Override
    public ExternalSiteWebviewBinding inflateBinding(LayoutInflater inflater) {
        return ExternalSiteWebviewBinding.inflate(inflater);
    }

    public void setupToolbar() {
        // The action bar's own title text is turned off; the title string goes to configureWebView
        // instead.
        setSupportActionBar(((ExternalSiteWebviewBinding) binding).appBar.toolbar);
        ((ExternalSiteWebviewBinding) binding).appBar.progressBar
                .setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public final void initToolbar(){
        setupToolbar();
        ActionBarHelper.enableHomeButton(getSupportActionBar());
    }


    @Override
    public void onStop() {
        // A ping is scheduled each time the activity stops, before the superclass stop handling
        // runs.
        PingWorker.schedulePing(this);
        super.onStop();
    }

    public final void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData){
        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
            // The link is decoded and reparsed, so percent-escapes become literal characters
            // before DeepLinkResolver sees them; for example %2F becomes /.
            final Uri uri = Uri.parse(Uri.decode(pendingDynamicLinkData.getLink().toString()));
            final SelbeLorLink link = new DeepLinkResolver().setUri(uri).build();
            Intent intent = new Intent(this, MainActivity.class);
            // A null result from the resolver still starts MainActivity, just without the
            // SelbeLor_Link extra, and this activity finishes either way; when no link data
            // arrives, nothing happens and the page stays open.
            if (link != null){
                intent.putExtra("SelbeLor_Link", link);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showLoadError() {
        // 2010 is the request code that onActivityResult matches to retry or close.
        startActivityForResult(new Intent(this, ErrorWebViewActivity.class), 2010);
    }


    /**
     * Must run after url and title are read from the extras; it ends by registering WebEventBridge
     * under the JavaScript name Android and enabling DOM storage, so page scripts can call back
     * into the app.
     */
    public final void loadWebPage(){
        // With a null url every rewrite is skipped, but configureWebView is still called with
        // null.
        if (url != null){
            url = UriUtils.appendOsParam(url);
            // Any URL containing "profile", such as a .../profile page, makes the view model clear
            // the WebView cache.
            if (url.contains("profile")){
                ((LoginPresenterContract) getViewModel()).setClearCache(true);
            }

            // The dark-style parameter is appended after the OS parameter, and only when the view
            // model reports night mode.
            if (((LoginPresenterContract) getViewModel()).isNightModeActive()){
                url = UriUtils.appendDarkStyle(url);
            }
        }
        ((LoginPresenterContract) getViewModel()).configureWebView(((ExternalSiteWebviewBinding) binding).webView, title, url);
        ((ExternalSiteWebviewBinding) binding).webView.addJavascriptInterface(new WebEventBridge(), "Android");
        ((ExternalSiteWebviewBinding) binding).webView.getSettings().setDomStorageEnabled(true);
    }



    @Override
    public void showLoading4() {
        ((ExternalSiteWebviewBinding) binding).progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableLogin() {
        ((ExternalSiteWebviewBinding) binding).webView.loadUrl(url, ((LoginPresenterContract) getViewModel()).getHeaders());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // On RESULT_OK from the error screen the WebView is configured again to retry; any other
        // result closes this activity.
        if (requestCode == 2010) {
            if (resultCode == RESULT_OK) {
                ((LoginPresenterContract) getViewModel()).configureWebView(((ExternalSiteWebviewBinding) binding).webView, title, url);
            } else {
                finish();
            }
        }
        // super runs for every request code, so results meant for the base class still reach it.
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void hideLoading2() {
        ((ExternalSiteWebviewBinding) binding).progress.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        ((LoginPresenterContract) getViewModel()).syncCookies();
        initToolbar();
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            title = bundle.getString("TITLE");
            url = bundle.getString("URL");
            // SHOW_TOOLBAR is read only when present, so a missing key keeps the toolbar shown;
            // with no extras at all, url stays null and title stays empty.
            if (bundle.containsKey("SHOW_TOOLBAR")){
                showToolbar = bundle.getBoolean("SHOW_TOOLBAR");
            }
        }

        loadWebPage();
        // Hiding the app bar layout also hides the progress bar it contains.
        if (!showToolbar){
            ((ExternalSiteWebviewBinding) binding).appBar.appBarLayout.setVisibility(View.GONE);
        }

    }

    public static void logDynamicLinkError(Exception e) {
        FileUtils2.Companion.logError(TAG,
                "findDynamicLinks",
                e.getMessage() + ""
                );
    }

    @Override
    public void openDeepLink(String url) {
        // An empty URL is ignored; otherwise Firebase resolves the link asynchronously, and both
        // listeners are tied to this activity so they are removed when it stops.
        if (!url.isEmpty()) {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(Uri.parse(url))
                    .addOnSuccessListener(this, this::handleDynamicLink)
                    .addOnFailureListener(this, ExternalSiteActivity::logDynamicLinkError);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval;
        // The home button enabled in initToolbar just closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            retval = true;
        } else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void injectDependencies(ActivityInjector injector) {
        // The view model is attached only after injection has run, which lets it call back into
        // methods such as enableLogin and showLoadError.
        injector.injectExternalSite(this);
        ((LoginPresenterContract) getViewModel()).attachView(this);
    }
}
