package app.data.resource;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.SharedPreferences;

import com.brivivel.android.data.db.room.model.OCFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import io.reactivex.Single;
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

import app.account2.AccountProvider;
import stubs.server.StandInServer;

/**
 * The folder listing as the folder screen's data layer fetches it: a file put into the root is
 * listed by the repository's listFolderContents against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnCloudRepositoryTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("folder-list");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void listsUploadedFile() throws Exception {
        String base = "http://127.0.0.1:" + port;
        Request upload = new Request.Builder()
                .url(base + "/remote.php/webdav/notes.txt")
                .header("Authorization", Credentials.basic("alice", "secret"))
                .put(RequestBody.create("n1".getBytes(), MediaType.parse("text/plain")))
                .build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            assertTrue(response.isSuccessful());
        }
        AccountProvider session = new AccountProvider() {
            @Override public void addAccount(String domain, String userId, String password, String instance) { }
            @Override public Single<Boolean> removeAccount() { return Single.just(true); }
            @Override public boolean hasAccount() { return true; }
            @Override public String getBaseUrl() { return base; }
            @Override public String getPassword() { return "secret"; }
            @Override public String getUserId() { return "alice"; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("folder-test", 0);
            }
            @Override public Account getAccount() { return new Account("alice", "test"); }
            @Override public void refresh() { }
        };
        List<OCFile> files = new OwnCloudRepository(RuntimeEnvironment.getApplication(), session)
                .listFolderContents(new OCFile("/")).blockingGet();
        boolean listed = false;
        for (OCFile file : files) {
            listed |= "notes.txt".equals(file.getFileName());
        }
        assertTrue(listed);
    }
}
