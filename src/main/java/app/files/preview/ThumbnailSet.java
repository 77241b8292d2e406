/*
 * Groups the thumbnails of one item as SyncEntry values in five sizes plus a list, in a mutable
 * holder filled through setters after the empty constructor, so every field starts null until set.
 */
package app.files.preview;

import app.search.model.SyncEntry;

import java.util.List;

public class ThumbnailSet {
    public SyncEntry fullThumb;
    public SyncEntry largeThumb;
    public SyncEntry mediumThumb;
    public SyncEntry smallThumb;
    public SyncEntry previewThumb;
    public List<SyncEntry> thumbList;

    public ThumbnailSet() {
    }

    public SyncEntry getLargeThumb() {
        return this.largeThumb;
    }

    public SyncEntry getMediumThumb() {
        return this.mediumThumb;
    }

    public SyncEntry getFullThumb() {
        return this.fullThumb;
    }

    public List<SyncEntry> getThumbList() {
        return this.thumbList;
    }

    public SyncEntry getSmallThumb() {
        return this.smallThumb;
    }

    public SyncEntry getPreviewThumb() {
        return this.previewThumb;
    }

    /**
     * Reports only whether a medium thumbnail was set; the other sizes and the list are not
     * checked.
     */
    public boolean hasMediumThumb() {
        return this.mediumThumb != null;
    }

    public void setLargeThumb(SyncEntry largeThumb) {
        this.largeThumb = largeThumb;
    }

    public void setMediumThumb(SyncEntry mediumThumb) {
        this.mediumThumb = mediumThumb;
    }

    public void setFullThumb(SyncEntry fullThumb) {
        this.fullThumb = fullThumb;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getThumbList.
     */
    public void setThumbList(List<SyncEntry> thumbList) {
        this.thumbList = thumbList;
    }

    public void setSmallThumb(SyncEntry smallThumb) {
        this.smallThumb = smallThumb;
    }

    public void setPreviewThumb(SyncEntry previewThumb) {
        this.previewThumb = previewThumb;
    }
}
