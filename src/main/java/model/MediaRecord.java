/*
 * Carries one media entry's descriptive, time, size and flag fields as public mutable state, with
 * a getter and a setter for each. Nothing is validated or derived: every setter stores its
 * argument as given and every getter returns the field, so a null title or a negative size passes
 * through unchanged. The time-like longs carry no unit that the class enforces.
 */
package model;

public class MediaRecord {
    public String title;
    public String path;
    /**
     * Defaults to 0, like every other numeric field, until a setter runs.
     */
    public long created;
    public long modified;
    public long dateAdded;
    public String mimeType;
    public String note;
    public long sizeBytes;
    /**
     * Stored and returned by reference, so edits to the array by any holder show through here; its
     * length and element order are not checked.
     */
    public int[] cropRegion;
    public long duration;
    public long position;
    /**
     * Plain ordering value with no range or uniqueness check.
     */
    public long rank;
    /**
     * Selection and the other boolean flags default to false on construction.
     */
    public boolean selected;
    public boolean hidden;
    public boolean locked;
    public boolean shared;
    public boolean favorite;

    /**
     * Defaults to null until set.
     */
    public String ownerName;

    public void setDuration(long duration) { this.duration = duration; }

    public void setSizeBytes(long sizeBytes) { this.sizeBytes = sizeBytes; }

    public void setNote(String note) { this.note = note; }

    public void setPath(String path) { this.path = path; }

    public void setTitle(String title) { this.title = title; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }

    public void setLocked(boolean locked) { this.locked = locked; }

    public void setCropRegion(int[] cropRegion) { this.cropRegion = cropRegion; }

    public void setModified(long modified) { this.modified = modified; }

    public void setRank(long rank) { this.rank = rank; }

    public boolean isSelected() { return selected; }

    public String getOwnerName() { return ownerName; }

    public long getPosition() { return position; }

    public String getMimeType() { return mimeType; }

    public long getCreated() { return created; }

    public long getDateAdded() { return dateAdded; }

    public long getDuration() { return duration; }

    public long getSizeBytes() { return sizeBytes; }

    public String getNote() { return note; }

    public String getPath() { return path; }

    public String getTitle() { return title; }

    public int[] getCropRegion() { return cropRegion; }

    public long getModified() { return modified; }

    public long getRank() { return rank; }

    public boolean isFavorite() { return favorite; }

    public boolean isShared() { return shared; }

    public boolean isHidden() { return hidden; }

    public boolean isLocked() { return locked; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }

    public void setPosition(long position) { this.position = position; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public void setCreated(long created) { this.created = created; }

    public void setFavorite(boolean favorite) { this.favorite = favorite; }

    public void setDateAdded(long dateAdded) { this.dateAdded = dateAdded; }

    public void setShared(boolean shared) { this.shared = shared; }
}
