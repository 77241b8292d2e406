/*
 * Holds one comment: actor id and name, author, message, object id, creation and update dates, and
 * a rich subject. The annotation maps the rich subject to the JSON key subject_rich for Gson.
 * String fields default to the empty string, while the dates and the subject stay null until set.
 */
package app.entity.item;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Comment {
    public String actorId = "";
    public String actorName = "";
    public String author = "";
    /**
     * Null until set; no default date is filled in, so callers must check before formatting it.
     */
    public Date created;
    public String message = "";
    public String objectId = "";
    @SerializedName("subject_rich")
    public RichSubject subjectRich;
    public Date updated;

    public Date getUpdated() {
        return this.updated;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getActorId() {
        return this.actorId;
    }

    public RichSubject getSubjectRich() {
        return this.subjectRich;
    }

    public String getActorName() {
        return this.actorName;
    }

    public String getMessage() {
        return this.message;
    }

    public String getAuthor() {
        return this.author;
    }

    /**
     * Takes an int page but stores nothing, as do setSummary, setIcon, setLink, setTarget and
     * setExtra.
     */
    public void setPage(int value) {
    }

    public void setSummary(String value) {
    }

    public void setUpdated(Date date) {
        this.updated = date;
    }

    public void setObjectId(String value) {
        this.objectId = value;
    }

    public void setIcon(String value) {
    }

    public void setActorId(String value) {
        this.actorId = value;
    }

    public void setLink(String value) {
    }

    public void setTarget(String value) {
    }

    public void setExtra(String value) {
    }

    public void setSubjectRich(RichSubject richSubject) {
        this.subjectRich = richSubject;
    }

    public void setActorName(String value) {
        this.actorName = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }
}
