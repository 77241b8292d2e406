/*
 * Drives the app through AppDriver as a signed-in user who opens another account's public share
 * links with a view step on the server's /s/<token> address, then checks the results in the
 * server's data directory, the device's downloads and the app's database. setUp gives each test a
 * fresh people() data directory and a new driver, and tearDown stops the driver, so no state
 * carries from one test to the next. Each share is made through SharedListsTest.share before
 * sign-in, and the token it returns is what the view step opens. The assertions rely on two
 * helpers: downloaded finds a downloaded file through the MediaStore, and showsBlack searches a
 * view tree for an image whose centre pixel is black.
 */
package com.brivivel.android.ui.externalnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.provider.MediaStore;

import com.brivivel.android.ui.gallery.GalleryTest;
import com.brivivel.android.ui.sharewithme.SharedListsTest;
import com.selbelor.android.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Public links another person sent, opened from sign-in as the system delivers them: a folder link's
 * files, a file's preview and its download onto the device, a file renamed through its row's options
 * word, an upload into the link; and a link that asks for its password, whose picture is previewed
 * and which is added to the account, read only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceivedPublicLinkTest {

    /** The file that the device's downloads hold under that name. */
    private static Path downloaded(String name) {
        // Queries the MediaStore downloads collection for rows whose display name equals the given
        // name, asking only for the data column, which holds the file's path on the device;
        // try-with-resources closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null)) {
            // moveToFirst returns false on an empty result, so a file that never reached the
            // downloads fails here with its name in the message; if several rows match, the first
            // one wins.
            assertTrue(name + " downloaded", c.moveToFirst());
            // Column 0 is the single DATA column asked for above; it becomes a Path that the test
            // reads directly.
            return Path.of(c.getString(0));
        }
    }

    /**
     * Reassigned by setUp before every test, so each test writes into its own data directory.
     */
    private Path data;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // people() must already hold bob's Trip folder with Itinerary.txt, since the first test
        // writes into Trip without creating directories and expects that file there.
        data = SharedListsTest.people();
        // The driver exists before any test body runs, so share can reach its server before
        // sign-in.
        app = new AppDriver(null, data, null);
    }

    @After
    public void tearDown() {
        // Runs after a failing test as well, so the driver is always stopped.
        app.stop();
    }

    /**
     * Depth first: a ViewGroup's children are searched before the group itself is tested, and the
     * first match returns true.
     */
    private static boolean showsBlack(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsBlack(((ViewGroup) v).getChildAt(i))) return true;
        }
        // Only an ImageView whose drawable is a BitmapDrawable can count; a drawable of any other
        // type never matches.
        if (!(v instanceof ImageView) || !(((ImageView) v).getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        // Only the centre pixel is sampled, e.g. (32, 24) for a 64 by 48 bitmap, and it must equal
        // Color.BLACK exactly: full alpha and zero in every channel.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.BLACK;
    }

    @Test
    public void folderLinkListsPreviewsDownloadsAndTakesAnUpload() throws Exception {
        // Trip must already exist, because writeString creates no directories; the ampersand in
        // the name is later tapped and downloaded by the full name.
        Files.writeString(data.resolve("files/bob/Trip/Tom & Jerry.txt"), "cat and mouse");
        // The JSON object that share returns carries the link's token, which the view step appends
        // to /s/.
        String token = SharedListsTest.share(app, "bob", "/Trip", 3, null, 15, null).get("token").getAsString();
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("tap:Ahora no");
        app.step("view:" + app.server + "/s/" + token);
        // Entries in the link's list are shown with a leading slash, and lookFor runs before the
        // texts are asserted so that the screen has shown them.
        app.lookFor(null, "Trip", "/Itinerary.txt");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("Trip", "/Itinerary.txt")));

        app.step("tap:/Itinerary.txt");
        app.lookFor(null, "Itinerary.txt");
        assertTrue(app.texts().toString(), app.texts().contains("Itinerary.txt"));
        // Descargar and then the work step must leave the file in the device's downloads before
        // downloaded looks it up by display name.
        app.step("tap:Descargar");
        app.step("work");
        assertEquals("text of bob/Trip/Itinerary.txt", Files.readString(downloaded("Itinerary.txt")));

        app.step("tap:Regresar");
        app.step("tap:/Tom & Jerry.txt");
        app.step("tap:Descargar");
        app.step("work");
        assertEquals("cat and mouse", Files.readString(downloaded("Tom & Jerry.txt")));
        app.step("tap:Regresar");
        // tapin taps the Opciones control inside the row of /Itinerary.txt.
        app.step("tapin:/Itinerary.txt/Opciones");
        app.step("tap:Renombrar");
        app.step("type:Plan.txt");
        app.step("tap:Aceptar");
        // The rename is checked on the server copy in bob's Trip right after Aceptar, with no work
        // step in between.
        assertTrue(Files.exists(data.resolve("files/bob/Trip/Plan.txt")));
        app.step("tap:Subir archivos");
        Path photo = Files.writeString(Files.createTempDirectory("camera").resolve("Beach.txt"), "sand and sea");
        app.step("tap:Elige los archivos que subirás a esta liga");
        app.step("pick:" + photo);
        app.step("tap:Aceptar");
        // The leading ! waits until Pendiente is no longer shown; only then is the server's copy
        // of the upload read.
        app.lookFor(null, "!Pendiente");
        assertEquals("sand and sea", Files.readString(data.resolve("files/bob/Trip/Beach.txt")));
        assertFalse(app.texts().toString(), app.texts().contains("Pendiente"));
    }

    @Test
    public void folderLinkKeepsItsNavigationAfterTheDeviceTurns() throws Exception {
        String token = SharedListsTest.share(app, "bob", "/Trip", 3, null, 15, null).get("token").getAsString();
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("tap:Ahora no");
        app.step("view:" + app.server + "/s/" + token);
        app.lookFor(null, "/Itinerary.txt");
        // Each rotate happens on a different screen, the list and then the file's page, and
        // Regresar after the second turn must still land on the list.
        app.step("rotate");
        app.step("tap:/Itinerary.txt");
        app.lookFor(null, "Itinerary.txt", "Descargar");
        assertTrue(app.texts().toString(), app.texts().contains("Descargar"));
        app.step("rotate");
        app.step("tap:Regresar");
        app.lookFor(null, "/Itinerary.txt");
        assertTrue(app.texts().toString(), app.texts().contains("/Itinerary.txt"));
    }

    @Test
    public void uploadIntoALinkWithoutTheOldStoragePermission() throws Exception {
        // Android 10 and later never grant the legacy storage permission; the content picker needs none
        String token = SharedListsTest.share(app, "bob", "/Trip", 3, null, 15, null).get("token").getAsString();
        app.signIn("alice", "secret");
        // deny refuses the prompt and no Ahora no tap follows, yet the upload below must still
        // reach bob's Trip.
        app.step("deny");
        app.step("view:" + app.server + "/s/" + token);
        app.lookFor(null, "/Itinerary.txt");
        app.step("tap:Subir archivos");
        Path file = Files.writeString(Files.createTempDirectory("picked").resolve("Beach.txt"), "sand and sea");
        app.step("tap:Elige los archivos que subirás a esta liga");
        app.step("pick:" + file);
        app.step("tap:Aceptar");
        app.lookFor(null, "!Pendiente");
        assertEquals("sand and sea", Files.readString(data.resolve("files/bob/Trip/Beach.txt")));
    }

    @Test
    public void passwordLinkAsksForItsPasswordThenIsAddedReadOnly() throws Exception {
        // put writes a black 64 by 48 JPEG for a .jpg name, which is why the preview is later
        // searched for black.
        GalleryTest.put(data.resolve("files/bob/Beach.jpg"), 1);
        String token = SharedListsTest.share(app, "bob", "/Beach.jpg", 3, null, 1, "secret123").get("token").getAsString();
        app.signIn("alice", "secret");
        app.step("grant");
        app.step("tap:Ahora no");
        app.step("view:" + app.server + "/s/" + token);
        app.lookFor(null, "Esta liga está protegida");
        assertTrue(app.texts().toString(), app.texts().contains("Esta liga está protegida"));
        // typeid fills the field with that ID; the wrong password must bring up the error text
        // before the right one is typed.
        app.step("typeid:tietSectionPassword=wrongpass1");
        app.step("tap:Aceptar");
        app.lookFor(null, "Contraseña incorrecta");
        assertTrue(app.texts().toString(), app.texts().contains("Contraseña incorrecta"));
        app.step("typeid:tietSectionPassword=secret123");
        app.step("tap:Aceptar");
        // the server's preview of the (black) picture is drawn, not the placeholder
        app.lookFor("the black picture", () -> app.windows().stream().anyMatch(ReceivedPublicLinkTest::showsBlack));
        assertTrue(app.windows().stream().anyMatch(ReceivedPublicLinkTest::showsBlack));

        app.step("tap:Agregar a mi cuenta");
        // The share that Agregar a mi cuenta creates for alice is matched as an exact serialized
        // fragment, so the key order in state.json matters as well as the values.
        assertTrue(Files.readString(data.resolve("state.json")).contains("\"type\":6,\"shareWith\":\"alice\",\"permissions\":1"));
        app.step("relaunch");
        app.lookFor("MainActivity", "Beach.jpg");
        // Opens the app's filelist SQLite file directly, with flags 0, which means read-write, and
        // reads the permissions column of the row named Beach.jpg.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.current.getDatabasePath("filelist").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT permissions FROM Files WHERE name = ?", new String[]{"Beach.jpg"})) {
            assertTrue(c.moveToFirst());
            assertEquals("SG", c.getString(0)); // received (S), read only: no share, delete, rename, move or write letters
        }
    }
}
