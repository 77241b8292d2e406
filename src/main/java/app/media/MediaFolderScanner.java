/*
 * Builds the list of image folders from the device media store in two passes. First it reads every
 * image row to collect one MediaFolder per bucket id. Then, for each bucket, it queries up to
 * limit images sorted by date taken, newest first. Images whose files still exist supply the
 * folder path and URIs. Finally, only folders whose path lies outside the app's own storage
 * directory are kept and given a full item count.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.brivivel.android.MainApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFolderScanner {
    public static final String LOG_TAG = MediaFolderScanner.class.getSimpleName();

    public static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Used only in the first pass; _ID is fetched but only bucket id and display name are read.
     */
    public static final String[] FOLDER_PROJECTION = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID
    };

    /**
     * DATA gives the file path used for the existence check and the folder path, and _ID builds
     * the per-image content URI.
     */
    public static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID
    };

    /**
     * limit caps the number of URIs gathered per folder, not the number of folders returned; a
     * null first cursor yields an empty list.
     */
    public static List<MediaFolder> queryFolders(ContentResolver resolver, int limit) {

        Cursor cursor = resolver.query(IMAGES_URI, FOLDER_PROJECTION, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC");
        List<MediaFolder> folders = new ArrayList<>();
        String safe_folder_path = MainApp.getStorageRoot() + File.separator + MainApp.getDataFolder();

        if (cursor != null) {
            // Only the pre-R branch uses this, appending the LIMIT clause to the sort order
            // string.
            String order = "datetaken DESC LIMIT " + limit;


            // get folders
            Map<String, MediaFolder> folder_map = new HashMap<>();

            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                // The first row of a bucket creates its folder and later rows are skipped. A row
                // without a display name is dropped, but a later row of the same bucket with a
                // name can still add it.
                if (!folder_map.containsKey(bucketId)) {
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                    if (displayName != null) {
                        MediaFolder folder = new MediaFolder(bucketId, displayName);
                        folder_map.put(bucketId, folder);
                    }
                }
            }
            cursor.close();

            // get images

            for (MediaFolder f : folder_map.values()) {
                final Cursor imageCursor;
                // On Android R and later the limit, sort and selection travel as query arguments,
                // with the bucket id as a bound argument. Older versions embed them in the
                // selection and sort order strings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            new String[] {MediaStore.Images.Media.DATE_TAKEN});
                    bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.BUCKET_ID + " = ?");
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{ f.getBucketId() });

                    imageCursor = resolver.query(IMAGES_URI, IMAGE_PROJECTION, bundle, null);
                } else {
                    imageCursor = resolver.query(IMAGES_URI, IMAGE_PROJECTION, MediaStore.Images.Media.BUCKET_ID + "=" + f.getBucketId(), null, order);
                }
                String log_message = "Reading images for " + f.getDisplayName();
                if (imageCursor != null) {

                    while (imageCursor.moveToNext()) {

                        String file_path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int image_id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri image_uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + image_id);

                        // Each existing file overwrites the path with its parent directory, e.g.
                        // "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera", so the last row
                        // read decides it.
                        if (isExistingImagePath(file_path)) {
                            f.setPath(file_path.substring(0, file_path.lastIndexOf('/')));
                            f.getImageUris().add(image_uri);

                        }

                    }
                    imageCursor.close();

                    // A folder with no existing image keeps a null path and is never added.
                    if (isOutsideStorage(safe_folder_path, f)) {
                        // This count query has no limit, so with limit 4 and 50 bucket rows the
                        // folder holds 4 URIs but an item count of 50, including rows whose files
                        // are gone.
                        Cursor dir_size_cursor = resolver.query(IMAGES_URI, IMAGE_PROJECTION, MediaStore.Images.Media.BUCKET_ID + "=" + f.getBucketId(), null, null);
                        if (null != dir_size_cursor) {
                            f.setItemCount(dir_size_cursor.getCount());
                            dir_size_cursor.close();
                        }

                        // Result order follows the HashMap's iteration, not the display-name order
                        // of the first query.
                        folders.add(f);
                    }

                }
            }
        }

        for (MediaFolder folder : folders) {
            Log.i(LOG_TAG, "Folder: " + folder.getDisplayName() +
                    " items:" + folder.getItemCount());
        }
        return folders;
    }

    public static boolean isOutsideStorage(String safe_folder_path, MediaFolder folder) {
        return (folder.getPath() != null && !folder.getPath().startsWith(safe_folder_path));
    }

    public static boolean isExistingImagePath(String file_path) {
        // Requires a slash after the first character, so the caller's substring up to the last
        // slash is never empty; "/a.jpg" is rejected.
        return file_path != null && file_path.lastIndexOf('/') > 0 &&
                (new File(file_path)).exists();
    }

}
