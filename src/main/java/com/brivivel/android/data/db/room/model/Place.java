/*
 * Describes one named place with coordinates, an int precision and a long timestamp, all fixed at
 * construction. The same two fields double as the Places columns photosCount and thumbnailId
 * through their alias getters. Equality and hashing use only the name. Instances travel through
 * Android Parcels by writing the five fields in order and reading them back through the
 * constructor.
 */
package com.brivivel.android.data.db.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class Place implements Parcelable {

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    public final int getPrecision() {
        return precision;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /** The Places column photosCount (held in precision). */
    public final int getPhotosCount() {
        return precision;
    }

    /** The Places column thumbnailId (held in timestamp). */
    public final long getThumbnailId() {
        return timestamp;
    }

    public final String name;
    public final double latitude;
    public final double longitude;
    public final int precision;
    public final long timestamp;

    @Override
    public boolean equals(Object other) {
        // Two places are equal when their names have the same characters, whatever their
        // coordinates; null or a non-Place gives false.
        return other instanceof Place && this.name.contentEquals(((Place) other).name);
    }

    @Override
    public int hashCode() {
        // Hashes the name only, so it stays consistent with equals.
        return name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order name, latitude, longitude, precision, timestamp must match the reads in the
        // Parcel constructor below.
        parcel.writeString(this.name);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeInt(this.precision);
        parcel.writeLong(this.timestamp);
    }

    public Place(@NonNull Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads happen in the same order
        // writeToParcel wrote them.
        this(parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readLong());
    }

    public Place(@NonNull String name, double latitude, double longitude, int precision, long timestamp) {
        super();
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.precision = precision;
        this.timestamp = timestamp;
    }

    public static final class PlaceCreator implements Parcelable.Creator {

        @NonNull
        @Override
        public Place createFromParcel(@NonNull Parcel parcel) {
            return new Place(parcel);
        }

        @NonNull
        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }

        public PlaceCreator() {
        }
    }

    /**
     * Android looks up this static field to rebuild places from a Parcel.
     */
    public static final PlaceCreator CREATOR = new PlaceCreator();
}
