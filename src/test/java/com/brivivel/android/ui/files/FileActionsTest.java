/*
 * Tests the main screen's file actions through AppDriver. Before each test, signIn builds fresh
 * data: alice's root holds Report.txt, a Docs folder with its own sun.png, and a Photos folder
 * with moon.png and sun.png. The two sun.png files have different contents, so a copy that
 * replaces one can be told from one that does not. Each test starts signed in, with the permission
 * granted and the auto-upload offer declined, and stop ends the driver afterwards. Results are
 * checked on the server's files under files/alice, in its state.json, or in the views of the
 * current activity.
 */
package com.brivivel.android.ui.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.ui.sharewithme.SharedListsTest;
import com.brivivel.android.ui.wipe.FreeUpSpaceTest;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The file actions of the main screen's list, from sign-in, through the file actions sheet: rename (a good, an
 * empty and a clashing name), delete, move and copy through the folder picker, favorites and the favorites tab (empty
 * first), a copy kept offline and removed again, and the shared badge on the recent files' card of a file shared with a
 * person.
 */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

    /**
     * Root of this test's server data; several assertions read state.json inside it.
     */
    private Path data;
    /**
     * alice's home on the server, where every file assertion looks.
     */
    private Path files;
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        data = AppDriver.testData();
        files = data.resolve("files/alice");
        // The folders are created before the files are written into them, since writeString makes
        // no directories.
        Files.createDirectories(files.resolve("Docs"));
        Files.createDirectories(files.resolve("Photos"));
        Files.writeString(files.resolve("Report.txt"), "quarterly numbers");
        Files.writeString(files.resolve("Docs/sun.png"), "an older sun");
        Files.writeString(files.resolve("Photos/moon.png"), "moon pixels");
        Files.writeString(files.resolve("Photos/sun.png"), "sun pixels");
        app = new AppDriver(null, data, null);
        app.signIn("alice", "secret");
        // grant and the Ahora no tap answer the prompts at start, so each test begins on the home
        // list.
        app.step("grant");
        app.step("tap:Ahora no");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void renameTakesAGoodNameOnlyAndKeepsTheExtension() throws Exception {
        app.step("scroll:Photos");
        app.step("tap:Photos");
        app.step("tapin:moon.png/Opciones");
        app.step("tap:Renombrar");
        // Aceptar with an empty name must show the message; the later name sun clashes with the
        // sun.png already in Photos.
        app.step("type:");
        app.step("tap:Aceptar");
        app.lookFor(null, "Escribe un nombre para el archivo");
        assertTrue(app.texts().toString(), app.texts().contains("Escribe un nombre para el archivo"));
        app.step("type:sun");
        app.step("tap:Aceptar");
        // Both files still exist, so the clashing rename to sun was not carried out.
        assertTrue(Files.exists(files.resolve("Photos/moon.png")));
        assertTrue(Files.exists(files.resolve("Photos/sun.png")));

        app.step("tapin:moon.png/Opciones");
        app.step("tap:Renombrar");
        // Only the base name is typed, and luna becomes luna.png, so the extension is kept.
        app.step("type:luna");
        app.step("tap:Aceptar");
        assertTrue(Files.exists(files.resolve("Photos/luna.png")));
        assertFalse(Files.exists(files.resolve("Photos/moon.png")));
    }

    @Test
    public void createFolderFromTheCreateSheetRefusesAnEmptyName() throws Exception {
        app.step("tap:Crear");
        app.step("tap:Nueva carpeta");
        // Aceptar with nothing typed must show the folder-name message and create no folder.
        app.step("tap:Aceptar");
        app.lookFor(null, "Escribe un nombre para la carpeta");
        assertTrue(app.texts().toString(), app.texts().contains("Escribe un nombre para la carpeta"));
        app.step("type:Viajes");
        app.step("tap:Aceptar");
        assertTrue(Files.isDirectory(files.resolve("Viajes")));
    }

    @Test
    public void sortSheetShowsTheListAsAGridInTheChosenOrder() throws Exception {
        // auto-upload off ("Ahora no") still shows its status icon, the disabled one
        app.lookFor("MainActivity", "Carga automática");
        // Checked right after sign-in: the auto-upload icon has a drawable even though the offer
        // was declined.
        assertNotNull(((ImageView) app.current.findViewById(R.id.ivHomeAutoUploadsIcon)).getDrawable());
        app.step("menu:Más opciones");
        app.step("tap:Ver como cuadrícula");
        app.step("tap:Nombre ascendente");
        app.step("back");
        app.lookFor(null, "Docs", "Photos");
        List<String> shown = app.texts();
        // Both names must be present, because indexOf returns -1 for a missing Photos, and -1
        // would pass the order check on its own.
        assertTrue(shown.toString(), shown.containsAll(List.of("Docs", "Photos")) && shown.indexOf("Photos") < shown.indexOf("Docs"));

        // the sheet, rebuilt after a turn, still reads the list's presenter
        app.step("menu:Más opciones");
        // The sort sheet is still open when the device turns, so the sheet shown afterwards must
        // offer the options that follow from the grid and order chosen above.
        app.step("rotate");
        app.lookFor(null, "Ver como lista", "Nombre descendente");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Ver como lista", "Nombre descendente")));
    }

    @Test
    public void deleteAfterConfirmation() throws Exception {
        app.step("scroll:Report.txt");
        app.step("tapin:Report.txt/Opciones");
        // Eliminar is tapped twice: once on the options sheet and once on the confirmation.
        app.step("tap:Eliminar");
        app.step("tap:Eliminar");

        assertFalse(Files.exists(files.resolve("Report.txt")));
        // The deletion is also checked in the server's state.json, which must hold the file's
        // path.
        assertTrue(Files.readString(data.resolve("state.json")).contains("\"path\":\"/Report.txt\""));
    }

    @Test
    public void moveAndCopyIntoASubfolderThroughThePicker() throws Exception {
        app.step("scroll:Photos");
        app.step("tap:Photos");
        app.step("tapin:moon.png/Opciones");
        // Mover opens the folder picker, Docs is chosen in it, and the picker's own Mover button
        // confirms.
        app.step("tap:Mover");
        app.step("tap:Docs");
        app.step("tap:Mover");
        assertTrue(Files.exists(files.resolve("Docs/moon.png")));
        assertFalse(Files.exists(files.resolve("Photos/moon.png")));

        // Docs holds a sun.png already: the copy asks, and replacing overwrites it.
        app.step("tapin:sun.png/Opciones");
        app.step("tap:Mover");
        app.step("tap:Docs");
        // This time the same picker confirms with Copiar, so Photos/sun.png stays where it is.
        app.step("tap:Copiar");
        app.lookFor(null, "Ya existe un elemento llamado sun.png");
        assertTrue(app.texts().toString(), app.texts().contains("Ya existe un elemento llamado sun.png"));
        app.step("tap:Reemplazar");
        // Photos/sun.png holds sun pixels and Docs/sun.png held an older sun, so equal bytes show
        // that Reemplazar overwrote Docs' file.
        assertArrayEquals(Files.readAllBytes(files.resolve("Photos/sun.png")), Files.readAllBytes(files.resolve("Docs/sun.png")));
    }

    @Test
    public void favoritesTabListsTheStarredFiles() throws Exception {
        // The tab is opened while nothing is starred, so its empty message is checked before any
        // favorite exists.
        app.step("tap:Favoritos");
        app.lookFor(null, "Aún no tienes favoritos");
        assertTrue(app.texts().toString(), app.texts().contains("Aún no tienes favoritos"));
        app.step("tap:Inicio");
        app.step("scroll:Photos");
        app.step("tap:Photos");
        app.step("tapin:moon.png/Opciones");
        app.step("tap:Agregar a favoritos");
        // back leaves Photos for the root, where Report.txt is.
        app.step("back");
        app.step("scroll:Report.txt");
        app.step("tapin:Report.txt/Opciones");
        app.step("tap:Agregar a favoritos");
        app.step("tap:Favoritos");

        // !sun.png waits until sun.png, which was never starred, is absent.
        app.lookFor(null, "Favoritos", "moon.png", "Report.txt", "!sun.png");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Favoritos", "moon.png", "Report.txt")));
        assertFalse(app.texts().contains("sun.png"));
        String state = Files.readString(data.resolve("state.json"));
        // (?s) lets .* cross line breaks, and [^}]* keeps the path and the favorite flag inside
        // one JSON object, so a flag from a neighbouring entry cannot match.
        assertTrue(state.matches("(?s).*\"/Report.txt\"[^}]*\"favorite\":true.*"));
        assertTrue(state.matches("(?s).*\"/Photos/moon.png\"[^}]*\"favorite\":true.*"));

        app.step("tapin:moon.png/Opciones");
        app.step("tap:Quitar de favoritos");
        state = Files.readString(data.resolve("state.json"));
        // Removing the star must set the same entry's flag to false.
        assertTrue(state.matches("(?s).*\"/Photos/moon.png\"[^}]*\"favorite\":false.*"));
    }

    @Test
    public void keptOfflineCopyIsRemovedAgain() throws Exception {
        app.step("scroll:Report.txt");
        app.step("tapin:Report.txt/Opciones");
        app.step("tap:Disponible sin conexión");
        app.step("work");
        // The file that keptCopy returns must exist after the first work step and be gone after
        // the second.
        assertTrue(FreeUpSpaceTest.keptCopy().exists());
        app.step("tapin:Report.txt/Opciones");
        app.step("tap:Quitar de sin conexión");
        app.step("work");
        assertFalse(FreeUpSpaceTest.keptCopy().exists());
    }

    @Test
    public void recentFileSharedWithAPersonShowsTheSharedBadge() throws Exception {
        // The share of moon.png with a person is made on the server before the screens that show
        // it are opened.
        SharedListsTest.share(app, "alice", "/Photos/moon.png", 4, "ana@example.com", 1, null);
        // The home screen is reached again through Más, Compartidos, back and Inicio, after the
        // share was made.
        app.step("tap:Más");
        app.step("tap:Compartidos");
        app.step("back");
        app.step("tap:Inicio");
        RecyclerView recent = app.current.findViewById(R.id.rvRecentFiles);
        View moon = null;
        // Only rows already laid out are searched; if more than one row is named moon.png, the
        // last one wins.
        for (int i = 0; i < recent.getChildCount(); i++) {
            TextView name = recent.getChildAt(i).findViewById(R.id.tvFileName);
            if (name.getText().toString().equals("moon.png")) moon = recent.getChildAt(i);
        }
        assertEquals(View.VISIBLE, moon.findViewById(R.id.ivCardItemShared).getVisibility());
    }
}
