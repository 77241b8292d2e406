/*
 * Streams the content behind a ParcelFileDescriptor as an OkHttp request body. The caller supplies
 * the file name because a descriptor carries none, and StreamRequestBody does the copying and
 * progress reporting.
 */
package app.data.body;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;

import okhttp3.MediaType;

public class DescriptorRequestBody extends StreamRequestBody {

    public final ParcelFileDescriptor descriptor;
    public DescriptorRequestBody(ParcelFileDescriptor descriptor, String fileName, MediaType mediaType){
        this(descriptor, fileName, mediaType, descriptor.getStatSize(),0);
    }
    public DescriptorRequestBody(ParcelFileDescriptor descriptor, String fileName, MediaType mediaType, long offset, long bytesWritten) {
        // getStatSize is read once, at construction, as the content length; Android returns a
        // negative value when the size cannot be determined.
        super(fileName, mediaType, descriptor.getStatSize(), offset, bytesWritten);
        this.descriptor = descriptor;
    }


    @Override
    public FileInputStream openStream() throws Exception {
        // Reads through the descriptor's underlying FileDescriptor, so the stream shares its file
        // position with any other reader of the same descriptor.
        return new FileInputStream(descriptor.getFileDescriptor());
    }
}
