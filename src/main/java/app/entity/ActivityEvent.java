/*
 * Mutable holder for one activity event's display data: text fields, a link and icon, a timestamp,
 * a count, and read and visible flags. Most string fields default to the empty string so callers
 * can read them without null checks, while author, icon and link start null. The status defaults
 * to "active" and visible to false; every field has a plain getter and setter with no validation
 * and no derived values.
 */
package app.entity;

public class ActivityEvent {
    /**
     * One of three strings with no initializer, so it is null until setAuthor runs; icon and link
     * behave the same way.
     */
    public String author;
    public String extra = "";
    public String icon;
    public String link;
    public String message = "";
    public String note = "";
    public String path = "";
    public String preview = "";
    public boolean read;
    /**
     * The only string field with a non-empty default, so a new event reports "active" before any
     * setter is called.
     */
    public String status = "active";
    public String subjectRich = "";
    public String subtitle = "";
    public String thumbnail = "";
    public String title = "";
    /**
     * A long with no unit fixed here; it stays 0 until setTimestamp is called.
     */
    public long timestamp;
    /**
     * Defaults to 0; setCount accepts any int, including negative values.
     */
    public int count;
    /**
     * Explicitly false, which matches the Java default for a boolean field.
     */
    public boolean visible = false;

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setLink(String value) {
        this.link = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setRead(boolean value) {
        this.read = value;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getMessage() {
        return this.message;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getNote() {
        return this.note;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getSubjectRich() {
        return this.subjectRich;
    }

    public String getPath() {
        return this.path;
    }

    public int getCount() {
        return this.count;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLink() {
        return this.link;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setPreview(String value) {
        this.preview = value;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setThumbnail(String value) {
        this.thumbnail = value;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setSubjectRich(String value) {
        this.subjectRich = value;
    }
}
