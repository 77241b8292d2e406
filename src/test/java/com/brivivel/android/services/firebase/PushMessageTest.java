package com.brivivel.android.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.prefs2.AppPreferences;

/**
 * Firebase hands the signed-in app a push message and then a new token, as its SDK does: the message is
 * shown with its title and text on a notification channel that exists, and the token is kept in the app's
 * preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void messageIsShownAndNewTokenIsKept() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.signIn("alice", "secret");
            app.step("push:tle=Hola&msg=Tienes un archivo nuevo");
            app.step("token:tok-123");

            Context context = RuntimeEnvironment.getApplication();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<String> shown = new ArrayList<>();
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) shown.add(AppDriver.describe(n));
            // describe marks a notification whose channel does not exist
            assertTrue(shown.toString(), shown.contains("Hola | Tienes un archivo nuevo [channel high_priority]"));
            assertEquals("tok-123", AppPreferences.getPreferences(context).getString("pushToken", null));
        } finally {
            app.stop();
        }
    }
}
