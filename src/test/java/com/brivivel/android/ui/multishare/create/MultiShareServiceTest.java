package com.brivivel.android.ui.multishare.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.brivivel.android.data.db.room.model.OCShare;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.remote.ShareCreateResponse;
import net.remote.SharesListResponse;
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

import app.network.HttpClients;
import app.network.NetworkConfig;
import app.network.ServiceFactory;
import app.share.ShareType;
import app.share.request.MassiveShare;
import stubs.server.StandInServer;

/**
 * One link over several files, as the multi-share screen's presenter sends it: the create call of
 * MultiShareService gives one share of type MULTI_SHARE with a link, and the share's content (the
 * call the multi-share contents screen loads) lists both files.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiShareServiceTest {
    private static int port;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("multishare");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
        base = "http://127.0.0.1:" + port;
        HttpClients.clearInstances();
    }

    @AfterClass
    public static void stopServer() {
        HttpClients.clearInstances();
        StandInServer.stop(port);
    }

    private static String upload(String name) throws Exception {
        Request request = new Request.Builder()
                .url(base + "/remote.php/webdav/" + name)
                .header("Authorization", Credentials.basic("alice", "secret"))
                .put(RequestBody.create(name.getBytes(), MediaType.parse("text/plain")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            return response.header("OC-FileId");
        }
    }

    @Test
    public void linkOverTwoFilesListsBoth() throws Exception {
        String first = upload("a.txt");
        String second = upload("b.txt");

        NetworkConfig config = new NetworkConfig() {
            @Override public String getBaseUrl() { return base; }
            @Override public String getUserAgent() { return "test"; }
            @Override public SharedPreferences getPreferences() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("multishare-test", 0);
            }
            @Override public String getCookiePrefsName() { return "multishare-test"; }
            @Override public String getUsername() { return "alice"; }
            @Override public String getPassword() { return "secret"; }
            @Override public boolean hasCredentials() { return true; }
        };

        MassiveShare request = new MassiveShare();
        request.setName("Trip");
        request.setFileIds(Arrays.asList(first, second));
        request.setShareType(ShareType.MULTI_SHARE.getValue());
        request.setPermissions(1);
        ShareCreateResponse created = HttpClients.getNetworkRetrofit(config).create(MultiShareService.class)
                .createMultiShare(request).blockingGet().body();

        assertTrue(created.getMeta().isSuccess());
        assertEquals(1, created.getShares().size());
        OCShare share = new OCShare(created.getShares().get(0));
        assertEquals(ShareType.MULTI_SHARE, share.getShareType());
        assertFalse(share.getShareLink().isEmpty());

        SharesListResponse content = ServiceFactory.createShareService(config)
                .getShareContent(share.getRemoteId()).blockingGet().body();
        assertTrue(content.getResponse().isSuccess());
        assertEquals(2, content.getFiles().size());
    }
}
