package com.brivivel.android.ui.externalnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkManagerImpl;

import com.brivivel.android.ui.sharewithme.SharedListsTest;
import com.selbelor.android.run.AppDriver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import app.beltevex.BelteVexFragment;
import stubs.server.StandInServer;
import app.network.HttpClients;

/**
 * Public links another person sent, opened from sign-in as the system delivers them: a folder link's
 * files, a file's preview and its download onto the device, an upload into the link; and a link that
 * asks for its password.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedPublicLinkTest {

    /** The system's file picker answers the upload screen's request with one file (another app's). */
    private static void pick(FragmentManager fragments, Path file) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof BelteVexFragment) {
                f.onActivityResult(BelteVexFragment.requestCode, Activity.RESULT_OK,
                        new Intent().setData(Uri.parse("content://other.app.files" + file.toAbsolutePath())));
            } else if (f.isAdded()) {
                pick(f.getChildFragmentManager(), file);
            }
        }
    }

    /** The file that the device's downloads hold under that name, once the download's work has written it. */
    private static Path downloaded(String name) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null)) {
                if (c.moveToFirst() && Files.size(Path.of(c.getString(0))) > 0) return Path.of(c.getString(0));
            }
            AppDriver.idle(100);
        }
        throw new AssertionError(name + " not downloaded");
    }

    private static Path data;
    private static int port;
    private AppDriver app;

    /** One server for both tests: the app keeps its HTTP clients, and their address, from one test to the next. */
    @BeforeClass
    public static void startServer() throws Exception {
        data = SharedListsTest.people();
        port = StandInServer.start(0, data, data.resolve("users.properties"));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(port);
    }

    @Before
    public void signIn() throws Exception {
        HttpClients.clearInstances(); // a new process of the app: no clients of an earlier server
        HttpClients.reset();
        for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) { // nor an earlier test's WorkManager
            java.lang.reflect.Field f = WorkManagerImpl.class.getDeclaredField(instance);
            f.setAccessible(true);
            f.set(null, null);
        }
        app = new AppDriver("http://127.0.0.1:" + port, data, null);
    }

    @Test
    public void folderLinkListsPreviewsDownloadsAndTakesAnUpload() throws Exception {
        String token = SharedListsTest.share(app, "bob", "/Trip", 3, null, 15, null).get("token").getAsString();
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("view:" + app.server + "/s/" + token);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("Trip", "/Itinerary.txt")));

        app.step("tap:/Itinerary.txt");
        assertTrue(app.texts().toString(), app.texts().contains("Itinerary.txt"));
        app.step("tap:Descargar");
        app.step("work");
        assertEquals("text of bob/Trip/Itinerary.txt", Files.readString(downloaded("Itinerary.txt")));

        app.step("tap:Regresar");
        app.step("tapid:ivPrileNixToolbarUpload");
        Path photo = Files.writeString(Files.createTempDirectory("camera").resolve("Beach.txt"), "sand and sea");
        pick(((FragmentActivity) app.current).getSupportFragmentManager(), photo);
        app.step("wait:1");
        app.step("tap:Aceptar");
        assertEquals("sand and sea", Files.readString(data.resolve("files/bob/Trip/Beach.txt")));
    }

    @Test
    public void passwordLinkAsksForItsPassword() throws Exception {
        String token = SharedListsTest.share(app, "bob", "/Budget.txt", 3, null, 1, "secret123").get("token").getAsString();
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("view:" + app.server + "/s/" + token);
        assertTrue(app.texts().toString(), app.texts().contains("Esta liga está protegida"));
        app.step("typeid:tietSectionPassword=wrongpass1");
        app.step("tap:Aceptar");
        assertTrue(app.texts().toString(), app.texts().contains("Contraseña incorrecta"));
        app.step("typeid:tietSectionPassword=secret123");
        app.step("tap:Aceptar");
        assertTrue(app.texts().toString(), app.texts().contains("Budget.txt"));
    }
}
