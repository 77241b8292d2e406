package com.selbelor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * A picture on the server edited from its preview: the brush, a sticker, a filter, a square crop and a text (kept when
 * a later brush stroke is cancelled), then saved;
 * the edited picture goes up to the server beside the original, square, with the filter's colours and no text frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPictureTest {

    @Test
    public void editedPictureIsSavedToTheServer() throws Exception {
        Path data = pictureOnServer();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Playa.jpg");
            app.step("tapid:ivPreview");
            app.step("menu:Editar");
            app.step("tap:Pincel");
            app.step("tap:Borrador");
            app.step("tap:Borrador");
            // the chosen tool's word and the eraser's (off again) read on their rows
            assertTrue(contrast(app, R.id.tvToolBrush, R.id.includeEditingTools) >= 4.5);
            assertTrue(contrast(app, R.id.tvEraser, R.id.includeBrushTools) >= 4.5);
            app.step("draw:photoEditorView");
            app.step("tap:Aplicar");
            app.step("tap:Stickers");
            ViewGroup photoView = app.current.findViewById(R.id.photoEditorView);
            int views = photoView.getChildCount();
            app.step("tapid:ivStickerIcon");
            assertEquals(views + 1, photoView.getChildCount());
            app.step("tap:Aplicar");
            app.step("tap:Filtros");
            app.step("tap:Contraste");
            app.step("tap:Aplicar");
            app.step("tap:Ajustar");
            app.step("tap:Recortar");
            app.step("tap:Cuadrado");
            app.step("tap:Aplicar");
            app.step("tap:Texto");
            app.step("type:Hola");
            app.step("tap:Aceptar");
            // a brush stroke cancelled takes only the stroke away: the text put in before it stays
            app.step("tap:Pincel");
            app.step("draw:photoEditorView");
            app.step("back");
            assertTrue(app.texts().toString(), app.texts().contains("Hola"));
            app.step("tap:Guardar");
            app.step("tap:Guardar");
            app.step("tapid:tvExternalFileSave");
            app.step("work");

            File edited;
            try (Stream<Path> files = Files.walk(data.resolve("files/alice"))) {
                edited = files.filter(p -> p.getFileName().toString().startsWith("edit_")).findFirst().orElseThrow().toFile();
            }
            Bitmap image = BitmapFactory.decodeFile(edited.getPath());
            assertNotNull(image);
            assertEquals(image.getWidth(), image.getHeight());
            assertNotEquals(Color.rgb(30, 120, 200), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
            // the text box's grey frame and dark close mark stay out of the picture (a few grey points are where the
            // black brush line meets the white text)
            int grey = 0;
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    int c = image.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    int max = Math.max(r, Math.max(g, b));
                    if (max - Math.min(r, Math.min(g, b)) < 24 && max >= 32 && max < 200) grey++;
                }
            }
            assertTrue(grey + " grey points", grey < 40);
        } finally {
            app.stop();
        }
    }

    /** A square crop, then a filter tried and cancelled: the picture saved is the square crop in its own colours. */
    @Test
    public void cropStaysAndCancelledFilterLeavesNoTrace() throws Exception {
        Path data = pictureOnServer();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            for (String step : new String[] {"grant", "tap:Ahora no", "tap:Playa.jpg", "tapid:ivPreview", "menu:Editar",
                    "tap:Ajustar", "tap:Recortar", "rotate"}) {
                app.step(step);
            }
            assertFalse(app.texts().toString(), app.texts().contains("Cuadrado")); // the crop sheet, rebuilt without its listener, closed
            for (String step : new String[] {"tap:Ajustar", "tap:Recortar", "tap:Cuadrado", "tap:Aplicar", "tap:Filtros", "tap:Contraste", "back",
                    "tap:Guardar", "tap:Guardar", "tapid:tvExternalFileSave", "work"}) {
                app.step(step);
            }
            File edited;
            try (Stream<Path> files = Files.walk(data.resolve("files/alice"))) {
                edited = files.filter(p -> p.getFileName().toString().startsWith("edit_")).findFirst().orElseThrow().toFile();
            }
            Bitmap image = BitmapFactory.decodeFile(edited.getPath());
            assertEquals(image.getWidth(), image.getHeight());
            int c = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
            assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - 30) + Math.abs(Color.green(c) - 120)
                    + Math.abs(Color.blue(c) - 200) < 30);
        } finally {
            app.stop();
        }
    }

    /** The save sheet, open while the editor is rebuilt (a restore, a change of the system's settings), still saves. */
    @Test
    public void saveSheetRebuiltStillSaves() throws Exception {
        Path data = pictureOnServer();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            for (String step : new String[] {"grant", "tap:Ahora no", "tap:Playa.jpg", "tapid:ivPreview", "menu:Editar",
                    "tap:Guardar", "rotate", "tap:Guardar", "tapid:tvExternalFileSave", "work"}) {
                app.step(step);
            }
            try (Stream<Path> files = Files.walk(data.resolve("files/alice"))) {
                assertTrue(files.anyMatch(p -> p.getFileName().toString().startsWith("edit_")));
            }
        } finally {
            app.stop();
        }
    }

    /** The server's data with alice's Playa.jpg, a blue 400 x 300 picture. */
    private static Path pictureOnServer() throws Exception {
        Path data = AppDriver.testData();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(data.resolve("files/alice/Playa.jpg").toFile())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return data;
    }

    private static double contrast(AppDriver app, int word, int row) {
        int background = ((ColorDrawable) app.current.findViewById(row).getBackground()).getColor();
        return ColorUtils.calculateContrast(((TextView) app.current.findViewById(word)).getCurrentTextColor(), background);
    }
}
