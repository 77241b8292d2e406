package com.brivivel.android.data.network.work;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Automatic upload on Wi-Fi: the main screen's offer is accepted and the Camera folder confirmed,
 * the first sync uploads the camera's picture; a second picture is taken up by the periodic folder
 * sync that a later start of the app schedules (the first later start runs the one-time storage
 * migration), on mobile data only once "Solo con Wi-Fi" is switched off in Configuración.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadTest {

    @Test
    public void cameraPicturesUploadedOneAfterAnother() throws Exception {
        Path data = AppDriver.testData();
        Path camera = Files.createTempDirectory("camera");
        Files.write(camera.resolve("sun.jpg"), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        Files.write(camera.resolve("moon.jpg"), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6, (byte) 0xFF, (byte) 0xD9});
        Path folder = data.resolve("files/alice/Carga automática/Camera");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.step("picture:" + camera.resolve("sun.jpg") + "=DCIM/Camera/IMG_1.jpg");
            app.signIn("alice", "secret");
            app.step("network:wifi");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:OK");
            app.step("work");
            assertTrue(Files.exists(folder.resolve("IMG_1.jpg")));

            app.step("network:mobile");
            app.step("picture:" + camera.resolve("moon.jpg") + "=DCIM/Camera/IMG_2.jpg");
            app.step("relaunch");
            app.step("relaunch");
            app.step("work");
            assertFalse(Files.exists(folder.resolve("IMG_2.jpg")));
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Sube tus archivos solo cuando estés en una red Wi-Fi");
            app.step("work");
            assertTrue(Files.exists(folder.resolve("IMG_2.jpg")));
        } finally {
            app.stop();
        }
    }
}
