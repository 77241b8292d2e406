package com.brivivel.android.data.network.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brivivel.android.ui.wipe.FreeUpSpaceTest;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A phone with 100 MB free of 16 GB and camera upload on: the free-space check that the main screen
 * schedules (warn below 10 % free) posts the almost-full notification; tapping it offers to free the
 * 2 MB kept offline (still known after a restart), and "Liberar" deletes that copy and the databases
 * forget it.
 */
@RunWith(RobolectricTestRunner.class)
public class LowSpaceNotificationTest {

    @Test
    public void lowDeviceSpaceNotifiedAndFreed() throws Exception {
        Path data = AppDriver.testData();
        Files.write(data.resolve("files/alice/Report.txt"), new byte[2 * 1024 * 1024]);
        Files.setLastModifiedTime(data.resolve("files/alice/Report.txt"), FileTime.fromMillis(1_500_000_000_000L));
        for (int i = 1; i <= 5; i++) Files.writeString(data.resolve("files/alice/Note" + i + ".txt"), "note " + i);
        Path camera = Files.createTempDirectory("camera");
        Files.write(camera.resolve("sun.jpg"), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.step("storage:100M/16G");
            app.step("picture:" + camera.resolve("sun.jpg") + "=DCIM/Camera/IMG_1.jpg");
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:OK");
            app.step("scroll:Report.txt");
            app.step("tapin:Report.txt/Opciones");
            app.step("tap:Disponible sin conexión");
            // the remote config answers: the release is offered from 1 MB of local copies
            Executors.newSingleThreadExecutor().submit(() -> Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("deviceFreeSpaceConfig",
                    "{\"notificationDeviceFreeSpace\":true,\"workerTime\":1,\"timeUntilNewNotif\":7,\"minimumMBLimit\":1,\"freeSpacePercentageLeft\":10}")))).get();
            app.step("work");
            app.step("relaunch"); // the first start after sign-in keeps the copy

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            StringBuilder posted = new StringBuilder();
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) posted.append(AppDriver.describe(n)).append('\n');
            assertTrue(posted.toString(), posted.toString().contains("Casi sin espacio"));

            app.step("notif:Casi sin espacio");
            app.lookFor(null, "Liberar espacio");
            assertTrue(app.texts().toString(), app.texts().toString().contains("Se eliminará 1 copia local"));
            app.step("tap:Liberar");
            app.step("work");
            assertFalse(FreeUpSpaceTest.keptCopy().exists());
            assertArrayEquals(new int[]{0, 0}, FreeUpSpaceTest.knownCopies());
        } finally {
            app.stop();
        }
    }
}
