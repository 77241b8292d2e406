/*
 * Holds one template's details in public, mutable fields and lets Android components pass it
 * between each other as a Parcelable. The two value constructors fill different subsets of fields.
 * The server-listing constructor sets id and extension, and copies the name into description, but
 * leaves path null. The other constructor sets path and description, but leaves id at 0 and
 * extension null. writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order.
 */
package com.brivivel.android.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Template implements Parcelable {

    public String name;
    public String description;
    public String content;
    public String type;
    public String path;
    public long id;
    public String extension;

    /**
     * A template as the server lists it: its id, name (also shown as its description), file extension,
     * preview address (the content its thumbnail loads) and kind.
     */
    public Template(long id, String name, String extension, String previewUrl, String type) {
        this.id = id;
        this.name = name;
        this.description = name;
        this.extension = extension;
        // The preview address is kept in content, so getContent returns it for templates built
        // this way.
        this.content = previewUrl;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getExtension() {
        return extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves id at 0 and extension null, so getId and getExtension return those defaults for
     * templates built here.
     */
    public Template(String name, String description, String content, String type, String path){
        this.name = name;
        this.description = description;
        this.content = content;
        this.type = type;
        this.path = path;
    }

    public String getPath(){ return this.path; }

    public String getName(){
        return name;
    }

    public String getDescription(){
        return description;
    }

    public String getContent(){
        return content;
    }

    public String getType(){ return type; }

    public void setDescription(String sDescription){
        description = sDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, description, content, type, path, id, extension; the Parcel
        // constructor reads in this order, and any change on one side only would shift values into
        // the wrong fields.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeLong(id);
        dest.writeString(extension);
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public Template(Parcel in){
        name = in.readString();
        description = in.readString();
        content = in.readString();
        type = in.readString();
        path = in.readString();
        id = in.readLong();
        extension = in.readString();
    }

}
