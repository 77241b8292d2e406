package com.brivivel.android.ui.gallery;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The gallery tab as a person uses it: the gallery sync, which the start enqueues, brings in the server's
 * pictures and video from folders the app never opened (older than the fifty recent files that the home
 * list shows); the type filter and the sort order change what the grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** A picture (or other file) put on the server, dated days ago. */
    public static void put(Path file, int daysAgo) throws Exception {
        Files.createDirectories(file.getParent());
        if (file.toString().endsWith(".jpg")) ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file.toFile());
        else Files.write(file, new byte[4096]);
        Files.setLastModifiedTime(file, FileTime.from(LocalDate.now().minusDays(daysAgo).atTime(12, 0).toInstant(ZoneOffset.UTC)));
    }

    /** The mime types of the files the grid holds, in its order. */
    static List<String> grid(AppDriver app) {
        List<String> types = new ArrayList<>();
        RecyclerView grid = app.current.findViewById(R.id.rvGallery);
        if (grid == null || ((GalleryPagedAdapter) grid.getAdapter()).getCurrentList() == null) return types; // no grid or no list yet
        for (Object item : ((GalleryPagedAdapter) grid.getAdapter()).getCurrentList()) {
            if (item instanceof OCFile) types.add(((OCFile) item).getMimeType());
        }
        return types;
    }

    @Test
    public void galleryShowsTheServersMediaFilteredAndSorted() throws Exception {
        Path data = AppDriver.testData(), alice = data.resolve("files/alice");
        put(alice.resolve("Photos/beach.jpg"), 400);
        put(alice.resolve("Camera/sunset.jpg"), 200);
        put(alice.resolve("Camera/clip.mp4"), 1);
        for (int i = 0; i < 50; i++) put(alice.resolve("Notes/note" + i + ".txt"), 0);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("relaunch");
            app.step("work");
            app.step("tap:Galería");
            app.lookFor("the three files", () -> grid(app).size() == 3); // the paged list is built off the main thread
            assertEquals(List.of("video/mp4", "image/jpeg", "image/jpeg"), grid(app));

            app.step("tap:Todo");
            app.step("rotate"); // the open sheet is rebuilt with the gallery
            app.step("tap:Videos");
            app.lookFor("the videos alone", () -> grid(app).equals(List.of("video/mp4"))); // the grid's new list is diffed off the main thread
            assertEquals(List.of("video/mp4"), grid(app));

            app.step("tap:Videos");
            app.step("tap:Todo");
            app.step("tap:Ordenar");
            app.step("rotate"); // the open sort sheet is rebuilt with the gallery
            app.step("tap:Fecha de creación: antiguos primero");
            app.lookFor("the oldest first", () -> grid(app).equals(List.of("image/jpeg", "image/jpeg", "video/mp4")));
            assertEquals(List.of("image/jpeg", "image/jpeg", "video/mp4"), grid(app));
        } finally {
            app.stop();
        }
    }

    /** How many of the grid's tiles show the view ID. */
    static int shown(AppDriver app, int id) {
        RecyclerView grid = app.current.findViewById(R.id.rvGallery);
        int n = 0;
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View view = grid.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    @Test
    public void aTileTakenOutOfTheSelectionLosesItsTint() throws Exception {
        Path data = AppDriver.testData(), camera = data.resolve("files/alice/Camera");
        put(camera.resolve("sunset.jpg"), 5);
        put(camera.resolve("party.jpg"), 5);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("work");
            app.step("tap:Galería");
            app.lookFor("the two photos", () -> grid(app).size() == 2);
            app.step("menu:Seleccionar");
            app.step("tapid:ivGalleryImage#1");
            app.step("tapid:ivGalleryImage#2");
            app.lookFor(null, "2 seleccionados");
            app.step("wait:600");
            app.step("tapid:ivGalleryImage#1"); // taken out of the selection again
            app.lookFor(null, "1 seleccionado");
            assertEquals(1, shown(app, R.id.viewSelectedItemColor));
        } finally {
            app.stop();
        }
    }
}
