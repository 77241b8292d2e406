package app.util2;

import android.util.Patterns;
import android.widget.TextView;

/**
 * Text helpers for input fields: the typed text of a field, an e-mail check for sharee names and
 * the normalizing of shared text before it is written into a shortcut file.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /** The field's text, or an empty string when it holds none. */
    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /** True when the whole value, without surrounding blanks, is an e-mail address. */
    public static boolean isEmail(CharSequence value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.toString().trim()).matches();
    }

    /** The value without surrounding blanks; null becomes an empty string. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
