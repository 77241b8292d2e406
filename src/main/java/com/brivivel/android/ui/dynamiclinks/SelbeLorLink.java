/*
 * Carries a deep link's LinkType, target Uri and PublicExternalLink between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must stay in step: first the type as an
 * int, then the Uri, then the external link. CREATOR rebuilds an instance by calling that
 * constructor.
 */
package com.brivivel.android.ui.dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import deeplink.LinkType;

public class SelbeLorLink implements Parcelable {

    public LinkType type;
    public Uri uri;
    public PublicExternalLink externalLink;

    public SelbeLorLink(LinkType type, Uri uri, PublicExternalLink externalLink) {
        this.type = type;
        this.uri = uri;
        this.externalLink = externalLink;
    }

    public PublicExternalLink getExternalLink() {
        return externalLink;
    }

    public LinkType getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null type is written as -1 and any other type as its enum ordinal, so reordering the
        // LinkType constants changes what parcels already written decode to.
        out.writeInt(this.type == null ? -1 : this.type.ordinal());
        out.writeParcelable(this.uri, flags);
        out.writeParcelable(this.externalLink, flags);
    }

    public static final Parcelable.Creator<SelbeLorLink> CREATOR = new Parcelable.Creator<SelbeLorLink>() {

        @Override
        public SelbeLorLink createFromParcel(Parcel in) {
            return new SelbeLorLink(in);
        }

        @Override
        public SelbeLorLink[] newArray(int size) {
            return new SelbeLorLink[size];
        }
    };

    public SelbeLorLink(Parcel in) {
        int tmpType = in.readInt();
        // Reads must follow the write order exactly; -1 maps back to null and any other value
        // indexes LinkType.values().
        this.type = tmpType == -1 ? null : LinkType.values()[tmpType];
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.externalLink = in.readParcelable(PublicExternalLink.class.getClassLoader());
    }

}
