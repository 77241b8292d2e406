/*
 * Drives the gallery's album screens through AppDriver and checks them against the server's
 * state.json, whose first album the album helper reads, and against the views of the current
 * activity. The first test takes one album from creation, through filling it, previewing a photo
 * and removing a photo, to deletion. The second paints two photos red and blue and checks that the
 * cover in the album list follows the album's first photo. shown reads the album screen's paged
 * list as local ids, and cover samples the thumbnail in the Vacaciones row. Because lists and
 * server updates arrive in the background, several steps poll with lookFor or a bounded wait loop.
 */
package com.brivivel.android.ui.gallery.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.brivivel.android.ui.gallery.GalleryTest.put;

/**
 * An album as a person makes it from the gallery: created (an empty name is refused first), one photo
 * added through the selection's add-to-album sheet, another through the album's own picker; the album
 * on the server holds both and its screen shows them; a photo tapped there opens in the preview among the album's
 * photos alone; one taken out of the album leaves its screen; then it is
 * deleted from its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Test
    public void albumCreatedFilledFromSheetAndPickerThenDeleted() throws Exception {
        Path data = AppDriver.testData();
        put(data.resolve("files/alice/Photos/beach.jpg"), 10);
        put(data.resolve("files/alice/Photos/city.jpg"), 10);
        put(data.resolve("files/alice/Photos/tree.jpg"), 400); // in no album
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
            // An empty name must bring up the album-name message before the real name is typed.
            app.step("type:");
            app.step("tap:Aceptar");
            app.lookFor(null, "Escribe un nombre para el álbum");
            assertTrue(app.texts().contains("Escribe un nombre para el álbum"));
            app.step("type:Vacaciones");
            app.step("tap:Aceptar");
            // back leaves the album list for the gallery grid, where the selection starts.
            app.step("back");

            app.step("menu:Seleccionar");
            // tapid with #1 taps the first view with that ID in the grid; this is the photo added
            // through the selection's sheet.
            app.step("tapid:ivGalleryImage#1");
            app.step("menu:Más opciones");
            app.step("tap:Agregar a álbum");
            app.step("tap:Vacaciones");
            // menu:home goes up to the gallery before the album is opened for its own picker.
            app.step("menu:home");

            app.step("tap:Todo");
            app.step("tap:Álbumes");
            app.step("tap:Vacaciones");
            app.step("tap:Agregar fotos");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#2");
            app.step("menu:Listo");

            // the picker's photo goes to the server in the background
            for (int i = 0; i < 20 && album(data).getAsJsonArray("files").size() < 2; i++) app.step("wait:250");
            // The loop above waits at most twenty steps of 250 ms, five seconds in all, for two
            // files; album re-reads state.json on every call, so this object reflects the state
            // after the wait.
            JsonObject album = album(data);
            assertEquals("Vacaciones", album.get("name").getAsString());
            JsonArray files = album.getAsJsonArray("files");
            assertEquals(2, files.size());
            // The two ids must differ, so the same photo added twice cannot pass as two.
            assertTrue(files.get(0).getAsLong() != files.get(1).getAsLong());
            app.lookFor("both photos on the album's screen", () -> shown(app).size() == 2); // reloads after the server's answer
            // before keeps the screen's order of local ids: index 1 is the photo previewed next
            // and the one left at the end, and index 0 is the one removed.
            List<Long> before = shown(app);
            assertEquals(2, before.size());

            // The latest toast is saved so that the check after the preview shows that opening it
            // raised no new toast.
            String toast = AppDriver.toast();
            // The ivGalleryPlaces view of the second tile opens the preview at that photo.
            app.step("tapid:ivGalleryPlaces#2");
            app.lookFor("the photo's page", () -> app.current instanceof CommonPreviewActivity
                    && ((ViewPager2) app.current.findViewById(R.id.viewPager)).getAdapter().getItemCount() > 0); // the list loads after the screen shows
            ViewPager2 pager = app.current.findViewById(R.id.viewPager);
            assertEquals(2, pager.getAdapter().getItemCount()); // the album's photos, not the gallery's
            // The page shown must be the tapped photo: the pager's item id at its current position
            // must equal the second local id on the album's screen.
            assertEquals((long) before.get(1), pager.getAdapter().getItemId(pager.getCurrentItem()));
            assertEquals(toast, AppDriver.toast());
            app.step("back");

            app.step("menu:Seleccionar");
            // clGalleryItem#1 selects the first tile, before.get(0), for removal.
            app.step("tapid:clGalleryItem#1");
            app.step("menu:Más opciones");
            app.step("tap:Quitar del álbum");
            // Eliminar confirms the removal from the album; the server's album must then hold only
            // the remaining id.
            app.step("tap:Eliminar");
            app.lookFor("the album without " + before.get(0), () -> shown(app).size() == 1);
            assertEquals(List.of(before.get(1)), shown(app));
            assertEquals("Se quitó el elemento del álbum", AppDriver.toast());
            files = album(data).getAsJsonArray("files");
            assertEquals(1, files.size());
            assertEquals((long) before.get(1), files.get(0).getAsLong());

            app.step("back");
            app.step("tapin:Vacaciones/Más opciones");
            app.step("tap:Eliminar álbum");
            app.step("tap:Aceptar");
            assertEquals("Álbum eliminado", AppDriver.toast());
            // album() would throw here because it reads element 0, so the emptied albums array is
            // read directly.
            assertEquals(0, JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject()
                    .getAsJsonArray("albums").size());
        } finally {
            app.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumCoverFollowsItsFirstPhoto() throws Exception {
        Path data = AppDriver.testData();
        // put writes each JPEG and sets its date first; paint then redraws it in one colour and
        // restores that date, so red stays the newer photo.
        put(data.resolve("files/alice/Photos/red.jpg"), 10);
        put(data.resolve("files/alice/Photos/blue.jpg"), 400);
        paint(data.resolve("files/alice/Photos/red.jpg"), 0xFF0000);
        paint(data.resolve("files/alice/Photos/blue.jpg"), 0x0000FF);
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
            app.step("type:Vacaciones");
            app.step("tap:Aceptar");
            app.step("back");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#1"); // red, the newer
            app.step("menu:Más opciones");
            app.step("tap:Agregar a álbum");
            app.step("tap:Vacaciones");
            app.step("menu:home");
            app.step("tap:Todo");
            app.step("tap:Álbumes");
            // The cover is polled until its centre pixel reads as red.
            app.lookFor("the red cover", () -> "red".equals(cover(app)));
            assertEquals("red", cover(app));

            app.step("tap:Vacaciones");
            app.step("tap:Agregar fotos");
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#2"); // blue
            app.step("menu:Listo");
            for (int i = 0; i < 20 && album(data).getAsJsonArray("files").size() < 2; i++) app.step("wait:250");
            app.lookFor("both photos on the album's screen", () -> shown(app).size() == 2);
            app.step("menu:Seleccionar");
            app.step("tapid:clGalleryItem#1"); // red, the album's first
            app.step("menu:Más opciones");
            app.step("tap:Quitar del álbum");
            app.step("tap:Eliminar");
            app.lookFor("the album without red", () -> shown(app).size() == 1);
            app.step("back");
            // With red gone, blue is the album's only and therefore first photo, and the cover
            // must follow it.
            app.lookFor("the blue cover", () -> "blue".equals(cover(app)));
            assertEquals("blue", cover(app)); // its cover is now its one photo's
        } finally {
            app.stop();
        }
    }

    /**
     * Fills each of the 48 rows of a 64 by 48 RGB image with one colour, e.g. 0xFF0000 for red,
     * and writes it over the file as JPEG.
     */
    private static void paint(Path file, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[64];
        Arrays.fill(row, rgb);
        for (int y = 0; y < 48; y++) image.setRGB(0, y, 64, 1, row, 0, 64);
        // The modification time is saved before the write and set back after it, because the write
        // would replace the date that put gave the file.
        java.nio.file.attribute.FileTime time = Files.getLastModifiedTime(file);
        ImageIO.write(image, "jpg", file.toFile());
        Files.setLastModifiedTime(file, time);
    }

    /** The colour of the album list's cover of Vacaciones: red, blue, or null while none is drawn. */
    private static String cover(AppDriver app) {
        // Only laid-out rows are searched; with no album list on screen, albums is null, the loop
        // ends at once and the method returns null.
        RecyclerView albums = app.current.findViewById(R.id.rvAlbums);
        for (int i = 0; albums != null && i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            if (row.findViewById(R.id.tvName) instanceof TextView name && name.getText().toString().equals("Vacaciones")
                    && ((ImageView) row.findViewById(R.id.ivThumbnail)).getDrawable() instanceof BitmapDrawable b) {
                int pixel = b.getBitmap().getPixel(b.getBitmap().getWidth() / 2, b.getBitmap().getHeight() / 2);
                // Red is bits 16 to 23 and blue bits 0 to 7; red needs red above 128 and blue
                // below, and blue the reverse. For example, 0xFFF00A0B reads as red, while the
                // grey 0xFF808080 gives null because neither side passes.
                return (pixel >> 16 & 0xFF) > 128 && (pixel & 0xFF) < 128 ? "red" : (pixel & 0xFF) > 128 && (pixel >> 16 & 0xFF) < 128 ? "blue" : null;
            }
        }
        return null;
    }

    /** The ids of the files the album's screen shows, in its order. */
    private static List<Long> shown(AppDriver app) {
        List<Long> ids = new ArrayList<>();
        RecyclerView contents = app.current.findViewById(R.id.rvPhotosPlaces);
        // Returns an empty list until the screen and its paged list exist, so callers can poll it.
        if (contents == null || ((PagedListAdapter<?, ?>) contents.getAdapter()).getCurrentList() == null) return ids; // no screen or no list yet
        for (Object item : ((PagedListAdapter<?, ?>) contents.getAdapter()).getCurrentList()) {
            // Local ids are collected; the test compares them with the preview's item ids and with
            // the album's files in state.json.
            if (item instanceof OCFile) ids.add(((OCFile) item).getLocalId());
        }
        return ids;
    }

    private static JsonObject album(Path data) throws Exception {
        // Reads the first album from state.json afresh on every call; when no album is left,
        // get(0) throws.
        return JsonParser.parseString(Files.readString(data.resolve("state.json")))
                .getAsJsonObject().getAsJsonArray("albums").get(0).getAsJsonObject();
    }
}
