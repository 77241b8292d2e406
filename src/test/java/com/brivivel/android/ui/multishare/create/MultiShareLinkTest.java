package com.brivivel.android.ui.multishare.create;

import static com.brivivel.android.ui.gallery.GalleryTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Two photos of an album chosen in the album's screen and shared from its actions sheet's "Compartir":
 * after its name, one link over both files is made and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiShareLinkTest {

    @Test
    public void albumSelectionSharedAsOneNamedLink() throws Exception {
        Path data = AppDriver.testData();
        put(data.resolve("files/alice/Photos/sun.jpg"), 10);
        put(data.resolve("files/alice/Photos/moon.jpg"), 10);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("work");
            app.step("tap:Galería");
            app.step("tap:Todo");
            app.step("tap:Álbumes");
            app.step("tap:Crear álbum");
            app.step("type:Playa");
            app.step("tap:Aceptar");
            app.step("back");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#1");
            app.step("tapid:ivGalleryImage#2");
            app.step("menu:Más opciones");
            app.step("tap:Agregar a álbum");
            app.step("tap:Playa");
            app.step("menu:home");

            app.step("tap:Todo");
            app.step("tap:Álbumes");
            app.step("tap:Playa");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryPlaces#1");
            app.step("tapid:ivGalleryPlaces#2");
            app.step("menu:Más opciones");
            app.step("tap:Compartir");
            app.step("type:Vacaciones");
            app.step("tap:Aceptar");

            JsonObject link = JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject()
                    .getAsJsonArray("shares").get(0).getAsJsonObject();
            assertEquals("Vacaciones", link.get("massiveName").getAsString());
            assertEquals(2, link.getAsJsonArray("massiveFiles").size());
            assertTrue(app.texts().toString(), app.texts().contains(app.server + "/s/" + link.get("token").getAsString()));
        } finally {
            app.stop();
        }
    }
}
