/*
 * Deletes two gallery photos through the UI, then uses the trash screen to restore one and delete
 * the other for good. Each stage is checked against alice's files on disk and the trash array in
 * state.json. put from GalleryTest writes the photos into alice's Camera folder before the driver
 * starts. Along the way it checks that the selection count in the toolbar is shown without being
 * cut short.
 */
package com.brivivel.android.ui.trashbin;

import static com.brivivel.android.ui.gallery.GalleryTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonParser;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The trash bin as a person uses it: two photos deleted from the gallery are listed in the trash
 * (Más, Papelera); one is restored to its folder, the other deleted for good.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrashbinTest {

    @Test
    public void deletedFilesRestoredAndDeletedForGood() throws Exception {
        Path data = AppDriver.testData(), camera = data.resolve("files/alice/Camera");
        put(camera.resolve("sunset.jpg"), 5);
        put(camera.resolve("party.jpg"), 5);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            // work runs pending jobs so the gallery has both photos when it opens.
            app.step("work");
            app.step("tap:Galería");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#1");
            app.step("tapid:ivGalleryImage#2");
            app.step("menu:Más opciones");
            app.step("tap:Eliminar");
            // The second Eliminar confirms the dialog the first one opened.
            app.step("tap:Eliminar");
            // Neither photo may remain in Camera once they are deleted.
            assertFalse(Files.exists(camera.resolve("sunset.jpg")) || Files.exists(camera.resolve("party.jpg")));

            app.step("tap:Más");
            app.step("tap:Papelera");
            app.lookFor(null, "Papelera", "sunset.jpg", "party.jpg");
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Papelera", "sunset.jpg", "party.jpg")));
            // both selected: the bar's count shows whole beside Más opciones (its word Más) and the overflow (select-all is in it)
            app.step("longtap:sunset.jpg");
            app.step("menu:Seleccionar todo");
            app.lookFor(null, "2 seleccionados", "Más");
            assertTrue(app.texts().toString(), app.texts().contains("Más"));
            Toolbar bar = app.current.findViewById(R.id.toolbar);
            TextView title = null;
            // Picks the toolbar child whose text is the count; if none matches, title stays null.
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof TextView && "2 seleccionados".contentEquals(((TextView) bar.getChildAt(i)).getText())) title = (TextView) bar.getChildAt(i);
            }
            assertEquals(0, title.getLayout().getEllipsisCount(0));
            app.step("menu:Deseleccionar todo");
            app.step("tapin:sunset.jpg/Opciones");
            // Restoring from the row's options must put sunset.jpg back in Camera.
            app.step("tap:Restaurar");
            app.step("longtap:party.jpg");
            app.step("menu:Más opciones");
            // Deleting party.jpg for good removes it from the trash, so the trash array in
            // state.json ends empty.
            app.step("tap:Eliminar definitivamente");

            assertTrue(Files.exists(camera.resolve("sunset.jpg")));
            assertFalse(Files.exists(camera.resolve("party.jpg")));
            assertEquals(0, JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject().getAsJsonArray("trash").size());
            app.lookFor(null, "La papelera está vacía");
            assertTrue(app.texts().contains("La papelera está vacía"));
        } finally {
            app.stop();
        }
    }
}
