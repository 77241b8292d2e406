/*
 * Streams a File as an OkHttp request body. It passes the file's name and its current length to
 * StreamRequestBody, which does the copying; openStream opens a new FileInputStream on every call.
 */
package app.data.body;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;

public class FileRequestBody extends StreamRequestBody {

    public final File file; // The file to upload
    public FileRequestBody(File file, MediaType mediaType){
        this(file, mediaType, file.length(),0);
    }
    public FileRequestBody(File file, MediaType mediaType, long offset, long bytesWritten) {
        // The length is read once, when the body is built, so contentLength does not change if the
        // file changes afterwards.
        super(file.getName(), mediaType, file.length(), offset, bytesWritten);
        this.file = file;
    }

    @Override
    public FileInputStream openStream() throws Exception {
        return new FileInputStream(file);
    }
}
