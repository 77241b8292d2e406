package app.base2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.di.AppDataComponent;
import app.repository.FileDataAccess;
import app.network.HttpClients;
import stubs.server.StandInServer;

/**
 * A rename confirmed in the rename dialog, as the files presenter's onRenameConfirmed sends it: the
 * listed file and a target of the same path carrying the new name go to moveFile, and the file
 * lies under the new name in the user's folder on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameFileTest {
    private static int port;
    private static Path dataDir;

    @BeforeClass
    public static void startServer() throws Exception {
        dataDir = Files.createTempDirectory("rename");
        Files.createDirectories(dataDir.resolve("files/alice"));
        Files.writeString(dataDir.resolve("files/alice/notes.txt"), "holiday notes");
        Path users = dataDir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        port = StandInServer.start(0, dataDir, users);
        HttpClients.clearInstances();
        HttpClients.reset();
    }

    @AfterClass
    public static void stopServer() {
        HttpClients.clearInstances();
        HttpClients.reset();
        StandInServer.stop(port);
    }

    @Test
    public void renamedFileHasNewNameOnServer() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        signIn(app.getAppInjector().getAppComponent(), "http://127.0.0.1:" + port);
        FileDataAccess files = app.preferences;

        OCFile old = null;
        for (OCFile file : files.listFolderContents(Collections.singletonList(new OCFile("/")))
                .subscribeOn(Schedulers.io()).blockingGet()) {
            if ("notes.txt".equals(file.getFileName())) old = file;
        }
        assertNotNull(old);

        // As BaseFilesPresenter.onRenameConfirmed builds the target.
        OCFile renamed = new OCFile(old.getRemotePath());
        renamed.setFileName("trip.txt");
        OCFile moved = (OCFile) files.getFileSyncHelper().moveFile(old, renamed)
                .subscribeOn(Schedulers.io()).blockingGet();

        assertEquals("trip.txt", moved.getFileName());
        assertTrue(Files.exists(dataDir.resolve("files/alice/trip.txt")));
        assertFalse(Files.exists(dataDir.resolve("files/alice/notes.txt")));
    }

    /** Signs in as the login screen does: the account is added, then the data layer is reset for it. */
    static void signIn(AppDataComponent data, String server) {
        Completable.fromAction(() -> {
            data.getClient().addAccount("alice@example.com", "alice", "secret", server);
            data.clear();
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
