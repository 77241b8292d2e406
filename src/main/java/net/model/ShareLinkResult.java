/*
 * The url of a share link reply.
 */
package net.model;

public class ShareLinkResult {
    public String value;

    public ShareLinkResult() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
