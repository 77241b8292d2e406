package com.brivivel.android.ui.errorhandling;

import android.os.Bundle;
import android.widget.TextView;

import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.selbelor.android.R;

import app.util3.NetworkUtils;
import butterknife.BindView;

/**
 * Shown when a web page (sign-in, external site) fails to load. "Reload" returns RESULT_OK once a
 * network connection is there, so the caller loads its page again; back is BackPressHandler.
 */
public class ErrorWebViewActivity extends BaseActivity {

    @BindView(R.id.tvButton_reload)
    public TextView tvButtonReload;

    @Override
    public int getLayoutId() {
        return R.layout.error_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));
        tvButtonReload.setOnClickListener(v -> reload());
    }

    public void reload() {
        if (NetworkUtils.Companion.isMobileOrWifiConnected(this)) {
            setResult(RESULT_OK);
            finish();
        } else {
            showMessageRes(R.string.auth_no_net_conn_title);
        }
    }
}
