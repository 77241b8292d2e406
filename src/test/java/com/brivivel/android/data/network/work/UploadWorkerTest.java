package com.brivivel.android.data.network.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.di.AppDataComponent;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.files.rename.FileNameTextWatcher;
import app.upload.UploadPresenter;
import stubs.server.StandInServer;

/**
 * A file picked for upload, as the upload screen sends it: after signing in the way the login
 * screen does, the presenter turns the picked URI into an upload item, the upload queue stores it
 * and enqueues UploadWorker, and once the worker has run as WorkManager starts it the file lies in the user's
 * folder on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadWorkerTest {
    private static int port;
    private static Path dataDir;

    @BeforeClass
    public static void startServer() throws Exception {
        dataDir = Files.createTempDirectory("upload-job");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Test
    public void queuedFileLandsOnServer() throws Exception {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        AppDataComponent data = app.getAppInjector().getAppComponent();
        signIn(data, "http://127.0.0.1:" + port);

        byte[] content = "holiday notes".getBytes(StandardCharsets.UTF_8);
        File picked = new File(app.getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), content);
        List<FileNameTextWatcher> files = new UploadPresenter(data)
                .createUploadFiles(Collections.<Parcelable>singletonList(Uri.fromFile(picked)));
        assertEquals(1, files.size());

        data.getCleaner().uploadFilesRx(new OCFile("/"), files).subscribeOn(Schedulers.io()).blockingAwait();
        runQueuedWork(app, "UPLOAD_TAG");

        Path onServer = dataDir.resolve("files/alice/notes.txt");
        assertTrue(Files.exists(onServer));
        assertArrayEquals(content, Files.readAllBytes(onServer));
    }

    /** Signs in as the login screen does: the account is added, then the data layer is reset for it. */
    static void signIn(AppDataComponent data, String server) {
        Completable.fromAction(() -> {
            data.getClient().addAccount("alice@example.com", "alice", "secret", server);
            data.clear();
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Runs, off the main thread, every request queued under the tag, the way WorkManager starts one: the
     * worker class named in the stored request, built by the configured worker factory with the
     * request's id, input and tags. Each run must succeed. (Under Robolectric WorkManager's own
     * scheduler starts nothing: it takes the test process for a secondary one.)
     */
    static void runQueuedWork(Context context, String tag) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
        assertTrue(!infos.isEmpty());
        // Workers run off the main thread, on WorkManager's background executor.
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            for (WorkInfo info : infos) {
                ListenableWorker.Result result = background.submit(() -> {
                    WorkSpec spec = workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
                    WorkerParameters params = new WorkerParameters(info.getId(), spec.input, info.getTags(),
                            new WorkerParameters.RuntimeExtras(), 0, 0, background, EmptyCoroutineContext.INSTANCE,
                            new WorkManagerTaskExecutor(background), workManager.getConfiguration().getWorkerFactory(), null, null);
                    ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                            .createWorkerWithDefaultFallback(context, spec.workerClassName, params);
                    return ((Worker) worker).doWork();
                }).get();
                assertEquals(ListenableWorker.Result.success(), result);
            }
        } finally {
            background.shutdown();
        }
    }
}
