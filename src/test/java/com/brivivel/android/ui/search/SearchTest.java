package com.brivivel.android.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Search as a person uses it: by typed text across folders (then another text with no hits), by a category's
 * label, and again from the suggestion the submitted text left (SuggestionsProvider answers the system's suggestion query).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /** The first suggestion the system's suggestion query gets for the typed text, or null. */
    private static String suggestion(AppDriver app, String typed) {
        try (Cursor suggestions = app.current.getContentResolver().query(
                Uri.parse("content://com.brivivel.android.providers.SuggestionsProvider/search_suggest_query"),
                null, " ?", new String[]{typed}, null)) {
            return suggestions.moveToFirst() ? suggestions.getString(suggestions.getColumnIndexOrThrow("suggest_intent_query")) : null;
        }
    }

    @Test
    public void searchByTextByCategoryAndFromASuggestion() throws Exception {
        Path data = AppDriver.testData(), alice = data.resolve("files/alice");
        Files.createDirectories(alice.resolve("Docs"));
        Files.writeString(alice.resolve("Docs/budget.txt"), "budget 2024");
        Files.writeString(alice.resolve("budget-notes.txt"), "notes");
        Files.writeString(alice.resolve("todo.txt"), "todo");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Buscar");
            app.lookFor("SearchActivity", "Documentos");
            ViewGroup categories = app.current.findViewById(R.id.rvCategory);
            assertTrue(categories.getChildCount() > 0);
            for (int i = 0; i < categories.getChildCount(); i++) { // a label's line ends at a space, not inside a word
                TextView label = categories.getChildAt(i).findViewById(R.id.name_cat);
                for (int line = 0; line + 1 < label.getLineCount(); line++) {
                    assertTrue(label.getText() + " breaks", label.getText().charAt(label.getLayout().getLineEnd(line) - 1) == ' ');
                }
            }
            app.step("type:budget");
            // the server's search answers after the stored matches
            app.lookFor(null, "budget.txt", "budget-notes.txt");
            assertTrue(app.texts().toString(), app.texts().contains("budget.txt") && app.texts().contains("budget-notes.txt"));
            assertFalse(app.texts().contains("todo.txt"));
            // a new query on the results screen: its chip and its empty text name it
            app.step("type:zzz");
            app.lookFor(null, "No hay resultados para zzz", "!budget");
            assertTrue(app.texts().toString(), app.texts().contains("No hay resultados para zzz") && !app.texts().contains("budget"));

            app.step("back");
            app.step("tap:Documentos");
            app.step("scroll:todo.txt");
            assertTrue(app.texts().toString(), app.texts().contains("todo.txt"));

            app.step("back");
            app.step("type:budget");
            app.step("enter"); // the keyboard's search key
            app.lookFor("the suggestion budget", () -> "budget".equals(suggestion(app, "bud")));
            assertEquals("budget", suggestion(app, "bud"));
        } finally {
            app.stop();
        }
    }
}
