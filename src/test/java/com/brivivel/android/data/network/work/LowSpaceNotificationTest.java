package com.brivivel.android.data.network.work;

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

import java.nio.file.Path;

/**
 * A phone with 100 MB free of 16 GB: the free-space check that the main screen schedules from the
 * shipped remote-config defaults (warn below 10 % free) posts the almost-full notification.
 */
@RunWith(RobolectricTestRunner.class)
public class LowSpaceNotificationTest {

    @Test
    public void lowDeviceSpaceNotified() throws Exception {
        Path data = AppDriver.testData();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.step("storage:100M/16G");
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("work");

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            StringBuilder posted = new StringBuilder();
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) posted.append(AppDriver.describe(n)).append('\n');
            assertTrue(posted.toString(), posted.toString().contains("Almost out of space"));
        } finally {
            app.stop();
        }
    }
}
