/*
 * Holds an album's id, item count, thumbnail and two names as a value that compares by all five
 * fields and can pass through an Android Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order: long, int, then three strings.
 */
package com.brivivel.android.data.db.room.model

import android.os.Parcel
import android.os.Parcelable

class ClaroAlbum(
    val albumId: Long,
    val count: Int,
    val albumThumbnail: String,
    val albumName: String,
    val albumDecorName: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClaroAlbum

        if (albumId != other.albumId) return false
        if (count != other.count) return false
        if (albumThumbnail != other.albumThumbnail) return false
        if (albumName != other.albumName) return false
        if (albumDecorName != other.albumDecorName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = albumId.hashCode()
        // Combines the same five fields equals compares with a multiplier of 31, so equal albums
        // hash equally.
        result = 31 * result + count
        result = 31 * result + albumThumbnail.hashCode()
        result = 31 * result + albumName.hashCode()
        result = 31 * result + albumDecorName.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(albumId)
        parcel.writeInt(count)
        parcel.writeString(albumThumbnail)
        parcel.writeString(albumName)
        parcel.writeString(albumDecorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaroAlbum> {
        override fun createFromParcel(parcel: Parcel): ClaroAlbum {
            return ClaroAlbum(parcel)
        }

        override fun newArray(size: Int): Array<ClaroAlbum?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each !! throws if a string came
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )
}
