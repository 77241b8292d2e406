/*
 * Typed wrapper for the navigation arguments of the public-link creation screen, read from a
 * Bundle. fromBundle needs all three keys, ocFile, nameActivityParent and permission. It throws
 * IllegalArgumentException if any key is absent, or if either object value is null. Values are
 * kept in one HashMap that each getter casts back, and equals and hashCode work on those stored
 * values.
 */
package app.publiclink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class  CreatePublicLinkFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names, and the values are an OCFile, a String and a boxed Integer;
     * each getter casts its entry back to that type.
     */
    public final HashMap arguments = new HashMap();

    public static CreatePublicLinkFragmentArgs fromBundle(Bundle bundle) {
        CreatePublicLinkFragmentArgs createPublicLinkFragmentArgs = new CreatePublicLinkFragmentArgs();
        // Setting the class loader lets the bundle unmarshal app classes such as OCFile when the
        // value is read.
        bundle.setClassLoader(CreatePublicLinkFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // This check runs at run time, and it throws UnsupportedOperationException if OCFile
            // is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(OCFile.class) && !Serializable.class.isAssignableFrom(OCFile.class)) {
                throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            OCFile ocFile = (OCFile) bundle.get("ocFile");
            if (ocFile == null) {
                throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
            }
            createPublicLinkFragmentArgs.arguments.put("ocFile", ocFile);
        } else {
            throw new IllegalArgumentException("Required argument \"ocFile\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("nameActivityParent")) {
            String nameActivityParent = bundle.getString("nameActivityParent");
            if (nameActivityParent == null) {
                throw new IllegalArgumentException("Argument \"nameActivityParent\" is marked as non-null but was passed a null value.");
            }
            createPublicLinkFragmentArgs.arguments.put("nameActivityParent", nameActivityParent);
        } else {
            throw new IllegalArgumentException("Required argument \"nameActivityParent\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("permission")) {
            // The value is a primitive int, so no null check applies; getInt would give 0 if the
            // stored value had another type.
            createPublicLinkFragmentArgs.arguments.put("permission", bundle.getInt("permission"));
        } else {
            throw new IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue");
        }
        return createPublicLinkFragmentArgs;
    }

    public String getNameActivityParent() {
        return (String) this.arguments.get("nameActivityParent");
    }

    public OCFile getOcFile() {
        return (OCFile) this.arguments.get("ocFile");
    }

    public int getPermission() {
        // Unboxing throws NullPointerException when the map has no permission entry; fromBundle
        // always stores one, and equals, hashCode and toString all go through this getter.
        return ((Integer) this.arguments.get("permission")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CreatePublicLinkFragmentArgs createPublicLinkFragmentArgs = (CreatePublicLinkFragmentArgs) obj;
        // Whether each key is present is compared before its value, so an entry that is missing
        // and one that is null are told apart.
        if (this.arguments.containsKey("ocFile") != createPublicLinkFragmentArgs.arguments.containsKey("ocFile")) {
            return false;
        }
        if (getOcFile() != null ? !getOcFile().equals(createPublicLinkFragmentArgs.getOcFile()) : createPublicLinkFragmentArgs.getOcFile() != null) {
            return false;
        }
        if (this.arguments.containsKey("nameActivityParent") != createPublicLinkFragmentArgs.arguments.containsKey("nameActivityParent")) {
            return false;
        }
        if (getNameActivityParent() != null ? !getNameActivityParent().equals(createPublicLinkFragmentArgs.getNameActivityParent()) : createPublicLinkFragmentArgs.getNameActivityParent() != null) {
            return false;
        }
        return this.arguments.containsKey("permission") == createPublicLinkFragmentArgs.arguments.containsKey("permission") && getPermission() == createPublicLinkFragmentArgs.getPermission();
    }

    public int hashCode() {
        // The hash is ((31 + fileHash) * 31 + nameHash) * 31 + permission, with null counted as 0.
        // For a null file, a null name and permission 1, this gives (31 * 31) * 31 + 1 = 29792.
        return (((((getOcFile() != null ? getOcFile().hashCode() : 0) + 31) * 31) + (getNameActivityParent() != null ? getNameActivityParent().hashCode() : 0)) * 31) + getPermission();
    }

    public String toString() {
        return "CreatePublicLinkFragmentArgs{ocFile=" + getOcFile() + ", nameActivityParent=" + getNameActivityParent() + ", permission=" + getPermission() + "}";
    }
}
