/*
 * Builds the device's media folders from MediaStore, for either images or videos. loadFolders
 * first scans one collection and makes a MediaFolder for each bucket id. It then queries each
 * bucket again for its newest items, up to a limit, keeping the content URIs whose file still
 * exists and taking the folder directory from those files. Folders with no existing file, or lying
 * under the app's local copies directory, are dropped, and the rest get a full item count from an
 * unlimited third query. loadAllFolders runs this for photos, then videos, and joins the two
 * lists.
 */
package analytics;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brivivel.android.MainApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.search.model.MediaType2;

public abstract class MediaFolderLoader {

    public static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final String [] imageProjection =
            {MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media._ID};

    public static final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final String [] videoProjection =
            {MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media._ID};

    /**
     * Per-item projection used for both collections: DATA gives the file path that is checked on
     * disk, and _ID builds the content URI.
     */
    public static final String [] dataProjection = new String[] {MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns._ID};

    public static List loadFolders(ContentResolver contentResolver, int limit, boolean isVideo){

        List result = new ArrayList();
        // Prefix of the app's own storage for the current account; isFolderAllowed drops any
        // folder whose directory starts with it.
        String appFolderMask = MainApp.getLocalCopiesRoot()+ File.separator+MainApp.getAccountType();
        Cursor mediaFolderCursor = null;


        if(isVideo){
            mediaFolderCursor = contentResolver.query(videosUri, videoProjection, null, null,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
        }
        else{
            mediaFolderCursor = contentResolver.query(imagesUri, imageProjection, null, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC");
        }

        if(mediaFolderCursor != null){
            String bucketId;
            String bucketName;
            int mediaType;
            // Keyed by bucket id, so each bucket yields one folder however many rows it has, and
            // the first named row supplies the name. The result order later follows this HashMap's
            // iteration, not the name sort of the query.
            Map foldersMap = new HashMap();

            while(mediaFolderCursor.moveToNext()){

                if(isVideo){
                    bucketId = mediaFolderCursor.getString(mediaFolderCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                }
                else{
                    bucketId = mediaFolderCursor.getString(mediaFolderCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                }
                if(!foldersMap.containsKey(bucketId)){
                    if(isVideo){
                        bucketName = mediaFolderCursor.getString(mediaFolderCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        mediaType = MediaType2.VIDEO.getValue();
                    }
                    else{
                        bucketName = mediaFolderCursor.getString(mediaFolderCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        mediaType = MediaType2.IMAGE.getValue();
                    }
                    // A row with no display name adds nothing, so a later row of the same bucket
                    // that has a name can still create the folder.
                    if (bucketName !=null){
                        foldersMap.put(bucketId, new MediaFolder(bucketId, bucketName, mediaType));
                    }
                }
            }

            mediaFolderCursor.close();

            Iterator

                    iterator = foldersMap.values().iterator();
            Cursor cursor = null;

            while(iterator.hasNext()){
                MediaFolder mediaFolder = (MediaFolder) iterator.next();

                // From Android R the limit and newest-first order go through query arguments, with
                // the bucket id bound as a selection argument. Older versions append the limit to
                // the sort string instead, so limit 50 gives "DATE_TAKEN DESC LIMIT 50", and they
                // put the bucket id straight into the selection.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    Bundle bundle = new Bundle();
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, isVideo?new String[]{ MediaStore.Video.Media.DATE_TAKEN}:new String[]{ MediaStore.Images.Media.DATE_TAKEN});
                    bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,  MediaStore.Images.Media.BUCKET_ID + " = ?");
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{mediaFolder.getPath()});

                    cursor = contentResolver.query(isVideo?videosUri:imagesUri,
                                                   dataProjection,
                                                   bundle,
                                                   null);
                }
                else{
                    String sortOrder = isVideo ?
                             MediaStore.Video.Media.DATE_TAKEN + " DESC LIMIT " + limit :
                            MediaStore.Images.Media.DATE_TAKEN + " DESC LIMIT " + limit ;

                    cursor = contentResolver.query(isVideo?videosUri:imagesUri,
                                                   dataProjection,
                                                   MediaStore.Images.Media.BUCKET_ID + "=" + mediaFolder.getPath(),
                                                   null,
                                                   sortOrder );
                }

                Cursor integrityCheck;
                StringBuilder log = new StringBuilder()
                        .append("Reading ")
                        .append(isVideo ? "videos " : "images ")
                        .append("for ")
                        .append(mediaFolder.getName());

                // If the item query returns no cursor, the folder is skipped entirely and is not
                // added to the result.
                if (cursor != null){

                    while (cursor.moveToNext()){
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        int pos = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                        int id = cursor.getInt(pos);
                        Uri contentUri;
                        if (isVideo){
                            contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
                        }
                        else{
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                        }
                        // Rows whose file is missing are left out. Each kept row overwrites
                        // thumbnailPath, so it ends as the directory of the last kept item; for
                        // example, /storage/emulated/0/DCIM/Camera/a.jpg gives
                        // /storage/emulated/0/DCIM/Camera. fileExists guarantees a '/' past index
                        // 0, so the substring cannot fail.
                        if (fileExists(path)){
                            mediaFolder.setThumbnailPath(path.substring(0, path.lastIndexOf('/')));
                            mediaFolder.getItems().add(contentUri);
                        }
                    }
                    cursor.close();

                    // thumbnailPath is still null when no item survived, so isFolderAllowed also
                    // rejects folders that ended up empty.
                    if (isFolderAllowed(appFolderMask, mediaFolder)){

                        // Counts every row in the bucket with no limit and no file check, so
                        // itemCount can exceed the number of URIs in items.
                        integrityCheck = contentResolver.query(isVideo?videosUri:imagesUri,
                                                               dataProjection,
                                                               MediaStore.Images.Media.BUCKET_ID + "=" + mediaFolder.getPath(),
                                                               null,
                                                               null);

                        if (integrityCheck != null){
                            mediaFolder.setItemCount(integrityCheck.getCount());
                            integrityCheck.close();
                        }
                        result.add(mediaFolder);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Photo folders come before video folders. A bucket holding both kinds yields two MediaFolder
     * objects that differ only by media type. With both flags false the list is empty.
     */
    public static List loadAllFolders(ContentResolver contentResolver, int limit, boolean photoUploads, boolean videoUploads){

        List allFolders = new ArrayList<>();
        List tempFolders;
        int numberPhotoFolder = 0;
        int numberVideosFolders = 0;

        if (photoUploads){
            tempFolders = loadFolders(contentResolver, limit, false);
            numberPhotoFolder = tempFolders.size();
            allFolders.addAll(tempFolders);
        }
        if (videoUploads){
            tempFolders = loadFolders(contentResolver, limit, true);
            allFolders.addAll(tempFolders);
            numberVideosFolders += tempFolders.size();
        }

        StringBuilder logMessage = new StringBuilder()
            .append("photoUploads:")
            .append(photoUploads)
            .append(" videoUploads:")
            .append(videoUploads)
            .append(" | numberPhotoFolder:")
            .append(numberPhotoFolder)
            .append(" + numberVideosFolders:")
            .append(numberVideosFolders)
            .append(" = numberFolders:")
            .append(allFolders.size());

        return allFolders;
    }

    // Folders whose directory lies inside the app's own storage are left out.
    public static boolean isFolderAllowed(String appDirectoryMask, MediaFolder mediaFolder) {
        // The test is a plain string prefix: with mask /data/copies/acc, a directory
        // /data/copies/acc2 is excluded as well.
        return mediaFolder.getThumbnailPath() != null && !mediaFolder.getThumbnailPath().startsWith(appDirectoryMask);
    }

    public static boolean fileExists(String path) {

        // Rejects null, and paths whose last '/' is missing or at index 0 (such as photo.jpg or
        // /photo.jpg), before touching the file system.
        if (path == null || path.lastIndexOf('/') <= 0) {
            return false;
        }
        return new File(path).exists();
    }
}
