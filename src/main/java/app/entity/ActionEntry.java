/*
 * A key and value pair with a title and an attached Progress object; the setters for flag, footer,
 * subtitle, summary, caption and tooltip accept a value but store nothing.
 */
package app.entity;

public class ActionEntry {
    public String key;
    public Progress progress;
    public String value;
    public String title;

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }

    public Progress getProgress() {
        return this.progress;
    }

    public void setFlag(Boolean value) {
    }

    public void setFooter(String value) {
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setSubtitle(String value) {
    }

    public void setSummary(String value) {
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCaption(String value) {
    }

    /**
     * Stores the reference as given, so later changes to that Progress object's public fields show
     * through getProgress.
     */
    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public void setTooltip(String value) {
    }
}
