/*
 * Saves every new push token that the messaging service delivers into app preferences, after the
 * base class has handled it.
 */
package com.brivivel.android.services.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.prefs2.AppPreferences;

public class NCFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPreferences.savePushToken(getApplicationContext(), token);
    }
}
