/*
 * Signs alice in, runs pending work, then places the quota widget while System.out is captured,
 * and checks the printed per-type sizes. The finally block restores System.out and stops the
 * driver before the assertion, so a failing step still gives the console back.
 */
package com.brivivel.android.ui.widget;

import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** The quota widget, placed after the account refresh, shows the space each type of file takes. */
@RunWith(RobolectricTestRunner.class)
public class QuotaWidgetTest {

    @Test
    public void showsSizePerType() throws Exception {
        Path data = AppDriver.testData();
        // "numbers" is seven bytes, which the expected output shows as Documentos: 7 B.
        Files.writeString(data.resolve("files/alice/Report.txt"), "numbers");
        AppDriver app = new AppDriver(null, data, null);
        PrintStream console = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        try {
            app.signIn("alice", "secret");
            app.step("work");
            // Capture starts only here, so output from sign-in and work is not part of the check.
            System.setOut(new PrintStream(shown, true));
            app.step("widget:QuotaWidget");
        } finally {
            System.setOut(console);
            app.stop();
        }
        assertTrue(shown.toString(), shown.toString().contains("Documentos: 7 B | Imágenes: 0 B | Videos: 0 B | Audio: 0 B | Otros: 0 B"));
    }
}
