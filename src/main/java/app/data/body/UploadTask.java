/*
 * Tracks one upload: its destination, split by setPath into basePath and fileName; its source, a
 * File or a ParcelFileDescriptor; its OkHttp Call; a progress listener; and completed and
 * cancelled flags. Callers attach the Call with setCall once the request exists, so that cancel
 * can abort it. Calling cancel before that only sets the flag. getSize and getFullPath work out
 * their values from these fields on every call.
 */
package app.data.body;

import android.os.ParcelFileDescriptor;

import java.io.File;

import app.result.RangeListener;
import okhttp3.Call;

public class UploadTask {
    public final String tag;
    public Call call;
    public File file;
    public String fileName;
    public String displayName;
    public ParcelFileDescriptor descriptor;
    public String mimeType;
    public String basePath;
    public boolean completed;
    public boolean cancelled;

    public RangeListener listener;

    /**
     * setPath runs before the other fields are set and throws if path is null.
     */
    public UploadTask(String displayName, String path, File file, String tag) {
        this.setPath(path);
        this.file = file;
        this.tag = tag;
        this.displayName = displayName;
    }

    public UploadTask(String path, File source, String tag){
        // Leaves displayName null.
        this(null,path, source, tag);
    }

    public UploadTask(String displayName, String path,ParcelFileDescriptor source, String tag) {
        this.setPath(path);
        this.descriptor = source;
        this.tag = tag;
        this.displayName = displayName;
    }

    public void cancel(){
        // The flag is set first, so it is recorded even when no Call is attached yet.
        this.cancelled = true;
        if (call!=null) call.cancel();
    }

    public RangeListener getListener() {
        return listener;
    }

    public File getFile() {
        return file;
    }

    public ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTag() {
        return tag;
    }

    public String getFileName() {
        return fileName;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getFullPath(){
        String base = this.basePath;
        // A slash is added only when basePath is non-empty and lacks one. For basePath "/docs" and
        // fileName "a.txt" this gives "/docs/a.txt"; for the root, with basePath "" and fileName
        // "/", it gives "/".
        if (!base.isEmpty() && !base.endsWith("/"))
            base += "/";
        return base + this.fileName;
    }

    public long getSize(){
        // Uses the File's length first, then the descriptor's stat size, and returns 0 when
        // neither is set.
        long size = 0L;
        if (file!=null) size = file.length();
        else if (descriptor!=null) size = descriptor.getStatSize();
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    // Splits the path into its parent directory and file name; the root keeps "/" as its name.
    public void setPath(String path){
        // The root is handled first because new File("/") has an empty name and a null parent.
        if (path.equalsIgnoreCase("/")){
            this.basePath = "";
            this.fileName = "/";
        }else {
            File file = new File(path);
            // For "/docs/a.txt" the name is "a.txt" and the parent is "/docs"; a path whose last
            // part is empty falls back to "/" as the name.
            if (file.getName().length()!=0){
                this.fileName = file.getName();
            }else {
                this.fileName = "/";
            }
            this.basePath = file.getParent() != null ? file.getParent() : "";
        }
    }


}
