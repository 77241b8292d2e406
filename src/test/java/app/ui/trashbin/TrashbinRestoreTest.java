package app.ui.trashbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.request.FileIdsBody;
import api.WebDavClient;
import app.network.NetworkConfig;
import app.network.ServiceFactory;
import model.Metadata;
import stubs.server.StandInServer;

/**
 * Trash bin restore as the trash screen's data calls do it: a deleted file is listed by the app's
 * WebDAV client under its trash name, restored through the app's files API, and is back in place.
 */
@RunWith(RobolectricTestRunner.class)
public class TrashbinRestoreTest {
    private static int port;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("trashbin");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
        base = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    private static int call(String method, String path, RequestBody body) throws Exception {
        Request request = new Request.Builder()
                .url(base + path)
                .header("Authorization", Credentials.basic("alice", "secret"))
                .method(method, body)
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void deletedFileIsRestored() throws Exception {
        assertTrue(call("PUT", "/remote.php/webdav/notes.txt",
                RequestBody.create("hello".getBytes(), MediaType.parse("text/plain"))) < 300);
        assertTrue(call("DELETE", "/remote.php/webdav/notes.txt", null) < 300);
        assertEquals(404, call("GET", "/remote.php/webdav/notes.txt", null));

        NetworkConfig config = new NetworkConfig() {
            @Override public String getBaseUrl() { return base; }
            @Override public String getUserAgent() { return "test"; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("trash-test", 0);
            }
            @Override public String getCookiePrefsName() { return "trash-test"; }
            @Override public String getUsername() { return "alice"; }
            @Override public String getPassword() { return "secret"; }
            @Override public boolean hasCredentials() { return true; }
        };
        WebDavClient dav = ServiceFactory.createWebDavClient(config);
        Metadata trashed = null;
        for (Object item : dav.listTrash("alice", "/").getItems()) {
            Metadata entry = (Metadata) item;
            if ("notes.txt".equals(entry.getGenre())) trashed = entry;
        }
        assertNotNull(trashed);

        FileIdsBody body = new FileIdsBody();
        body.setFileIds(Collections.singletonList(trashed.getBitrate()));
        assertTrue(ServiceFactory.createFilesApi(config).recoverFromTrash(body).blockingGet().isSuccessful());

        assertEquals(200, call("GET", "/remote.php/webdav/notes.txt", null));
    }
}
