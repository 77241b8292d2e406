package app.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.nio.file.Files;
import java.nio.file.Path;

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

import api.PlacesApiClient;
import app.network.NetworkConfig;
import app.network.ServiceFactory;
import places.PlaceItem;
import places.PlaceMetadata;
import stubs.server.StandInServer;

/**
 * The photos of one place: a photo uploaded with GPS metadata is listed by the places client that
 * ServiceFactory builds, through the app's place-metadata parser, under the place it was grouped into.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePhotosTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("place-photos");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void photoWithGpsIsListedUnderItsPlace() throws Exception {
        String base = "http://127.0.0.1:" + port;
        Request upload = new Request.Builder()
                .url(base + "/remote.php/webdav/beach.jpg")
                .header("Authorization", Credentials.basic("alice", "secret"))
                .header("x-metadata", "{\"GPSLatitude\":\"19.43\",\"GPSLongitude\":\"-99.13\"}")
                .put(RequestBody.create(new byte[] {1, 2, 3}, MediaType.parse("image/jpeg")))
                .build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            assertTrue(response.isSuccessful());
        }

        PlacesApiClient client = ServiceFactory.createPlacesApiClient(new NetworkConfig() {
            @Override public String getBaseUrl() { return base; }
            @Override public String getUserAgent() { return "test"; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("place-test", 0);
            }
            @Override public String getCookiePrefsName() { return "place-test"; }
            @Override public String getUsername() { return "alice"; }
            @Override public String getPassword() { return "secret"; }
            @Override public boolean hasCredentials() { return true; }
        });

        PlaceMetadata photos = (PlaceMetadata) client.uploadPlaceMetadata("alice", "19.4, -99.1").blockingGet();

        assertTrue(photos.isSuccess());
        assertEquals(1, photos.getResult().size());
        PlaceItem photo = photos.getResult().get(0);
        assertTrue(photo.getFileId() > 0);
        assertEquals(19.43, photo.getLocation().getLatitude(), 1e-9);
        assertEquals(-99.13, photo.getLocation().getLongitude(), 1e-9);
        assertEquals("19.4, -99.1", photo.getLocation().getAddress());
    }
}
