/*
 * Mutable holder for a File, a path string and an enabled flag. The fields are public, so the
 * getters and setters are not the only way to reach them.
 */
package app.files2;

import java.io.File;

public class FileState {
    public File file;
    /**
     * Stored separately from file, and nothing here keeps the two consistent.
     */
    public String path;
    public boolean enabled;

    public File getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
