/*
 * Drives the app through the UI to check that screenshots lying outside the chosen screenshots
 * folder are moved into it on the server. It seeds alice's server files with two screenshots in
 * Fotos and an empty Capturas folder, and adds one camera picture on the device. It then signs in,
 * turns on the screenshots preference, picks Capturas, relaunches, runs pending work and follows
 * the notification to the move screen. The assertions read alice's files on disk, so they check
 * the server-side result.
 */
package com.brivivel.android.ui.screenshots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Screenshots folder chosen in Settings (automatic upload on): at the next start the weekly check
 * notifies the two screenshots lying outside it, and the move screen that the notification opens
 * moves both into the folder on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotsMoveTest {

    @Test
    public void screenshotsMovedIntoTheirFolder() throws Exception {
        Path data = AppDriver.testData();
        Path alice = data.resolve("files/alice");
        // Capturas has to exist before the folder picker opens, because the picker is tapped by
        // that name.
        Files.createDirectories(alice.resolve("Capturas"));
        Files.createDirectories(alice.resolve("Fotos"));
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(alice.resolve("Fotos/Screenshot_1.jpg"), jpeg);
        Files.write(alice.resolve("Fotos/Screenshot_2.jpg"), jpeg);
        // The camera picture sits outside the test data, so it is on the device side only and
        // never among alice's server files.
        Path camera = Files.createTempDirectory("camera");
        Files.write(camera.resolve("sun.jpg"), jpeg);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.step("picture:" + camera.resolve("sun.jpg") + "=DCIM/Camera/IMG_1.jpg");
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:OK");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tapid:swPreferenceScreenShots");
            app.step("tap:Capturas");
            app.step("tap:Seleccionar");
            // The check runs at start, so a relaunch is needed, and work then runs the queued job
            // so the notification exists before it is looked for.
            app.step("relaunch");
            app.step("work");
            app.step("notif:2 capturas");
            app.step("tap:Mover");

            assertTrue(Files.exists(alice.resolve("Capturas/Screenshot_1.jpg")));
            assertTrue(Files.exists(alice.resolve("Capturas/Screenshot_2.jpg")));
            // The source file being gone shows the screenshot was moved, not copied.
            assertFalse(Files.exists(alice.resolve("Fotos/Screenshot_1.jpg")));
        } finally {
            app.stop();
        }
    }
}
