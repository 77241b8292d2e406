/*
 * Holds a link's Uri, URL string, name, password and two flags as a mutable Parcelable bean, so it
 * can travel between Android components in an Intent or Bundle. writeToParcel and the Parcel
 * constructor share one fixed field order, and equals and hashCode cover the same six fields.
 * isEnabled/setEnabled and isShared/setShared read and write the passwordEnabled and
 * expirationEnabled fields.
 */
package com.brivivel.android.ui.externalnavigation.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PublicExternalLink implements Parcelable {

    public Uri uri;
    public String url;
    /**
     * password starts as an empty string while name starts null, so a fresh instance is not equal
     * to one whose password was set to null.
     */
    public String password = "", name;
    public boolean passwordEnabled, expirationEnabled;

    public PublicExternalLink(){}

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public boolean isExpirationEnabled() {
        return expirationEnabled;
    }

    /** True for a public link (/s/token), false for a file shared with the user (/f/id). */
    public boolean isEnabled() {
        // Reads passwordEnabled, the same field setPasswordEnabled writes, so both setters change
        // this result.
        return passwordEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.passwordEnabled = enabled;
    }

    /** True when an /f/ link names a shared collection (?cloud=true). */
    public boolean isShared() {
        // Reads expirationEnabled, so setShared and setExpirationEnabled overwrite each other.
        return expirationEnabled;
    }

    public void setShared(boolean shared) {
        this.expirationEnabled = shared;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PublicExternalLink that = (PublicExternalLink) o;
        // All six fields are compared, null-safe through Objects.equals; two links with the same
        // url but different passwords are not equal.
        return passwordEnabled == that.passwordEnabled &&
                expirationEnabled == that.expirationEnabled &&
                Objects.equals(url, that.url) &&
                Objects.equals(name, that.name) &&
                Objects.equals(uri, that.uri) &&
                Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal links always produce equal hash
        // codes.
        return Objects.hash(passwordEnabled, expirationEnabled, url, name, uri, password);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setExpirationEnabled(boolean expirationEnabled) {
        this.expirationEnabled = expirationEnabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordEnabled(boolean passwordEnabled) {
        this.passwordEnabled = passwordEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 or 0; the order (two flags, url, name, uri, password)
        // must match the Parcel constructor exactly, or values land in the wrong fields.
        dest.writeByte(this.passwordEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.expirationEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.password);
    }

    public PublicExternalLink(Parcel in) {
        // Any nonzero byte reads as true, mirroring the 1/0 written in writeToParcel.
        this.passwordEnabled = in.readByte() != 0;
        this.expirationEnabled = in.readByte() != 0;
        this.url = in.readString();
        this.name = in.readString();
        // Uri's class loader is passed so the nested Parcelable can be recreated.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.password = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<PublicExternalLink> CREATOR = new Creator<PublicExternalLink>() {
        @Override
        public PublicExternalLink createFromParcel(Parcel source) {
            return new PublicExternalLink(source);
        }

        @Override
        public PublicExternalLink[] newArray(int size) {
            return new PublicExternalLink[size];
        }
    };
}
