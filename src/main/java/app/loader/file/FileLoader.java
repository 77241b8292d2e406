/*
 * Turns any File into a FileFetcher resource without reading it, and accepts every input.
 */
package app.loader.file;

import a9.i_2;
import a9.k_2;
import c9.v_2;
import java.io.File;

public class FileLoader implements k_2 {

    @Override
    public v_2 a(Object o, int width, int height, i_2 options) {
        // The cast throws ClassCastException for any input that is not a File. loadResource
        // ignores width, height and options.
        return loadResource((File)o, width, height, options);
    }

    @Override
    public boolean b(Object o, i_2 options) {
        return canDecode((File)o, options);
    }

    public v_2 loadResource(File file, int width, int height, i_2 options) {
        return new FileFetcher(file);
    }

    public boolean canDecode(File file, i_2 options) {
        return true;
    }
}
