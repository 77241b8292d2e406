/*
 * Parcelable pair of a release id and a release timestamp; writeToParcel writes the two longs in
 * the same order that the Parcel constructor reads them back through CREATOR.
 */
package com.brivivel.android.data.db.room.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReleaseInfo implements Parcelable {

    public static final Parcelable.Creator<ReleaseInfo> CREATOR = new Parcelable.Creator<ReleaseInfo>() {
        public ReleaseInfo createFromParcel(Parcel in) {
            return new ReleaseInfo(in);
        }

        @Override
        public ReleaseInfo[] newArray(int size) {
            return new ReleaseInfo[size];
        }
    };

    public long releaseId;

    public long releaseTimestamp;

    public ReleaseInfo(long releaseId, long releaseTimestamp) {
        this.releaseId = releaseId;
        this.releaseTimestamp = releaseTimestamp;
    }

    public long getReleaseId() {
        return releaseId;
    }

    public long getReleaseTimestamp() {
        return releaseTimestamp;
    }

    // The other code line reads the same two values under these names.
    public long getVersionCode() {
        return releaseId;
    }

    public long getMinVersionCode() {
        return releaseTimestamp;
    }

    public long getItems() {
        return releaseId;
    }

    public long getSize() {
        return releaseTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(releaseId);
        dest.writeLong(releaseTimestamp);
    }

    /**
     * The read order must stay releaseId then releaseTimestamp to match writeToParcel, otherwise
     * the two values come back swapped.
     */
    public ReleaseInfo(Parcel in) {
        releaseId = in.readLong();
        releaseTimestamp = in.readLong();
    }
}
