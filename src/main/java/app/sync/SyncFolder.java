package app.sync;

import android.net.Uri;

import java.util.List;

import analytics.MediaFolder;
import app.db.model.SyncedFolder;

/**
 * One device media folder as the folder-sync screen shows it: the stored sync row (enabled flag,
 * last sync) together with the media folder found on the device (name, previews, item count).
 */
public class SyncFolder {
    public final SyncedFolder syncedFolder;
    public final MediaFolder mediaFolder;

    public SyncFolder(SyncedFolder syncedFolder, MediaFolder mediaFolder) {
        this.syncedFolder = syncedFolder;
        this.mediaFolder = mediaFolder;
    }

    public SyncedFolder getSyncedFolder() {
        return syncedFolder;
    }

    public MediaFolder getMediaFolder() {
        return mediaFolder;
    }

    public String getName() {
        return mediaFolder.getName();
    }

    /** Content URIs of the folder's media, in the order the media store returned them. */
    @SuppressWarnings("unchecked")
    public List<Uri> getPreviews() {
        return (List<Uri>) mediaFolder.getItems();
    }

    public int getFileCount() {
        return (int) mediaFolder.getItemCount();
    }

    public boolean isEnabled() {
        return syncedFolder.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        syncedFolder.setEnabled(enabled);
    }

    public void setLastSyncTime(long lastSyncTime) {
        syncedFolder.setLastSync(lastSyncTime);
    }
}
