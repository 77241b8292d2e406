package com.brivivel.android.ui.gallery.places;

import static com.brivivel.android.ui.gallery.GalleryTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.clustering.MarkerClusterer;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Places as a person finds them: a picture taken with GPS on the device goes up to the account (with its EXIF as
 * the upload's metadata), and the gallery's places show its place, as a marker on the map at its position, and its
 * photo, opened in the preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlacesTest {

    /** The map's markers, each its title and rounded latitude; none while no map shows. */
    private static List<String> markers(AppDriver app) {
        MapView map = app.current.findViewById(R.id.map);
        List<String> markers = new ArrayList<>();
        if (map != null) map.getOverlays().forEach(o -> {
            if (o instanceof MarkerClusterer) ((MarkerClusterer) o).getItems().forEach(m -> markers.add(m.getTitle() + " " + Math.round(m.getPosition().getLatitude())));
        });
        return markers;
    }

    @Test
    public void photoTakenWithGpsFoundInItsPlace() throws Exception {
        Path data = AppDriver.testData(), photo = Files.createTempDirectory("camera").resolve("rome.jpg");
        put(photo, 0);
        ExifInterface exif = new ExifInterface(photo.toFile());
        exif.setLatLong(41.9, 12.5);
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2019:07:14 12:00:00");
        exif.saveAttributes();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            // the camera app's picture shared into the app (under Robolectric a media-store descriptor has no
            // FileDescriptor, so the camera upload's EXIF read fails in the host, not in the app)
            app.step("send:image/jpeg|" + photo);
            app.step("tap:Guardar");
            app.step("work");
            app.step("tap:Galería");
            app.step("tap:Todo");
            app.step("tap:Lugares");
            app.lookFor(null, "41.9, 12.5", "1 elemento");
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("41.9, 12.5", "1 elemento")));

            app.step("menu:Mapa");
            app.step("grant");
            app.lookFor("the map's markers", () -> !markers(app).isEmpty());
            assertEquals(List.of("41.9, 12.5 42"), markers(app)); // one marker a place, drawn once

            app.step("back");
            app.step("tap:41.9, 12.5");
            app.lookFor(null, "julio 14 2019");
            assertTrue(app.texts().toString(), app.texts().contains("julio 14 2019")); // the day it was taken, from its EXIF
            app.lookFor("the photo's thumbnail", () -> app.current.findViewById(R.id.ivGalleryPlaces) instanceof ImageView v
                    && v.getDrawable() instanceof BitmapDrawable b && b.getBitmap().getPixel(0, 0) == Color.BLACK); // loads after the date shows
            ImageView thumbnail = app.current.findViewById(R.id.ivGalleryPlaces);
            assertEquals(Color.BLACK, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0)); // the photo's thumbnail, not the placeholder
            RecyclerView grid = app.current.findViewById(R.id.rvPhotosPlaces);
            assertEquals(1, ((ListAdapter<?, ?>) grid.getAdapter()).getCurrentList().stream().filter(i -> i instanceof OCFile).count());
            app.step("tapid:ivGalleryPlaces#1");
            app.lookFor("the photo's page", () -> app.current instanceof CommonPreviewActivity
                    && ((ViewPager2) app.current.findViewById(R.id.viewPager)).getAdapter().getItemCount() > 0); // the list loads after the screen shows
            assertEquals(CommonPreviewActivity.class, app.current.getClass());
            assertEquals(1, ((ViewPager2) app.current.findViewById(R.id.viewPager)).getAdapter().getItemCount());
            app.step("back");
            app.step("back");
            app.step("menu:Mapa"); // the places list shows its bar again
            app.lookFor("the map", () -> app.current.findViewById(R.id.map) != null);
            assertNotNull(app.current.findViewById(R.id.map));
        } finally {
            app.stop();
        }
    }

    @Test
    public void photoTakenSouthAndWestKeepsItsHemisphere() throws Exception {
        Path data = AppDriver.testData(), photo = Files.createTempDirectory("camera").resolve("santiago.jpg");
        put(photo, 0);
        ExifInterface exif = new ExifInterface(photo.toFile());
        exif.setLatLong(-33.4, -70.6); // EXIF keeps the numbers positive, with S and W as their references
        exif.saveAttributes();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("send:image/jpeg|" + photo);
            app.step("tap:Guardar");
            app.step("work");
            app.step("tap:Galería");
            app.step("tap:Todo");
            app.step("tap:Lugares");
            app.lookFor(null, "-33.4, -70.6");
            assertTrue(app.texts().toString(), app.texts().contains("-33.4, -70.6"));
        } finally {
            app.stop();
        }
    }
}
