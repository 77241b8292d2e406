/*
 * A file sent to the server by a single upload: its name there, the local file or descriptor, the mime type, the progress listener and the running call, which cancelling uses.
 */
package app.media;

import android.os.ParcelFileDescriptor;
import app.result.RangeListener;
import java.io.File;
import okhttp3.Call;

public class AvatarImage {
    public String uploadName = "";
    public ParcelFileDescriptor descriptor;
    public String mimeType;
    public File file;
    public RangeListener progressListener;
    public Call call;

    public AvatarImage() {
    }

    public AvatarImage(String uploadName, ParcelFileDescriptor descriptor, String mimeType) {
        this.uploadName = uploadName;
        this.descriptor = descriptor;
        this.mimeType = mimeType;
    }

    public String getUploadName() {
        return uploadName;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public RangeListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(RangeListener progressListener) {
        this.progressListener = progressListener;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /** Bytes to send: the file's length, else the descriptor's size. */
    public long getSize() {
        if (file != null) {
            return file.length();
        }
        return descriptor != null ? descriptor.getStatSize() : 0L;
    }
}
