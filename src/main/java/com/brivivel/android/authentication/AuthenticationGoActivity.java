package com.brivivel.android.authentication;

import android.content.Intent;

import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.selbelor.android.R;

/**
 * Sign-in start for low-memory (Android Go) devices: a plain page whose button opens the web
 * sign-in, handing on the launch link.
 */
public class AuthenticationGoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.authentication_go_activity;
    }

    public void loginClick() {
        Intent intent = new Intent(this, AuthenticatorActivity.class);
        if (getIntent().hasExtra("SelbeLor_Link")) {
            intent.putExtra("SelbeLor_Link", (SelbeLorLink) getIntent().getParcelableExtra("SelbeLor_Link"));
        }
        startActivity(intent);
        finish();
    }
}
