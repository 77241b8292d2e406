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
 * Two photos of an album on the server chosen in the album's screen and shared from its actions sheet's
 * "Compartir": after its name, one link over both files is made and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiShareLinkTest {

    @Test
    public void albumSelectionSharedAsOneNamedLink() throws Exception {
        Path data = AppDriver.testData();
        put(data.resolve("files/alice/Photos/sun.jpg"), 10);
        put(data.resolve("files/alice/Photos/moon.jpg"), 10);
        // the stand-in's stored state: both photos (ids 2 and 3, dated as their files) in alice's album Playa
        long taken = Files.getLastModifiedTime(data.resolve("files/alice/Photos/sun.jpg")).toMillis();
        Files.writeString(data.resolve("state.json"), String.format("{\"nextId\":5,\"nodes\":["
                + "{\"id\":2,\"owner\":\"alice\",\"path\":\"/Photos/sun.jpg\",\"created\":%1$d},"
                + "{\"id\":3,\"owner\":\"alice\",\"path\":\"/Photos/moon.jpg\",\"created\":%1$d}],"
                + "\"albums\":[{\"id\":4,\"owner\":\"alice\",\"name\":\"Playa\",\"files\":[2,3]}]}", taken));
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Galería");
            app.step("tap:Todo");
            app.step("tap:Álbumes");
            app.step("tapin:Playa/tvOptions");
            app.step("rotate"); // the album's sheet, rebuilt without its album, closes
            app.step("tap:Playa");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryPlaces#1");
            app.step("tapid:ivGalleryPlaces#2");
            app.step("menu:Más opciones");
            app.step("tap:Compartir");
            app.step("type:Vacaciones");
            app.step("tap:Aceptar");

            // the link is made on the server in the background
            for (int i = 0; i < 20 && !Files.readString(data.resolve("state.json")).contains("massiveName"); i++) app.step("wait:250");
            JsonObject link = JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject()
                    .getAsJsonArray("shares").get(0).getAsJsonObject();
            assertEquals("Vacaciones", link.get("massiveName").getAsString());
            assertEquals(2, link.getAsJsonArray("massiveFiles").size());
            app.lookFor(null, app.server + "/s/" + link.get("token").getAsString());
            assertTrue(app.texts().toString(), app.texts().contains(app.server + "/s/" + link.get("token").getAsString()));
        } finally {
            app.stop();
        }
    }
}
