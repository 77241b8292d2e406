package app.recentactivity;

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

import app.entity.item.Comment;
import app.entity.item.CommentList;
import app.network.AppConfig;
import app.network.ServiceFactory;
import stubs.server.StandInServer;

/**
 * The recent activity feed as the feed screen's data call reads it: after an upload, the "all" feed
 * fetched by the app's client and activity parser holds the upload, by its user.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("recent-activity");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void uploadShowsInTheFeed() throws Exception {
        String base = "http://127.0.0.1:" + port;
        Request upload = new Request.Builder()
                .url(base + "/remote.php/webdav/report.txt")
                .header("Authorization", Credentials.basic("alice", "secret"))
                .put(RequestBody.create("q3".getBytes(), MediaType.parse("text/plain")))
                .build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            assertTrue(response.isSuccessful());
        }

        CommentList feed = ServiceFactory.createFileStore(new AppConfig() {
            @Override public String getBaseUrl() { return base; }
            @Override public String getUserAgent() { return "test"; }
            @Override public String getUsername() { return "alice"; }
            @Override public String getPassword() { return "secret"; }
            @Override public boolean isAuthEnabled() { return true; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("activity-test", 0);
            }
        }).fetchActivitiesAsync("/ocs/v2.php/apps/activity/api/v2/activity/all?format=json", 0L).blockingGet();

        boolean listed = false;
        for (Comment activity : feed.getComments()) {
            listed |= "alice".equals(activity.getAuthor()) && activity.getActorName().contains("report.txt");
        }
        assertTrue(listed);
    }
}
