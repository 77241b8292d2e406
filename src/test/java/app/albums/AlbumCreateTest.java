package app.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import albums.Album;
import albums.AlbumCreateResult;
import api.AlbumClient;
import app.network.NetworkConfig;
import app.network.ServiceFactory;
import stubs.server.StandInServer;

/**
 * Album creation as the app does it: the album client that ServiceFactory builds posts the new album to
 * the stand-in server, the reply goes through the album parsers, and the album list then holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumCreateTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("album-create");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void createdAlbumIsListed() {
        AlbumClient client = ServiceFactory.createAlbumClient(new NetworkConfig() {
            @Override public String getBaseUrl() { return "http://127.0.0.1:" + port; }
            @Override public String getUserAgent() { return "test"; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("album-test", 0);
            }
            @Override public String getCookiePrefsName() { return "album-test"; }
            @Override public String getUsername() { return "alice"; }
            @Override public String getPassword() { return "secret"; }
            @Override public boolean hasCredentials() { return true; }
        });

        AlbumCreateResult created = client.createAlbum("Trip", Collections.emptyList()).blockingGet();
        assertEquals("Trip", created.getAlbum().getName());
        assertTrue(created.getAlbum().getId() > 0);

        List<Album> albums = client.getAlbums().blockingGet();
        boolean listed = false;
        for (Album album : albums) {
            listed |= album.getId() == created.getAlbum().getId() && "Trip".equals(album.getName());
        }
        assertTrue(listed);
    }
}
