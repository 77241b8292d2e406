/*
 * Holds a file's location metadata in final fields: file id, place, coordinates, timestamp,
 * address and a pending flag. It is passed between Android components as a Parcelable.
 * writeToParcel writes fileId, place, latitude, longitude, timestamp, address and a pending byte,
 * and the Parcel constructor reads them back in that order. It does so by delegating to the main
 * constructor, so the null checks on place and address apply to parceled data too.
 */
package com.brivivel.android.data.db.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;

public final class OCFileMetadata implements Parcelable {
    public final long fileId;
    public final String place;
    public final double latitude;
    public final double longitude;
    public final long timestamp;
    public final String address;
    public final boolean pending;

    @Override
    public int describeContents() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(fileId);
        parcel.writeString(place);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeLong(timestamp);
        parcel.writeString(address);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(pending ? (byte) 0x01 : 0x00);
    }

    public static final class Creator implements android.os.Parcelable.Creator<OCFileMetadata> {
        @Override
        public OCFileMetadata createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new OCFileMetadata(parcel);
        }

        @Override
        public OCFileMetadata[] newArray(int size) {
            return new OCFileMetadata[size];
        }

        public Creator() {

        }

        public Creator(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Built through the marker constructor with null, which only delegates to the no-argument one.
     */
    public static final Creator CREATOR = new Creator(null);

    public final long getFileId() {
        return this.fileId;
    }

    public final String getPlace() {
        return this.place;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isPending() {
        return pending;
    }

    /**
     * Both strings are checked before any field is assigned, so a null place or address throws and
     * no object is created.
     */
    public OCFileMetadata(long fileId, String place, double latitude, double longitude, long timestamp, String address, boolean pending) {
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(address, "address");
        this.fileId = fileId;
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.address = address;
        this.pending = pending;
    }

    public OCFileMetadata(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads follow the write order. For
        // example, a parcel holding 5, "Park", 1.5, 2.5, 100, "Main St", 1 yields fileId 5,
        // pending true. A null string read for place or address fails the main constructor's
        // checks.
        this(parcel.readLong(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readLong(), parcel.readString(), parcel.readByte() != 0);
    }
}
