/*
 * One object named in a rich activity subject: its key in the template, id, name, path, type and link.
 */
package com.selbelor.android.api.model.response.utils.activity;

/**
 * Plain holder of six strings, each null until its setter runs; the no-argument constructor and
 * the setters let it be filled one field at a time, and the getters just return the fields.
 */
public class RichObject {
    public String key;
    public String id;
    public String name;
    public String path;
    public String type;
    public String link;

    public RichObject() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
