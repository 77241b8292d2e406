package com.brivivel.android.ui.richdocuments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brivivel.android.ui.main.MainActivity;
import com.google.android.material.color.MaterialColors;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * New office documents from the create menu: a text document from the user's template, named in the
 * template screen, created on the server with its type's extension and opened in the document editor's page;
 * an office document already on the server opens in that page too.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentFromTemplateTest {

    @Test
    public void textDocumentFromATemplateOpensInTheEditor() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Templates"));
        Files.writeString(data.resolve("files/alice/Templates/Carta.docx"), "letter template");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Crear");
            app.step("tap:Documento de texto");
            app.lookFor("PickTemplateActivity", "Crear");
            // the bar's words read on its colour
            int bar = MaterialColors.getColor(app.current.findViewById(R.id.toolbarRichDocuments), R.attr.colorPrimary);
            for (int id : new int[]{R.id.tvToolbarClose, R.id.tvToolbarApply}) {
                assertTrue(ColorUtils.calculateContrast(((TextView) app.current.findViewById(id)).getCurrentTextColor(), bar) >= 4.5);
            }
            // the close word (the icon is Cerrar#1) closes the template screen
            app.step("tap:Cerrar#2");
            app.lookFor("MainActivity");
            assertEquals(MainActivity.class, app.current.getClass());
            app.step("tap:Crear");
            app.step("tap:Documento de texto");
            app.step("tap:Carta"); // the prefilled name is refused, Carta stays chosen
            app.step("rotate");
            app.step("typeid:filename=Plan 2025");
            app.step("tap:Carta");
            app.lookFor("RichDocumentsWebViewActivity");
            assertArrayEquals("letter template".getBytes(), Files.readAllBytes(data.resolve("files/alice/Plan 2025.docx")));
            assertEquals(RichDocumentsWebViewActivity.class, app.current.getClass());
            WebView page = app.current.findViewById(R.id.webView);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(app.server + "/apps/richdocuments/edit/"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void officeDocumentOnTheServerOpensInTheEditor() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Carta.docx"), "letter");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Carta.docx");

            app.lookFor("RichDocumentsWebViewActivity");
            assertEquals(RichDocumentsWebViewActivity.class, app.current.getClass());
            WebView page = app.current.findViewById(R.id.webView);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().startsWith(app.server + "/apps/richdocuments/edit/"));
        } finally {
            app.stop();
        }
    }
}
