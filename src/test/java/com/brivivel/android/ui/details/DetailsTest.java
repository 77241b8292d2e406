package com.brivivel.android.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * A file's details from the file actions sheet, from sign-in: the details tab, the file's activity (a favorite just
 * added), a comment posted from the comments tab, and the favorite taken off again from the bar's Más opciones sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void threeTabsAndAPostedComment() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Docs"));
        Files.writeString(data.resolve("files/alice/Docs/Guide.pdf"), "%PDF-1.4 a guide");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Docs");
            app.step("tapin:Guide.pdf/Opciones");
            app.step("tap:Agregar a favoritos");
            app.step("tapin:Guide.pdf/Opciones");
            app.step("tap:Detalles");

            app.lookFor("DetailsActivity", "Ver detalles", "Actividad", "Comentarios", "PDF", "16 B", "Docs", "You added Guide.pdf to favorites");
            assertEquals(DetailsActivity.class, app.current.getClass());
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Ver detalles", "Actividad", "Comentarios",
                    "PDF", "16 B", "Docs", "You added Guide.pdf to favorites")));
            app.step("tap:Comentarios");
            app.step("type:Buen documento");
            app.step("tap:Comentar");
            app.lookFor(null, "Buen documento");
            assertTrue(app.texts().toString(), app.texts().contains("Buen documento"));
            assertTrue(Files.readString(data.resolve("state.json")).contains("\"message\":\"Buen documento\""));
            app.step("tap:Opciones");
            app.step("tap:Eliminar");
            assertFalse(Files.readString(data.resolve("state.json")).contains("\"message\":\"Buen documento\""));

            app.step("tap:Más opciones");
            app.step("tap:Quitar de favoritos");
            assertFalse(Files.readString(data.resolve("state.json")).contains("\"favorite\":true"));
        } finally {
            app.stop();
        }
    }
}
