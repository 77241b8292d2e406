/*
 * Wraps a File in Glide's FileResource with no added behavior.
 */
package app.loader.file;

import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileFetcher extends FileResource {
    public FileFetcher(File file) {
        super(file);
    }
}
