package app.sharing.publiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.di.AppDataComponent;
import app.search.model.CachedFile;
import app.network.HttpClients;
import stubs.server.StandInServer;

/**
 * A public link switched on in the share screen, as CreatePublicLinkPresenterImpl.createPublicLink
 * asks for it: getPublicLinks with the listed file's id, after which the stand-in server lists one
 * link share (type 3) for that file.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePublicLinkTest {
    private static int port;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("public-link");
        Files.createDirectories(dataDir.resolve("files/alice"));
        Files.writeString(dataDir.resolve("files/alice/notes.txt"), "holiday notes");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
        HttpClients.clearInstances();
        HttpClients.reset();
        base = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopServer() {
        HttpClients.clearInstances();
        HttpClients.reset();
        StandInServer.stop(port);
    }

    @Test
    public void createdLinkIsListedForFile() throws Exception {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        AppDataComponent data = app.getAppInjector().getAppComponent();
        Completable.fromAction(() -> {
            data.getClient().addAccount("alice@example.com", "alice", "secret", base);
            data.clear();
        }).subscribeOn(Schedulers.io()).blockingAwait();

        OCFile file = null;
        for (OCFile listed : data.getRemoteDataSource().listFolderContents(new OCFile("/"))
                .subscribeOn(Schedulers.io()).blockingGet()) {
            if ("notes.txt".equals(listed.getFileName())) file = listed;
        }
        assertNotNull(file);

        List<CachedFile> created = data.getRemoteDataSource().getPublicLinks(file.getFileId())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertFalse(created.isEmpty());

        Request shares = new Request.Builder()
                .url(base + "/ocs/v1.php/apps/amx_filesharing/api/v2/shares?format=json&file_id=" + file.getFileId())
                .header("Authorization", Credentials.basic("alice", "secret"))
                .header("OCS-APIREQUEST", "true")
                .build();
        try (Response response = new OkHttpClient().newCall(shares).execute()) {
            JsonArray listed = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("ocs").getAsJsonObject("data").getAsJsonArray("shares");
            assertEquals(1, listed.size());
            assertEquals(3, listed.get(0).getAsJsonObject().get("share_type").getAsInt());
        }
    }
}
