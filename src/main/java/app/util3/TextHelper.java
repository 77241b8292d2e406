/*
 * Handles strings null-safely: null becomes empty, and an EditText's text is read and trimmed.
 */
package app.util3;

import android.widget.EditText;

public abstract class TextHelper {
    public static String nullToEmpty(String input) {
        return input == null ? "" : input;
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
