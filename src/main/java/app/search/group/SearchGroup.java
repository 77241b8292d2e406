/*
 * Wraps a remote search item together with the media folder it came from. The item's stored fields
 * are copied into the base class once, while URIs, title and size are always read live from the
 * folder.
 */
package app.search.group;

import android.net.Uri;

import app.media.MediaFolder;
import app.search.model.RemoteItem;

import java.util.List;

public class SearchGroup extends RemoteItem {

    public final MediaFolder source;

    public SearchGroup(RemoteItem remoteItem, MediaFolder source) {
        super(remoteItem.getRowId(), remoteItem.getName(), remoteItem.getPath(), remoteItem.getMimeType(),
                remoteItem.isFavorite(), remoteItem.getModifiedTime());

        this.source = source;
    }

    public List<Uri> getUris() {
        return source.getImageUris();
    }

    public String getTitle() {
        return source.getDisplayName();
    }

    public long getSize() {
        return source.getItemCount();
    }
}
