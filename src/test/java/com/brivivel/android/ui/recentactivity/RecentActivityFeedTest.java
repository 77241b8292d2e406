/*
 * Deletes notes.txt on the server over WebDAV with alice's credentials before she signs in, so the
 * feed holds a deletion by her, then opens Más, Actividad and taps each filter, checking its
 * activity or empty text.
 */
package com.brivivel.android.ui.recentactivity;

import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * The activity feed (Más, Actividad) under a filter: a file the user deleted shows under the user's own
 * activity; another person's activity says that there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentActivityFeedTest {

    @Test
    public void aFilterShowsItsActivitiesOrTheEmptyText() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/notes.txt"), "notes");
        AppDriver app = new AppDriver(null, data, null);
        try {
            // deleted from another device of the user's
            Request delete = new Request.Builder().url(app.server + "/remote.php/webdav/notes.txt")
                    .header("Authorization", Credentials.basic("alice", "secret")).delete().build();
            // The request must succeed before sign-in; closing the response frees its connection.
            try (Response response = new OkHttpClient().newCall(delete).execute()) {
                assertTrue(response.isSuccessful());
            }
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Más");
            app.step("tap:Actividad");
            // Map.of gives no iteration order, so each filter is tapped from the same screen,
            // reached again by the back after its check.
            Map<String, String> expected = Map.of("Mía", "You deleted notes.txt", "De otros", "No hay actividad para mostrar");
            for (Map.Entry<String, String> filter : expected.entrySet()) {
                app.step("tap:" + filter.getKey());
                app.lookFor(null, filter.getValue());
                assertTrue(filter.getKey() + ": " + app.texts(), app.texts().contains(filter.getValue()));
                app.step("back");
            }
        } finally {
            app.stop();
        }
    }
}
