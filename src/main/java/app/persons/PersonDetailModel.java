/*
 * Row model for one person in a share list, built either from explicit values or from an OCShare.
 * Equality and hashing use only name and email, so two rows for the same person compare equal even
 * when their share ids differ. This lets a list remove a row by value.
 */
package app.persons;

import com.brivivel.android.data.db.room.model.OCShare;

import java.util.Objects;

import app.share.ShareType;

public class PersonDetailModel {
    public long shareId;
    /**
     * Starts empty so that equals and hashCode have a non-null name when neither constructor sets
     * it.
     */
    public String name = "";
    public String email;
    public int permissions;

    public ShareType type;
    public boolean editable ;
    public String ownerId = "";

    public String getOwnerId() {
        return ownerId;
    }

    public long getShareId() {
        return this.shareId;
    }


    /**
     * shareId is widened from int here; the presenter passes -1 for its owner row.
     */
    public PersonDetailModel(int shareId, int permission, String email, boolean editable, String ownerId, ShareType type) {
        this.shareId = shareId;
        this.permissions = permission;
        this.email = email;
        this.editable = editable;
        this.ownerId = ownerId;
        this.type = type;
    }

    /**
     * Share id and type come straight from the share, and email and name are filled by applyShare.
     */
    public PersonDetailModel(OCShare share) {
        this.shareId = share.getRemoteId();
        this.type = share.getShareType();
        applyShare(share);
    }

    public String getEmail() {
        return this.email ;
    }

    public String getName() {
        return this.name ;
    }

    public ShareType getType() {
        return this.type ;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        PersonDetailModel that = (PersonDetailModel) other;
        return this.name.equals(that.name) && this.getEmail().equals(that.getEmail());
    }

    public boolean isEditable() {
        return editable;
    }

    public final void applyShare(OCShare share) {
        // With no recipient, the owner value becomes the email and name is left unchanged.
        // Otherwise the recipient becomes the email and the owner value becomes the name.
        if (share.getShareWith() == null || share.getShareWith().isEmpty()) {
            this.email = share.getShareOwner();
        } else {
            this.email = share.getShareWith();
            this.name = share.getShareOwner();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, getEmail());
    }
}
