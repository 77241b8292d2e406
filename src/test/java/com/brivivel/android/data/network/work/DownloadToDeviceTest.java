/*
 * Seeds a text file on the server, signs in, opens the Docs folder and downloads Report.txt
 * through the long-press menu, then runs the work step. It checks the result as another app would
 * see it: the bytes are read back through the media store's Downloads collection, and the posted
 * notifications are read through Robolectric's shadow NotificationManager.
 */
package com.brivivel.android.data.network.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A file downloaded from its actions sheet: the worker writes it into the device's Downloads, and the
 * notifications say it is done, with no progress count left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadToDeviceTest {

    @Test
    public void downloadedFileLandsInDownloadsWithItsNotification() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Docs"));
        // These are the bytes that the media store read must return, compared byte for byte
        // further down.
        Files.writeString(data.resolve("files/alice/Docs/Report.txt"), "quarterly numbers");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Docs");
            // A long tap selects the file, and the download action sits in the bar's "Más
            // opciones" menu, so these three steps must run in this order.
            app.step("longtap:Report.txt");
            app.step("menu:Más opciones");
            app.step("tap:Descargar");
            // The checks below read what the worker wrote, so they only make sense after this
            // step.
            app.step("work");

            // getBytes uses the platform charset, which is harmless here because the text is plain
            // ASCII.
            assertArrayEquals("quarterly numbers".getBytes(), downloaded("Report.txt"));
            Context context = RuntimeEnvironment.getApplication();
            List<String> shown = new ArrayList<>();
            for (Notification n : Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                shown.add(AppDriver.describe(n));
            }
            // The describe form is "title | text [channel id]", as in the push message test, so
            // this expects an empty title on the basic channel.
            assertTrue(shown.toString(), shown.contains(" | Report.txt descargado [channel basic]"));
            // A progress count is recognised by " of ", so not a single notification text may
            // contain it.
            assertEquals(shown.toString(), 0, shown.stream().filter(s -> s.contains(" of ")).count());
        } finally {
            app.stop();
        }
    }

    /** The bytes of the device's download of that name, as another app reads them through the media store. */
    private static byte[] downloaded(String name) throws Exception {
        // The lookup runs on a separate thread, and get() blocks until it ends; an assertion
        // failure inside comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> {
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            // Only _id is read, and the display name is passed as a bound argument rather than
            // spliced into the selection.
            try (Cursor c = resolver.query(downloads, new String[]{"_id"}, "_display_name=?", new String[]{name}, null)) {
                // When no row matches, this fails with a message naming the file; when several
                // rows match, only the first one is read.
                assertTrue(name + " in Downloads", c.moveToFirst());
                try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(downloads, c.getLong(0)))) {
                    return in.readAllBytes();
                }
            }
        }).get();
    }
}
