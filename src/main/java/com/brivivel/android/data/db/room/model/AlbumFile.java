/*
 * Holds one album entry: bucket id, date added, album name and row id, all mutable through
 * setters. It travels between Android components as a Parcelable. The parcel carries only
 * bucketId, dateAdded and albumName, in that order, so a copy rebuilt from a parcel has rowId 0.
 * Kotlin Intrinsics checks throw when the parcel is null, or when the three-argument constructor
 * gets a null name.
 */
package com.brivivel.android.data.db.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumFile implements Parcelable {
    public long bucketId;
    public long dateAdded;
    public String albumName;
    public long rowId;
    /**
     * Built through the marker constructor with null, which only delegates to the no-argument one.
     */
    public static final Creator CREATOR = new Creator(null);

    public final long getDateAdded() {
        return dateAdded;
    }

    public final String getAlbumName() {
        return albumName;
    }

    public final long getRowId() {
        return rowId;
    }

    public final long getBucketId()  {
        return bucketId;
    }

    public final void setDateAdded(long col)   {
        dateAdded = col;
    }

    public final void setAlbumName(String col) {
        albumName = col;
    }

    public final void setRowId(long col) {
        rowId = col;
    }

    public final void setBucketId(long col) {
        bucketId = col;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(bucketId);
        parcel.writeLong(dateAdded);
        // rowId is not written; the Parcel constructor must read these three values in this same
        // order.
        parcel.writeString(albumName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AlbumFile() {
        // The name starts empty rather than null; the other constructors call this one first and
        // then overwrite the value.
        albumName = "";
    }

    public static final class Creator implements android.os.Parcelable.Creator<AlbumFile> {
        @Override
        public AlbumFile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AlbumFile(parcel);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }

        public Creator() {

        }

        public Creator(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    public AlbumFile(long col_bucket_id, long col_date_added, String col_name) {
        this();
        // Throws on a null name before any field is assigned.
        Intrinsics.checkNotNullParameter(col_name, "albumName");
        bucketId = col_bucket_id;
        dateAdded = col_date_added;
        albumName = col_name;
    }

    public AlbumFile(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        bucketId = parcel.readLong();
        dateAdded = parcel.readLong();
        // The string read here is not null-checked, unlike the name passed to the three-argument
        // constructor.
        albumName = parcel.readString();
    }


}
