/*
 * Works with Android URIs and content providers to derive a file name, read a size, check that a
 * URI can be opened and add query parameters to URLs. getDisplayName uses queryDisplayName for
 * content URIs and falls back to the path. getFileSize and isFileAvailable release what they open
 * through closeQuietly. Every provider lookup goes through the given context's ContentResolver.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

public abstract class UriUtils {

    public static final String TAG = UriUtils.class.getSimpleName();

    /**
     * Returns "" for a null uri or context, or when no name can be found. Non-content URIs use the last path segment
     * unchanged. Content URIs try the provider's display name first, then the last segment with
     * whitespace removed. If the name has no extension MimeTypeMap knows, one is added from the
     * provider's MIME type; for example, segment "my file" with image/jpeg becomes "myfile.jpg".
     */
    public static String getDisplayName(Uri returnUri, Context context) {
        if (returnUri == null || context == null) return "";

        String fileName;
        if (!ContentResolver.SCHEME_CONTENT.equals(returnUri.getScheme())) {
            fileName = returnUri.getLastPathSegment();
        } else {
            fileName = queryDisplayName(returnUri, context);
            // The try covers a null last path segment and lookup failures. On an exception
            // fileName keeps what it already had, so the result may lack the added extension or
            // fall back to "".
            try {
                if (fileName == null) {
                    fileName = returnUri.getLastPathSegment().replaceAll("\\s", "");
                }
                // Text after the last dot counts as an extension only if MimeTypeMap knows it, so
                // "report.zzz" with application/pdf becomes "report.zzz.pdf".
                int extensionSeparationIndex = fileName.lastIndexOf('.');
                if (extensionSeparationIndex == -1 ||
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(extensionSeparationIndex + 1)) == null) {
                    String mimeType = context.getContentResolver().getType(returnUri);
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (extension != null) {
                        fileName += "." + extension;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "No way to get a display name for " + returnUri.toString());
            }
        }
        // Slashes are replaced, so "a/b.txt" becomes "a-b.txt".
        return fileName == null ? "" : fileName.replaceAll("/", "-");
    }

    /**
     * Returns null when the provider reports no MIME type, since the query is then skipped, or
     * when the read fails.
     */
    public static String queryDisplayName(Uri uri, Context activity) {
        String displayName = null;
        String uriType = activity.getContentResolver().getType(uri);
        if (uriType != null) {
            // The result of these mime type checks is not used
            if (!MimeUtils.isVideo(uriType) && !MimeUtils.isAudio(uriType)) {
                MimeUtils.isImage(uriType);
            }

            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);

                if (cursor != null) {
                    // The moveToFirst result is not checked. An empty cursor or a missing column
                    // makes the read throw, and the catch turns that into a null result.
                    cursor.moveToFirst();
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not retrieve display name for " + uri.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return displayName;
    }

    /**
     * Returns 0 when the query gives no cursor or no rows; exceptions from the query or the column
     * read are not caught and reach the caller.
     */
    public static long getFileSize(Uri uri, Context activity) {
        long size = 0;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int indexSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                size = cursor.getLong(indexSize);
            }
        } finally {
            if (cursor != null) {
                closeQuietly(cursor);
            }
        }
        return size;
    }

    /**
     * Null is ignored and checked close exceptions are swallowed, but runtime exceptions are
     * rethrown.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the URI for reading and closes it at once. Any failure while opening, including one
     * caused by a null context, is logged and gives false.
     */
    public static boolean isFileAvailable(Uri uri, Context activity) {
        if (uri != null) {
            try {
                closeQuietly(activity.getContentResolver().openFileDescriptor(uri, "r"));
                return true;
            } catch (Exception e) {
                Log.e(TAG, "isDown", e);
            }
        }

        return false;
    }

    /**
     * Invalid URLs are returned unchanged. A valid one with query x=1 ends with
     * x=1&userInterfaceStyle=dark, and calling it twice adds the parameter twice.
     */
    public static String appendDarkStyle(String rawUrl) {
        if (!URLUtil.isValidUrl(rawUrl)) {
            return rawUrl;
        }

        Uri.Builder builder = Uri.parse(rawUrl).buildUpon();
        builder.appendQueryParameter("userInterfaceStyle", "dark");
        return builder.build().toString();
    }

    /**
     * Same steps as appendDarkStyle, adding os=android instead.
     */
    public static String appendOsParam(String url) {
        if (!URLUtil.isValidUrl(url)) {
            return url;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("os", "android");
        return builder.build().toString();
    }

}
