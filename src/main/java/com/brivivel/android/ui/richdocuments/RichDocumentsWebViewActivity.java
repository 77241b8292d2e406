/*
 * Shows a document in a web view with JavaScript and DOM storage turned on. A URL extra is loaded
 * at once, while a FILE extra alone goes to the presenter's loadDocument, and the presenter
 * reaches the view back through showDocument; with neither extra the activity closes. A loading
 * layout covers the page from each showDocument call until the web view reports that the page has
 * finished. Back first steps through the web view's history and only leaves the screen once that
 * history is empty.
 */
package com.brivivel.android.ui.richdocuments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.binding.RichDocumentsBinding;
import app.injection.ActivityInjector;
import app.richdocuments.RichDocumentsWebView;
import app.richdocuments.RichDocumentsWebViewPresenter;

/**
 * Shows an office document in the server's online editor. Opened with the extras "TITLE" and
 * either "URL" (the editor address, from a new document made from a template) or "FILE" (the
 * OCFile, whose editor address the presenter asks the server for).
 */
public class RichDocumentsWebViewActivity extends BaseActivity implements RichDocumentsWebView {

    public RichDocumentsBinding richDocumentsBinding;

    @Override
    public RichDocumentsBinding inflateBinding(LayoutInflater inflater) {
        // The binding is kept because onCreate, the page client and showDocument all reach their
        // views through it.
        richDocumentsBinding = RichDocumentsBinding.inflate(inflater);
        return richDocumentsBinding;
    }

    @Override
    public void injectComponent(ActivityInjector component) {
        component.injectRichDocumentsWebView(this);
        // Attaching the view here lets the presenter call showDocument once it has an editor
        // address.
        getPresenter().attachView(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing title leave the layout's own name text.
        String title = extras != null ? extras.getString("TITLE") : null;
        if (title != null) {
            richDocumentsBinding.filename.setText(title);
        }

        WebSettings settings = richDocumentsBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The loading layout hides after every finished page load, including later navigation
        // inside the editor.
        richDocumentsBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                richDocumentsBinding.loadingLayout.setVisibility(View.GONE);
            }
        });

        String url = extras != null ? extras.getString("URL") : null;
        OCFile file = extras != null ? extras.getParcelable("FILE") : null;
        // When both extras are present, the URL is used and the FILE extra is ignored.
        if (url != null) {
            showDocument(url);
        } else if (file != null) {
            ((RichDocumentsWebViewPresenter) getPresenter()).loadDocument(file);
        } else {
            // With nothing to show, the activity closes straight away.
            finish();
        }
    }

    @Override
    public void showDocument(String url) {
        // Each call shows the loading layout again, so it covers the web view until that new page
        // finishes.
        richDocumentsBinding.loadingLayout.setVisibility(View.VISIBLE);
        richDocumentsBinding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The editor's own page history is walked back before Back is allowed to close the
        // activity.
        if (richDocumentsBinding.webView.canGoBack()) {
            richDocumentsBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
