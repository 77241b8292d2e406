/*
 * Holds one activity entry mapped from JSON through Gson, with the SerializedName keys matching
 * the constants in ActivityKeys. Identity rests on the int id alone: equals compares only the id,
 * so two payloads with different messages or actors but the same id count as equal. The read flag
 * has no annotation, and setTimestamp accepts a value without storing it.
 */
package app.entity.key;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivityPayload {
    @SerializedName("oc:actorDisplayName")
    public String actorDisplayName = "";
    @SerializedName("oc:actorId")
    public String actorId = "";
    @SerializedName("oc:creationDateTime")
    public long creationDateTime;
    @SerializedName("oc:id")
    public int id;
    @SerializedName("oc:message")
    public String message = "";
    @SerializedName("oc:mentions")
    public List<Object> mentions;
    /**
     * Has no SerializedName annotation, so Gson maps it under its field name unless a naming
     * policy changes that.
     */
    public boolean read;

    public ActivityPayload() {
        // The list is created but not assigned; mentions stays null until set
        new ArrayList<>();
    }

    public String getActorId() {
        return this.actorId;
    }

    public int getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public long getCreationDateTime() {
        return this.creationDateTime;
    }

    public String getActorDisplayName() {
        return this.actorDisplayName;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        // Requires the exact class, so equals returns false for a subclass instance even when it
        // has the same id.
        if (o == null || ActivityPayload.class != o.getClass()) {
            return false;
        }
        if (this.id != ((ActivityPayload) o).id) {
            result = false;
        }
        return result;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setActorId(String value) {
        this.actorId = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int hashCode() {
        int id = this.id;
        return id ^ (id >>> 32);
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setObjectId(long value) {
    }

    public void setCreationDateTime(long value) {
        this.creationDateTime = value;
    }

    public void setActorDisplayName(String value) {
        this.actorDisplayName = value;
    }

    public void setRead(boolean value) {
        this.read = value;
    }

    public void setMentions(List<Object> list) {
        this.mentions = list;
    }
}
