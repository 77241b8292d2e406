/*
 * One external site of the external sites app.
 */
package net.model;

/**
 * A plain holder filled through its setters; every string stays null and id stays 0 until it is
 * set.
 */
public class AppInfo {
    public int id;
    public String name;
    public String url;
    public String lang;
    public String type;
    public String icon;

    public AppInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The display getters read the stored fields: the title is name and the icon url is icon.
     */
    public String getTitle() {
        return name;
    }

    public String getIconUrl() {
        return icon;
    }

    /**
     * The description is the lang string, so a site with no language has a null description.
     */
    public String getDescription() {
        return lang;
    }
}
