/*
 * Holds a channel's name and share type; the type arrives as an int and is converted through
 * ShareType.fromValue, while setTag and setSummary store nothing.
 */
package app.model;

import app.share.ShareType;

public class ChannelInfo {
    public String name;
    public ShareType type;

    public String getName() {
        return name;
    }

    public ShareType getType() {
        return type;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setType(int value) {
        this.type = ShareType.fromValue(value);
    }

    public void setTag(String value) {
    }

    public void setSummary(String value) {
    }
}
