/*
 * Seeds a PDF shared with two extra users, signs in, favorites the file and opens its details from
 * the options sheet. It checks the texts of the three tabs and that no tab label wraps inside a
 * word. It then posts and deletes a comment and removes the favorite, reading the server's
 * state.json after each change, so the UI steps and the server file are checked together.
 */
package com.brivivel.android.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.ui.sharewithme.SharedListsTest;
import com.google.android.material.tabs.TabLayout;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * A file's details from the file actions sheet, from sign-in: three tabs whose words are whole, the details tab with
 * the people the server shares the file with, the file's activity (a favorite just added), a comment posted from the
 * comments tab, and the favorite taken off again from the bar's Más opciones sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsTest {

    @Test
    public void threeTabsAndAPostedComment() throws Exception {
        Path data = AppDriver.testData();
        Files.createDirectories(data.resolve("files/alice/Docs"));
        // "%PDF-1.4 a guide" is 16 characters, which the details tab shows as "16 B".
        Files.writeString(data.resolve("files/alice/Docs/Guide.pdf"), "%PDF-1.4 a guide");
        // The appended text starts with a newline, so bob's entries begin on their own line even
        // when the file does not end with one.
        Files.writeString(data.resolve("users.properties"), "\nuser.bob=secret\nemail.bob=bob@example.com\nname.bob=Bob"
                + "\nuser.carol=secret\nemail.carol=carol@example.com\nname.carol=Carol\n", StandardOpenOption.APPEND);
        AppDriver app = new AppDriver(null, data, null);
        try {
            // Both shares are made before sign-in, so the details tab lists Bob and Carol.
            SharedListsTest.share(app, "alice", "/Docs/Guide.pdf", 0, "bob", 19, null);
            SharedListsTest.share(app, "alice", "/Docs/Guide.pdf", 0, "carol", 19, null);
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Docs");
            // The options sheet is opened twice: first to add the favorite, which the activity tab
            // then reports, and then to open Details.
            app.step("tapin:Guide.pdf/Opciones");
            app.step("tap:Agregar a favoritos");
            app.step("tapin:Guide.pdf/Opciones");
            app.step("tap:Detalles");

            // Waits until every expected text is on screen, across the tab labels, the file facts,
            // the owner and people, and the activity line.
            app.lookFor("DetailsActivity", "Ver detalles", "Actividad", "Comentarios", "PDF", "16 B", "Docs", "alice@example.com", "Propietario", "Bob", "Carol",
                    "You added Guide.pdf to favorites");
            assertEquals(DetailsActivity.class, app.current.getClass());
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Ver detalles", "Actividad", "Comentarios",
                    "PDF", "16 B", "Docs", "alice@example.com", "Propietario", "Bob", "Carol",
                    "You added Guide.pdf to favorites")));
            TabLayout tabs = app.current.findViewById(R.id.tabLayoutDetails);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                ViewGroup tab = tabs.getTabAt(i).view;
                for (int j = 0; j < tab.getChildCount(); j++) {
                    // Non-TextView children of a tab, such as an icon, are skipped.
                    if (!(tab.getChildAt(j) instanceof TextView label)) continue;
                    // The loop stops before the last line, so a one-line label checks nothing. A
                    // label wrapped as "Comenta|rios" would end its first line with 'a' and fail.
                    for (int line = 0; line + 1 < label.getLineCount(); line++) { // a line ends at a space, not inside a word
                        assertTrue(label.getText() + " breaks", label.getText().charAt(label.getLayout().getLineEnd(line) - 1) == ' ');
                    }
                }
            }
            app.step("tap:Comentarios");
            app.step("type:Buen documento");
            app.step("tap:Comentar");
            app.lookFor(null, "Buen documento");
            assertTrue(app.texts().toString(), app.texts().contains("Buen documento"));
            // The posted comment must reach the server's state file, not just the screen.
            assertTrue(Files.readString(data.resolve("state.json")).contains("\"message\":\"Buen documento\""));
            app.step("tap:Opciones");
            app.step("tap:Eliminar");
            // Deleting from the comment's options removes the message from the server state.
            assertFalse(Files.readString(data.resolve("state.json")).contains("\"message\":\"Buen documento\""));

            app.step("tap:Más opciones");
            app.step("tap:Quitar de favoritos");
            // No "favorite":true may remain anywhere in the server state once the favorite is
            // taken off.
            assertFalse(Files.readString(data.resolve("state.json")).contains("\"favorite\":true"));
        } finally {
            app.stop();
        }
    }
}
