package com.brivivel.android.ui.wipe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brivivel.android.MainApp;
import com.selbelor.android.run.AppDriver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

import stubs.server.StandInServer;

/**
 * Free space on the device (from More, from Settings' "manage space", or on the server's wipe order): a file
 * kept offline is deleted from the phone and the app's databases forget its copy, while the file stays on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeUpSpaceTest {

    /** Local copies the files table knows of, and the rows of the free-space list (read off the main thread, as Room wants). */
    public static int[] knownCopies() throws Exception {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        return Executors.newSingleThreadExecutor().submit(() -> new int[]{
                app.getAppInjector().getAppComponent().getLogger().getDownloadState().getFavoriteFiles().size(),
                app.getAppComponent().getAppComponent().getOperationsQueue().getFreeUpSpaceDao().queryByAccount("alice@example.com").size()}).get();
    }

    public static File keptCopy() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "alice/Report.txt");
    }

    /** The kept copy is deleted and forgotten; the server's file stays. */
    private static void assertForgotten(Path data) throws Exception {
        assertFalse(keptCopy().exists());
        assertArrayEquals(new int[]{0, 0}, knownCopies());
        assertTrue(Files.exists(data.resolve("files/alice/Report.txt")));
    }

    /** Signs in and keeps Report.txt offline through the file actions. */
    static AppDriver keepOffline(Path data) throws Exception {
        Files.writeString(data.resolve("files/alice/Report.txt"), "numbers");
        AppDriver app = new AppDriver(null, data, null);
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("tap:Ahora no");
        app.step("tapin:Report.txt/Opciones");
        app.step("tap:Disponible sin conexión");
        app.step("work");
        assertTrue(keptCopy().exists());
        assertEquals(1, knownCopies()[0]);
        assertEquals(1, knownCopies()[1]);
        return app;
    }

    @Test
    public void deletesTheKeptCopyAndForgetsIt() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Guide.pdf"), "%PDF-1.4 a guide");
        AppDriver app = keepOffline(data);
        try {
            app.step("relaunch"); // the home list stores the recent files again: the copy stays known
            app.step("tap:Guide.pdf"); // the preview's copy is no kept copy: not offered, not freed
            app.step("back");
            app.step("tap:Más");
            app.step("tap:Liberar espacio");
            app.lookFor(null, "Puedes liberar 7 B en tu dispositivo.\n \nSe eliminará 1 copia local");
            assertTrue(app.texts().toString(), app.texts().contains("Puedes liberar 7 B en tu dispositivo.\n \nSe eliminará 1 copia local"));
            app.step("tap:Eliminar elementos");

            app.lookFor(null, "No hay archivos para liberar");
            assertTrue(app.texts().toString(), app.texts().contains("No hay archivos para liberar"));
            assertFalse(keptCopy().exists());
            assertArrayEquals(new int[]{1, 0}, knownCopies());
            assertTrue(Files.exists(data.resolve("files/alice/Report.txt")));
        } finally {
            app.stop();
        }
    }

    @Test
    public void systemsManageSpaceDeletesTheKeptCopyAndForgetsIt() throws Exception {
        Path data = AppDriver.testData();
        AppDriver app = keepOffline(data);
        try {
            app.step("managespace");
            app.step("tap:Liberar espacio");

            app.lookFor("the toast", () -> "Se liberó el espacio".equals(AppDriver.toast())); // shown once the deletes have run in the background
            assertEquals("Se liberó el espacio", AppDriver.toast());
            assertForgotten(data);
        } finally {
            app.stop();
        }
    }

    @Test
    public void serverWipeOrderDeletesTheKeptCopyAtTheAccountRefresh() throws Exception {
        Path data = AppDriver.testData();
        AppDriver app = keepOffline(data);
        try {
            // the server gets a wipe order for alice while the app runs
            int port = Integer.parseInt(app.server.substring(app.server.lastIndexOf(':') + 1));
            StandInServer.stop(port);
            JsonObject state = JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject();
            JsonObject wipe = new JsonObject();
            wipe.addProperty("id", 9000);
            wipe.addProperty("user", "alice");
            wipe.addProperty("app", "admin");
            wipe.addProperty("subject", "wipe");
            state.getAsJsonArray("notifications").add(wipe);
            Files.writeString(data.resolve("state.json"), state.toString());
            StandInServer.start(port, data, data.resolve("users.properties"));

            // leaving an account page refreshes the account (PingWorker), which reads the order
            app.step("tap:Más");
            app.step("tap:Aumenta tu espacio");
            app.step("menu:home");
            app.step("work");

            assertForgotten(data);
            assertFalse(Files.readString(data.resolve("state.json")).contains("\"wipe\""));
        } finally {
            app.stop();
        }
    }
}
