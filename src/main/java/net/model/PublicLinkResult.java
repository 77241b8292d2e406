/*
 * The url of a public link reply.
 */
package net.model;

public class PublicLinkResult {
    public String value;

    public PublicLinkResult() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
