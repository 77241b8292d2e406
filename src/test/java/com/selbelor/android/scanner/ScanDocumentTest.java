package com.selbelor.android.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A paper scanned from the create menu: two pages photographed (a light page on a dark table), one turned, the
 * greyscale filter, one page dropped again, then saved as JPG into the folder picked instead of the scanner's
 * own; a name with a slash is refused first. The saved page lies in that folder on the server, cropped to the
 * page, turned once and grey.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanDocumentTest {

    @Test
    public void scannedPageIsSavedAsJpgInTheChosenFolder() throws Exception {
        java.nio.file.Path data = AppDriver.testData();
        java.nio.file.Files.createDirectories(data.resolve("files/alice/Docs"));
        String page = photographedPage().getPath();
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Crear");
            app.step("tap:Escanear documento");
            app.step("camera:" + page);
            app.step("tap:Siguiente");
            app.step("tap:Agregar página");
            app.step("camera:" + page);
            // the close word (the icon is Cerrar#1) leaves this photo out, back to the page kept so far
            app.step("tap:Cerrar#2");
            app.lookFor(null, "Eliminar página");
            assertEquals(1, app.texts().stream().filter("Eliminar página"::equals).count());
            app.step("tap:Agregar página");
            app.step("camera:" + page);
            app.step("tap:Siguiente");
            // each page's words show whole at this 320 dp screen, none cut by the end of the pages strip, and
            // none lies over an icon (a tap there would do the word's action, not the icon's)
            app.lookFor("two pages", () -> app.current.findViewById(R.id.rvDocuments) instanceof RecyclerView
                    && ((RecyclerView) app.current.findViewById(R.id.rvDocuments)).getChildCount() == 2);
            RecyclerView pages = app.current.findViewById(R.id.rvDocuments);
            for (int i = 0; i < pages.getChildCount(); i++) {
                for (int wordId : new int[] {R.id.tvRotate, R.id.tvDelete}) {
                    TextView word = pages.getChildAt(i).findViewById(wordId);
                    Rect shown = new Rect();
                    assertTrue("page " + i, word.getGlobalVisibleRect(shown) && shown.width() == word.getWidth()
                            && shown.height() == word.getHeight() && word.getLayout().getEllipsisCount(0) == 0);
                    for (int iconId : new int[] {R.id.btnRotate, R.id.btnDelete}) {
                        Rect icon = new Rect();
                        pages.getChildAt(i).findViewById(iconId).getHitRect(icon);
                        word.getHitRect(shown);
                        assertFalse("page " + i + ": " + word.getText(), Rect.intersects(shown, icon));
                    }
                }
            }
            // the upright page shows turned on its side once its rotate word is tapped (the second page's word:
            // each page's icon, before its word, reads the same)
            ImageView preview = app.current.findViewById(R.id.ivPreview);
            app.lookFor("upright page", () -> preview.getDrawable() != null
                    && preview.getDrawable().getIntrinsicHeight() > preview.getDrawable().getIntrinsicWidth());
            app.step("tap:Girar página#4");
            app.lookFor("page on its side", () -> preview.getDrawable() != null
                    && preview.getDrawable().getIntrinsicWidth() > preview.getDrawable().getIntrinsicHeight());
            assertTrue(preview.getDrawable().getIntrinsicWidth() > preview.getDrawable().getIntrinsicHeight());
            app.step("tap:Escala de grises");
            app.step("tap:Eliminar página");
            app.step("tap:Aplicar");
            // the folder picker, instead of the scanner's own folder
            app.step("tap:Documentos escaneados");
            app.step("tap:Docs");
            app.step("tapid:btnPick");
            app.step("typeid:etExportDocumentFileName=Factura/1");
            app.step("tap:Guardar");
            app.lookFor(null, "El nombre contiene caracteres no permitidos");
            assertTrue(app.texts().contains("El nombre contiene caracteres no permitidos"));
            app.step("typeid:etExportDocumentFileName=Factura");
            app.step("tap:Guardar");
            app.step("work");

            File saved = data.resolve("files/alice/Docs/Factura.jpg").toFile();
            Bitmap scan = BitmapFactory.decodeFile(saved.getPath());
            assertNotNull(saved.getPath(), scan);
            assertTrue("turned once", scan.getWidth() > scan.getHeight());
            int middle = scan.getPixel(scan.getWidth() / 2, scan.getHeight() / 2);
            // the page, not the table, and grey: its colour channels are equal
            assertTrue(Color.red(middle) > 150);
            assertEquals(Color.red(middle), Color.blue(middle));
        } finally {
            app.stop();
        }
    }

    /** A camera's picture of a cream page lying askew on a dark table. */
    private static File photographedPage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(40, 30, 25));
        Paint paper = new Paint();
        paper.setColor(Color.rgb(235, 230, 200));
        Path outline = new Path();
        outline.moveTo(120, 100);
        outline.lineTo(500, 140);
        outline.lineTo(470, 700);
        outline.lineTo(90, 660);
        outline.close();
        canvas.drawPath(outline, paper);
        File file = File.createTempFile("page", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
