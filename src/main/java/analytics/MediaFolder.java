package analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * One media-store bucket of a single media type, filled by MediaFolderLoader. A bucket that holds
 * both images and videos gives two instances.
 */
public class MediaFolder {

    public String thumbnailPath;  //The directory that holds the folder's media files.
    public String path;   //The media store bucket id of the folder.
    public String name;           //The display name of the folder.
    public int mediaType;         //Whether the folder contains images or videos.
    public long itemCount;              //The number of items in the folder. Unlike the item list,
    //it is not capped by the query limit.
    public List items = new ArrayList<>();         //The content URIs of the media in the folder.

    public MediaFolder(String path, String name, int mediaType) {
        this.path = path;
        this.name = name;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public List getItems() {
        return items;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Equal when bucket id and media type match; name, items and counts are ignored. A null path
     * on either side throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MediaFolder that = (MediaFolder) obj;
        return that.getPath().contentEquals(this.getPath()) &&
               that.getMediaType() == this.getMediaType();

    }

    public long getItemCount() {
        return itemCount;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }
}
