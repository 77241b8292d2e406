/*
 * Stores an activity record's int id and title; the setters for type, description, timestamp,
 * author, category, source and url accept a value but keep none of them.
 */
package app.entity;

public class ActivityRecord {
    public int id;
    public String title;

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * The body is empty, so a type set here is not kept anywhere.
     */
    public void setType(String value) {
    }

    public void setDescription(String value) {
    }

    public void setTimestamp(String value) {
    }

    public void setAuthor(String value) {
    }

    public void setCategory(String value) {
    }

    public void setSource(String value) {
    }

    public void setUrl(String value) {
    }
}
