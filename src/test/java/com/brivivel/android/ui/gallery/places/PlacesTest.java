package com.brivivel.android.ui.gallery.places;

import static com.brivivel.android.ui.gallery.GalleryTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Places as a person opens them from the gallery: the pictures' GPS positions grouped into places,
 * the places as markers on the map at their positions, and the photos of one place, one opened in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Test
    public void placesListedMappedAndOpened() throws Exception {
        Path data = AppDriver.testData(), photos = data.resolve("files/alice/Photos");
        put(photos.resolve("beach.jpg"), 40);
        put(photos.resolve("forest.jpg"), 30);
        put(photos.resolve("city.jpg"), 20);
        put(photos.resolve("home.jpg"), 10);
        // the GPS the uploads carried (the stand-in keeps it per file)
        Files.writeString(data.resolve("state.json"), "{\"nextId\":10,\"nodes\":["
                + "{\"id\":1,\"owner\":\"alice\",\"path\":\"/Photos/beach.jpg\",\"created\":1700000000000,\"lat\":21.16,\"lon\":-86.85,\"place\":\"Cancun\"},"
                + "{\"id\":2,\"owner\":\"alice\",\"path\":\"/Photos/forest.jpg\",\"created\":1700100000000,\"lat\":21.17,\"lon\":-86.84,\"place\":\"Cancun\"},"
                + "{\"id\":3,\"owner\":\"alice\",\"path\":\"/Photos/city.jpg\",\"created\":1705000000000,\"lat\":19.43,\"lon\":-99.13}]}");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("work");
            app.step("tap:Galería");
            app.step("tap:Todo");
            app.step("tap:Lugares");
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Cancun", "2 elementos", "19.4, -99.1", "1 elemento")));

            app.step("menu:Mapa");
            app.step("grant");
            MapView map = app.current.findViewById(R.id.map);
            List<String> markers = new ArrayList<>();
            ((MarkerClusterer) map.getOverlays().get(0)).getItems().forEach(m -> markers.add(m.getTitle() + " " + Math.round(m.getPosition().getLatitude())));
            assertEquals(List.of("19.4, -99.1 19", "Cancun 21"), markers.stream().sorted().toList());

            app.step("back");
            app.step("tap:Cancun");
            RecyclerView grid = app.current.findViewById(R.id.rvPhotosPlaces);
            assertEquals(2, ((ListAdapter<?, ?>) grid.getAdapter()).getCurrentList().stream().filter(i -> i instanceof OCFile).count());

            // a photo opens in the preview, which pages through the place's two photos
            app.step("tapid:ivGalleryPlaces#1");
            assertEquals(CommonPreviewActivity.class, app.current.getClass());
            assertEquals(2, ((ViewPager2) app.current.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        } finally {
            app.stop();
        }
    }
}
