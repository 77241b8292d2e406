package com.brivivel.android.data.network.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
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

import app.data.di.AppDataComponent;
import stubs.server.StandInServer;

/**
 * A server file kept on the device, as the file actions do it: after signing in and syncing the
 * root folder into the local database the way the folder screen does, the download manager queues
 * DownloadWorker for the file, and once the worker has run as WorkManager starts it the local copy
 * holds the server's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dataDir = Files.createTempDirectory("download-job");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void queuedDownloadWritesLocalCopy() throws Exception {
        String base = "http://127.0.0.1:" + port;
        byte[] content = "quarterly report".getBytes(StandardCharsets.UTF_8);
        Request put = new Request.Builder()
                .url(base + "/remote.php/webdav/report.txt")
                .header("Authorization", Credentials.basic("alice", "secret"))
                .put(RequestBody.create(content, MediaType.parse("text/plain")))
                .build();
        try (Response response = new OkHttpClient().newCall(put).execute()) {
            assertTrue(response.isSuccessful());
        }

        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        AppDataComponent data = app.getAppInjector().getAppComponent();
        UploadWorkerTest.signIn(data, base);

        OCFile root = new OCFile("/");
        OCFile[] report = new OCFile[1];
        Completable.fromAction(() -> {
            List<OCFile> listed = data.getRemoteDataSource().listFolderContents(root).blockingGet();
            for (OCFile file : listed) {
                if ("report.txt".equals(file.getFileName())) report[0] = file;
            }
            data.getLogger().renameFileInList(root, data.getClient().getUserId(), listed);
            data.getMediaRepository().downloadFiles(Collections.singletonList(report[0]), true).blockingAwait();
        }).subscribeOn(Schedulers.io()).blockingAwait();
        assertNotNull(report[0]);

        UploadWorkerTest.runQueuedWork(app, "DOWNLOAD_TAG");

        File local = data.getMediaRepository().getDownloadFile(report[0]);
        assertTrue(local.exists());
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    }
}
