package com.brivivel.android.ui.multishare.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.sharewithme.SharedListsTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Two files chosen in a folder and shared from the selection's "Compartir": after its name, one link
 * over both files is made and shown. A file received without the right to share it on is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiShareLinkTest {

    @Test
    public void selectionSharedAsOneNamedLink() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Photos"));
        Files.writeString(data.resolve("files/alice/Photos/sun.png"), "sun");
        Files.writeString(data.resolve("files/alice/Photos/moon.png"), "moon");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("scroll:Photos");
            app.step("tap:Photos");
            app.step("longtap:moon.png");
            app.step("scroll:sun.png");
            app.step("tap:sun.png");
            app.step("menu:Compartir");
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

    @Test
    public void fileReceivedWithoutReshareIsRefused() throws Exception {
        Path data = SharedListsTest.people();
        AppDriver app = new AppDriver(null, data, null);
        try {
            SharedListsTest.share(app, "bob", "/Trip", 0, "alice", 1, null);
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("scroll:Trip");
            app.step("tap:Trip");
            app.step("longtap:Itinerary.txt");
            app.step("menu:Compartir");

            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast);
            assertEquals("Este archivo no se puede compartir", toast.getText().toString());
            assertEquals(MainActivity.class, app.current.getClass());
        } finally {
            app.stop();
        }
    }
}
