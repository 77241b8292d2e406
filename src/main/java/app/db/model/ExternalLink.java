/*
 * One row of the ExternalLinks table: a web page offered by the server (help, plans,
 * profile, password) with its icon, language and kind.
 */
package app.db.model;

import app.entity.ActionType;

public class ExternalLink {
    public long id;
    public String name;
    public String iconUrl;
    public String language;
    public ActionType type;
    public String url;

    public ExternalLink() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ActionType getType() {
        return type;
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
