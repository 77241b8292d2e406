/*
 * Keeps an edited file name carrying the extension of originalName: afterTextChanged passes the
 * text to ensureExtension, whose result becomes displayName, while name receives only accepted
 * values. ensureExtension takes the suffix from computeExtension and uses stripExtension to reject
 * a name that is only an extension. originalName must be set before any text change, because both
 * paths read it. The other fields are plain holders with getters and setters.
 */
package app.rename;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

public class FileNameWatcher implements TextWatcher {

    public String originalName;
    public long size;
    public String extension;
    public String name;
    public String displayName;
    public Uri uri;

    /**
     * Empty input clears name and falls back to originalName. With originalName "photo.jpg",
     * "trip" becomes "trip.jpg" and "trip.jpg" is kept; the endsWith test is case-sensitive, so
     * "trip.JPG" becomes "trip.JPG.jpg". A result with nothing before its last dot, such as
     * ".jpg", returns originalName and leaves name unchanged.
     */
    public String ensureExtension(String currentText) {
        if (currentText.isEmpty()) {
            name = "";
            return originalName;
        }
        // This local shadows the extension field, which this method neither reads nor writes.
        String extension = computeExtension();
        String newText = currentText.endsWith(extension)
                ? currentText                    // user kept it
                : currentText + extension;      // user typed raw name

        // make sure text is not empty before extension
        if (stripExtension(newText).isEmpty()) {
            return originalName;
        }

        name = newText;
        return newText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        String fixedText = ensureExtension(newText);

        displayName = fixedText;
    }

    public String computeExtension() {
        // dotIndex > 0 ignores a leading dot, so ".nomedia" gives no extension, while "photo.jpg"
        // gives ".jpg".
        int dotIndex = originalName.lastIndexOf('.');

        return dotIndex > 0
                ? originalName.substring(dotIndex)  // .jpg, .png
                : "";
    }

    public final String stripExtension(String name) {
        // Unlike computeExtension this accepts a dot at index 0, so ".jpg" strips to "" and
        // ensureExtension rejects it.
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public String getExtension() {
        return extension;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
