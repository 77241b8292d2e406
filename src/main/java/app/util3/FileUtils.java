package app.util3;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File util class.
 */
public abstract class FileUtils {

    /**
     * Check if we can open URI
     *
     * @param context Context
     * @param uri     URI to check
     * @return if we can open the URI
     */
    public static boolean canOpenUri(@NonNull Context context, @NonNull Uri uri) {
        // Opening and closing the stream is the whole check. IOException or SecurityException
        // gives false, other runtime exceptions propagate, and a null stream still counts as
        // openable.
        try {
            var is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                is.close();
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * Copies the content of the file fetched by a content resolver to a temporary file created in the cache directory
     *
     * @param originalFileName Name of the original file so extension can be maintained
     * @param uri              URI of the temporary file to copy
     * @param context          Context
     * @return the absolute path of the new file copied in the cache directory
     * @throws IOException when we fail to create the new temp file or fail to copy the content
     */
    public static String copyUriToTempFile(String originalFileName, Uri uri, Context context) throws IOException {
        // The temp file exists before the copy starts. If the copy fails, it stays in the cache
        // directory and the exception propagates.
        var out = createTempFileForPath(originalFileName, context);

        try (var inp = context.getContentResolver().openInputStream(uri);
             var outpS = new FileOutputStream(out)) {
            var buffer = new byte[4096];

            for (; ; ) {
                // read returns -1 at end of stream. It cannot return 0 with a non-empty buffer, so
                // the loop ends only at end of stream.
                var count = inp.read(buffer);
                if (count <= 0) {
                    break;
                }

                outpS.write(buffer, 0, count);
            }
        }
        return out.getAbsolutePath();
    }

    public static File createTempFileForFile(@NonNull OCFile file, Context context) throws IOException {
        var fileName = file.getFileName();
        // File.createTempFile rejects prefixes under 3 characters with IllegalArgumentException.
        // For example, "a" becomes "a - temp". With a null suffix, ".tmp" is appended after a
        // random part.
        if (fileName.length() < 3) { // prefix for file need 3 chars but could also be less.
            fileName = fileName + " - temp";
        }
        var dirToSave = context.getCacheDir();
        var outFile = File.createTempFile(fileName, null, dirToSave);
        outFile.createNewFile();
        return outFile;
    }

    public static File createTempFileForPath(String uri, Context context) throws IOException {
        var f = new File(uri);

        // Only the last path segment is used as the prefix. A name under 3 characters is padded,
        // since createTempFile rejects shorter prefixes with IllegalArgumentException.
        var prefix = f.getName();
        if (prefix.length() < 3) {
            prefix = prefix + " - temp";
        }
        var outFile = File.createTempFile(prefix, null, context.getCacheDir());
        outFile.createNewFile();
        return outFile;
    }

    /**
     * Build a physical local URI path to given OCFile.
     */
    public static String buildFileUrl(String accountName, OCFile file) {
        // No separator is inserted between the storage path and the remote path.
        return getStoragePath(accountName) + file.getRemotePath();
    }

    /**
     * Join 2 pieces of a path.
     */
    public static String joinPath(String basicPath, String subPath) {
        // Examples: ("a/", "b") and ("a", "b") both give "a/b", ("a", null) gives "a/", and ("a/",
        // "/b") gives "a//b" because a leading slash is not stripped.
        if (basicPath.endsWith("/")) {
            return basicPath + (subPath == null ? "" : subPath);
        }
        return basicPath + "/" + (subPath == null ? "" : subPath);
    }

    /**
     * Map file extension to mime type.
     */
    public static String getMimeType(String utf8) {
        String file_extension = "";
        // The last dot anywhere is used, so "dir.v2/file" yields "v2/file". The lookup is
        // lowercased, so "PHOTO.JPG" matches "jpg". No dot or an unknown extension returns "",
        // never null.
        int last_dot = utf8.lastIndexOf('.');
        if (last_dot >= 0) {
            file_extension = utf8.substring(last_dot + 1);
        }
        var mt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file_extension.toLowerCase());
        if (mt == null) {
            mt = "";
        }
        return mt;
    }

    /**
     * Returns the internal storage path for an account.
     */
    public static String getStoragePath(String accountName) {
        var storageRoot = MainApp.getLocalCopiesRoot();
        // "@" is left unencoded while other reserved characters are escaped. For example, "a
        // b@host" becomes "a%20b@host".
        return storageRoot + File.separator + MainApp.getAccountType() + File.separator + Uri.encode(accountName, "@");
    }

    /**
     * Copies all the attributes from one file to another.
     * It doesn't copy:
     * id
     *
     * @param origin OCfile containing the attributes to copy
     * @param dest   OCFIle to receive the attributes to copy
     * @return the destination file
     */
    public static OCFile copyFileProperties(OCFile dest, OCFile origin) {
        // dest is changed in place and returned. Only the fields set below are copied.
        dest.setUpdateTime(origin.getUpdateTime());
        dest.setPermissions(origin.getPermissions());
        if (dest.isFolder()) {
            dest.setLastUsed(origin.getLastUsed());
        }
        dest.setSharePermissions(origin.getSharePermissions());
        dest.setAvailable(origin.isAvailable());
        dest.setLocalId(origin.getLocalId());
        dest.setMimeType(origin.getMimeType());
        dest.setLength(origin.getLength());
        dest.setLastUsed(origin.getLastUsed());
        dest.setModifiedTime(origin.getModifiedTime());
        dest.setParentPath(origin.getParentPath());
        dest.setFavorite(origin.isFavorite());
        dest.setSynced(origin.isSynced());
        dest.setDirty(origin.isDirty());
        dest.setLastAccessTime(origin.getLastAccessTime());
        dest.setUsedSpace(origin.getUsedSpace());
        return dest;
    }
}
