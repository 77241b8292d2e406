/*
 * Works out a display file name, a byte size and readability for Android Uris through the content
 * resolver, and tags valid URLs with an os query parameter. getFileName relies on queryDisplayName
 * for content Uris and falls back to the path, while closeQuietly releases the cursor for
 * getFileSize.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

public class UriUtils {

    public static final String TAG = UriUtils.class.getSimpleName();

    public static String appendOsParam(String urlString) {
        // Strings that fail URLUtil.isValidUrl come back unchanged; valid ones gain the query pair
        // os=android after any existing parameters.
        if (!URLUtil.isValidUrl(urlString)) return urlString;

        return Uri.parse(urlString)
                .buildUpon()
                .appendQueryParameter("os", "android")
                .build()
                .toString();
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Unchecked exceptions still propagate; only checked exceptions thrown by close
                // are swallowed.
                throw rethrown;
            } catch (Exception ignored) {
                // ignore exception
            }
        }
    }

    public static String getFileName(Uri uri, Context context) {
        if (uri == null || context == null) {
            // Missing input gives an empty name rather than null.
            return "";
        }

        String fileName;
        String scheme = uri.getScheme();
        if (!"content".equals(scheme)) {
            // Non-content schemes, such as file, use the last path segment directly.
            fileName = uri.getLastPathSegment();
        } else {
            fileName = queryDisplayName(uri, context);

            try {
                if (fileName == null)
                    // no DISPLAY_NAME column in content resolver for this Uri
                    fileName = uri.getLastPathSegment().replaceAll("\\s", "");
                // no reliable file extension
                int lastDot = fileName.lastIndexOf('.');
                // An extension is appended when the name has no dot or when MimeTypeMap does not
                // recognise the suffix. For example, a display name of report with type
                // application/pdf becomes report.pdf.
                if (lastDot == -1 || MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(lastDot + 1)) == null) {
                    String contentType = context.getContentResolver().getType(uri);
                    // FILE EXTENSION FROM CONTENT TYPE
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                    if (extension != null) {
                        fileName += "." + extension;
                    }
                }
            } catch (Exception e) {
                // A failure is only logged, and fileName keeps the value it had before the failing
                // step.
                Log.e(TAG, "No way to get a display name for " + uri.toString());
            }
        }

        // Slashes become hyphens, so the result stays a single path component.
        return fileName.replaceAll("/", "-");
    }

    public static String queryDisplayName(Uri uri, Context context) {
        String returnValue = null;
        String contentType = context.getContentResolver().getType(uri);
        // When the resolver cannot report a type, the method returns null without querying.
        if (contentType != null) {
            // the results of these checks are not used
            if (FileUtils.isLocalType(contentType)) {
            } else if (FileUtils.isRemoteType(contentType)) {
            } else if (FileUtils.isOnlineType(contentType)) {
            }
            Cursor cursor = null;

            try {
                // Check if its a normal file with DISPLAY_NAME column
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Only the first row is read; an exception from an empty cursor or a missing
                    // column is caught below, and the result stays null.
                    returnValue = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not retrieve display name for " + uri.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return returnValue;
    }

    public static long getFileSize(Uri uri, Context context) {
        Cursor cursor = null;
        // Stays 0 when the query yields no cursor or no rows.
        long size = 0;

        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
            }
        } finally {
            if (cursor != null) {
                closeQuietly(cursor);
            }
        }

        return size;
    }

    public static boolean isFileAccessible(Uri uri, Context context) {
        if (uri == null) return false;

        // Opening a read-only descriptor is the whole test; try-with-resources closes it right
        // away.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return true;
        } catch (Exception e) {
            Log.e(TAG, "isDown", e);
            return false;
        }
    }
}
