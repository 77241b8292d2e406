/*
 * Holds one rich-text element as id, text, type and url strings, all null until set. setLanguage
 * and setColor accept a value but keep nothing, so no getter returns it.
 */
package app.entity.item;

public class RichElement {
    public String id;
    public String text;
    public String type;
    public String url;

    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setLanguage(String value) {
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setColor(String value) {
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setType(String value) {
        this.type = value;
    }
}
