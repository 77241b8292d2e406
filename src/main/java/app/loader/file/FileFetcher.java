package app.loader.file;

import i9.m;

import java.io.File;

/**
 * Adds nothing of its own beyond handing the file to its superclass.
 */
public class FileFetcher extends m {
    public FileFetcher(File file) {
        super(file);
    }
}
