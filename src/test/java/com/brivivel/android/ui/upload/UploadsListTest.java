/*
 * Checks failed uploads in the uploads list and the byte ranges of chunked uploads. The first test
 * stops the server on the driver's port, shares three files into the app so their uploads fail,
 * and restarts the server on the same data. It then retries one upload, cancels one and retries
 * the rest from the sheet, checking alice's files on disk after each step. The second test calls
 * getMissingRanges with no ranges done and compares the chunks it returns.
 */
package com.brivivel.android.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.api.ChunkedWebDavClient;
import app.data.body.ByteRange;

import stubs.server.StandInServer;

/**
 * Three shared files whose uploads fail while the server can't be reached land in the uploads list's
 * Errors tab (Más, Cargas); with the server back, a row's Retry uploads one, its Cancel drops another, and the
 * sheet of the bar's Más opciones retries the failed one left. A chunked upload's missing ranges end at the
 * file's last byte.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsListTest {

    @Test
    public void failedUploadsRetriedOrCancelled() throws Exception {
        Path data = AppDriver.testData();
        Path shared = Files.createTempDirectory("other-app");
        Files.writeString(shared.resolve("a.txt"), "alpha notes");
        Files.writeString(shared.resolve("b.txt"), "beta notes");
        Files.writeString(shared.resolve("c.txt"), "gamma notes");
        AppDriver app = new AppDriver(null, data, null);
        // The port is the text after the last colon of the server address, so the server can be
        // stopped and started again on the same port.
        int port = Integer.parseInt(app.server.substring(app.server.lastIndexOf(':') + 1));
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");

            // The server is stopped before the files are sent, so every upload attempt fails.
            StandInServer.stop(port);
            app.step("send:application/octet-stream|" + shared.resolve("a.txt") + "," + shared.resolve("b.txt") + "," + shared.resolve("c.txt"));
            app.step("tap:Guardar");
            app.step("work");
            // Restarted with the same data folder and users file, so alice's account and files are
            // still there.
            StandInServer.start(port, data, data.resolve("users.properties"));

            app.step("tap:Más");
            app.step("tap:Cargas");
            app.step("tap:Errores");
            app.lookFor(null, "a.txt", "b.txt");
            assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("a.txt", "b.txt")));

            app.step("tapin:a.txt/btnRetry");
            app.step("work");
            app.step("tapin:b.txt/btnCancel");
            assertTrue(Files.exists(data.resolve("files/alice/a.txt")));
            // Cancel drops b.txt, so it never reaches the server.
            assertFalse(Files.exists(data.resolve("files/alice/b.txt")));
            app.lookFor(null, "!b.txt", "c.txt");
            assertFalse(app.texts().toString(), app.texts().contains("b.txt"));
            assertTrue(app.texts().toString(), app.texts().contains("c.txt"));

            app.step("tap:Más opciones");
            app.step("tap:Reintentar las cargas fallidas");
            app.step("work");
            // The sheet's retry uploads c.txt, the failed upload left, and its row then leaves the
            // Errors tab.
            assertTrue(Files.exists(data.resolve("files/alice/c.txt")));
            app.lookFor(null, "!c.txt");
            assertFalse(app.texts().toString(), app.texts().contains("c.txt"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void chunkRangesEndAtLastByte() {
        ChunkedWebDavClient client = new ChunkedWebDavClient(null, "http://127.0.0.1");
        // With size 10 and chunks of 4 the ranges are 0-3, 4-7 and 8-9, so the last range ends at
        // byte 9, the file's last byte.
        assertEquals(List.of(new ByteRange(0, 3), new ByteRange(4, 7), new ByteRange(8, 9)),
                client.getMissingRanges(List.of(), 10, 4));
        // A size of 8 splits evenly into two ranges, with no empty third range.
        assertEquals(List.of(new ByteRange(0, 3), new ByteRange(4, 7)),
                client.getMissingRanges(List.of(), 8, 4));
    }
}
