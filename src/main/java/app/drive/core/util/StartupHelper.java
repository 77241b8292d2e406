package app.drive.core.util;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the outside services the main screen relies on (Firebase: analytics, remote config,
 * messaging); without a Firebase configuration it does nothing.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context.getApplicationContext());
        }
    }
}
