/*
 * Mutable holder for one search category, with getters and setters and Parcelable support so it
 * can travel inside a Bundle. writeToParcel and the Parcel constructor move seven fields in one
 * fixed order, and CREATOR is the entry point Android uses to rebuild instances. An instance made
 * with the no-arg constructor starts with id and color at -1, count and icon at 0, and name,
 * searchObject and query null.
 */
package com.brivivel.android.ui.search.category.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    public int count;
    public String name;
    public SearchObject searchObject;
    /**
     * Starts at -1 rather than 0 for no-arg instances; a copy rebuilt from a Parcel keeps whatever
     * value was written.
     */
    public int id = -1;
    public int icon;
    public int color = -1;
    public String query;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public SearchObject getSearchObject() {
        return searchObject;
    }

    public String getName() {
        return name;
    }

    public void setId(int newId) {
        id = newId;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setSearchObject(SearchObject newSearchObject) {
        searchObject = newSearchObject;
    }

    public void setName(String newName) {
        name = newName;
    }

    public Category() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields holds a file descriptor.
        return 0;
    }

    /**
     * The write order count, name, searchObject, id, icon, color, query must match the reads in Category(Parcel);
     * changing one side alone shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(count);
        dest.writeString(name);
        // writeParcelable records the class name along with the contents, so the reading side can
        // rebuild the right type.
        dest.writeParcelable(searchObject, flag);
        dest.writeInt(id);
        dest.writeInt(icon);
        dest.writeInt(color);
        dest.writeString(query);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a Category from a
     * Parcel or Bundle.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            // Used when an array of categories is read back from a Parcel.
            return new Category[size];
        }
    };

    public Category(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        // SearchObject's class loader resolves the class name that writeParcelable stored.
        this.searchObject = in.readParcelable(SearchObject.class.getClassLoader());
        this.id = in.readInt();
        this.icon = in.readInt();
        this.color = in.readInt();
        this.query = in.readString();
    }
}
