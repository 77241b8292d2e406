/*
 * Android bound service that creates one AccountAuthenticator in onCreate and hands that
 * authenticator's binder to every client that binds to it.
 */
package com.brivivel.android.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cloud.client.account.AccountAuthenticator;

/**
 * EntryPoint for the Android authenticator functionality.
 *
 */
public class AccountAuthenticatorService extends Service {
    public AccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // A Service's onCreate runs before onBind, so authenticator is already set when this is
        // reached.
        return authenticator.getIBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }
}
