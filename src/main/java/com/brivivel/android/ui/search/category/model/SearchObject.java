/*
 * Holds the parameters of one search (category, file type, sort order, query text and a position)
 * and lets them travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and each enum travels as its ordinal, with -1
 * standing for null. Reordering or inserting enum constants therefore changes what
 * already-parceled values decode to.
 */
package com.brivivel.android.ui.search.category.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SearchObject implements Parcelable {
    public FileType fileType;
    public SearchCategoryType category;
    public SearchObject.SortOrder sortOrder;
    public String query;
    public int position;
    /**
     * The album id of an album search (FileType.ALBUM) or the group id of a recent-group search; 0 otherwise.
     */
    public long date;

    /**
     * Leaves sortOrder null and position 0; query starts empty rather than null.
     */
    public SearchObject(SearchCategoryType category, FileType fileType) {
        this.category = category;
        this.fileType = fileType;
        this.query = "";
    }

    /**
     * Defaults to FileType.ALL, so a category-only search covers every file type.
     */
    public SearchObject(SearchCategoryType category) {
        this(category, FileType.ALL);
    }

    public SearchObject(SearchCategoryType category, FileType fileType, SearchObject.SortOrder sortOrder) {
        this.category = category;
        this.fileType = fileType;
        this.query = "";
        this.sortOrder = sortOrder;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    public SearchObject(Parcel read) {
        query = read.readString();
        position = read.readInt();

        // -1 marks a null enum value
        int tmpCategory = read.readInt();
        // An ordinal written by a different enum layout would index the wrong constant or go out
        // of range.
        category = tmpCategory == -1 ? null : SearchCategoryType.values()[tmpCategory];

        int tmpFileType = read.readInt();
        fileType = tmpFileType == -1 ? null : FileType.values()[tmpFileType];

        int tmpSortOrder = read.readInt();
        sortOrder = tmpSortOrder == -1 ? null : SearchObject.SortOrder.values()[tmpSortOrder];
        date = read.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes query, position, category, fileType, sortOrder, in that order.
        dest.writeString(query);
        dest.writeInt(position);
        dest.writeInt(category == null ? -1 : category.ordinal());
        dest.writeInt(fileType == null ? -1 : fileType.ordinal());
        dest.writeInt(sortOrder == null ? -1 : sortOrder.ordinal());
        dest.writeLong(date);
    }

    public static final Parcelable.Creator<SearchObject> CREATOR = new Parcelable.Creator<SearchObject>() {
        @Override
        public SearchObject createFromParcel(Parcel in) {
            return new SearchObject(in);
        }

        @Override
        public SearchObject[] newArray(int size) {
            return new SearchObject[size];
        }
    };

    public FileType getFileType() {
        return fileType;
    }

    public SearchCategoryType getCategory() {
        return category;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchObject that = (SearchObject) o;
        return position == that.position &&
                Objects.equals(query, that.query) &&
                category == that.category &&
                fileType == that.fileType;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, which keeps equal objects hashing alike.
        return Objects.hash(query, position, category, fileType);
    }

    public enum FileType {
        VIDEO,
        IMAGES,
        FAVORITES,
        PDF,
        AUDIO,
        TEXT,
        FOLDERS,
        FOLDERS_FILES,
        VIDEO_IMAGE,
        ALBUM,
        SLIDE,
        SHEET,
        ALL
    }

    public enum FilterType {
        VIDEO_IMAGE,
        IMAGES,
        VIDEO,
        FAVORITES,
        PLACES,
        ALBUM
    }

    public enum SearchCategoryType {
        GALLERY, SHARE_WITH_ME, SHARE_WITH_OTHERS, FAVORITE,
        RECENT, SEARCH, SCREENSHOTS, SHARE_BY_LINK, SHARE_ADMIN, PLACES
    }

    public enum SortOrder {
        CREATED_DATE_ASC,
        CREATED_DATE_DESC,
        MODIFIED_DATE_ASC,
        MODIFIED_DATE_DESC
    }
}
