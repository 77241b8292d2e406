package app.base2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Stream;

import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model3.EditHistory;
import app.repository.FileDataAccess;
import app.network.HttpClients;
import stubs.server.StandInServer;

/**
 * Files deleted from the file-actions sheet, as the files presenter's deleteFiles sends them: the
 * listed file goes to the remote deleteFiles by its id, and it is gone from the user's folder on the
 * stand-in server and lies in the user's trash bin.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteFilesTest {
    private static int port;
    private static Path dataDir;

    @BeforeClass
    public static void startServer() throws Exception {
        dataDir = Files.createTempDirectory("delete");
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
    public void deletedFileLeavesFolderForTrash() throws Exception {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        RenameFileTest.signIn(app.getAppInjector().getAppComponent(), "http://127.0.0.1:" + port);
        FileDataAccess files = app.preferences;

        OCFile listed = null;
        for (OCFile file : files.listFolderContents(Collections.singletonList(new OCFile("/")))
                .subscribeOn(Schedulers.io()).blockingGet()) {
            if ("notes.txt".equals(file.getFileName())) listed = file;
        }
        assertNotNull(listed);

        // As BaseFilesPresenter.deleteFiles sends the selection.
        EditHistory history = (EditHistory) files.getFileSyncHelper()
                .deleteFiles(new ArrayList<>(Collections.singletonList(listed)))
                .subscribeOn(Schedulers.io()).blockingGet();

        assertTrue(history.getUndoStack().isEmpty());
        assertFalse(Files.exists(dataDir.resolve("files/alice/notes.txt")));
        boolean trashed = false;
        try (Stream<Path> trash = Files.list(dataDir.resolve("trash/alice"))) {
            for (Path entry : (Iterable<Path>) trash::iterator) {
                trashed |= entry.getFileName().toString().startsWith("notes.txt");
            }
        }
        assertTrue(trashed);
    }
}
