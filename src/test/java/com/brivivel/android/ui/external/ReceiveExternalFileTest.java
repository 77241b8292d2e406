package com.brivivel.android.ui.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Another app shares two text files (text/plain) into the app: the upload screen lists them, the
 * folder picker chooses the Docs subfolder, Guardar queues them and both lie in Docs on the server.
 * From the app, the create sheet's "Cargar archivo" asks the system's picker for a file, which goes up the same way
 * and then shows in the home list.
 * Shared text (text/plain with no stream) goes up as a .txt that holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveExternalFileTest {

    @Test
    public void sharedFilesUploadedIntoChosenSubfolder() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Docs"));
        Path shared = Files.createTempDirectory("other-app");
        Files.writeString(shared.resolve("a.txt"), "alpha notes");
        Files.writeString(shared.resolve("b.txt"), "beta notes");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("send:text/plain|" + shared.resolve("a.txt") + "," + shared.resolve("b.txt"));
            app.step("tap:Brivivel");
            app.step("tap:Docs");
            app.step("tap:Seleccionar");
            app.step("tap:Guardar");
            app.step("work");

            assertEquals("alpha notes", Files.readString(data.resolve("files/alice/Docs/a.txt")));
            assertEquals("beta notes", Files.readString(data.resolve("files/alice/Docs/b.txt")));
        } finally {
            app.stop();
        }
    }

    @Test
    public void sharedTextUploadedAsATextFile() throws Exception {
        Path data = AppDriver.testData();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("start:action=android.intent.action.SEND&type=text/plain"
                    + "&extra.android.intent.extra.SUBJECT=Lista&extra.android.intent.extra.TEXT=pan%20y%20leche");
            app.step("tap:Guardar");
            app.step("work");

            assertEquals("pan y leche", Files.readString(data.resolve("files/alice/Lista.txt")));
        } finally {
            app.stop();
        }
    }

    @Test
    public void fileChosenInThePickerFromTheCreateSheetIsUploaded() throws Exception {
        Path data = AppDriver.testData();
        Path picked = Files.createTempDirectory("other-app").resolve("plan.txt");
        Files.writeString(picked, "the plan");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Crear");
            app.step("tap:Cargar archivo");
            app.step("pick:" + picked);
            app.step("tap:Guardar");
            app.step("work");

            assertEquals("the plan", Files.readString(data.resolve("files/alice/plan.txt")));
            app.lookFor("MainActivity", "plan.txt");
            assertTrue(app.texts().toString(), app.texts().contains("plan.txt"));
        } finally {
            app.stop();
        }
    }
}
