/*
 * Carries the OCFile that the create public link screen requires, under the key "ocFile".
 * fromBundle validates the Bundle entry and copies it into the arguments map, and every other
 * member reads that one entry.
 */
package app.sharing.publiclink;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class CreatePublicLinkFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static CreatePublicLinkFragmentArgs fromBundle(Bundle bundle) {
        CreatePublicLinkFragmentArgs __result = new CreatePublicLinkFragmentArgs();
        // The class loader must be set before the get call below so the Bundle can recreate the
        // OCFile instance.
        bundle.setClassLoader(CreatePublicLinkFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // The type is checked before anything is read from the Bundle. An unsupported type
            // fails with UnsupportedOperationException instead of a ClassCastException.
            if (Parcelable.class.isAssignableFrom(OCFile.class) ||
                    Serializable.class.isAssignableFrom(OCFile.class)) {
                OCFile ocFile = (OCFile) bundle.get("ocFile");
                // A key mapped to null fails here, and a missing key fails in the outer else. An
                // instance built by fromBundle therefore never holds a null file.
                if (ocFile == null) {
                    throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("ocFile", ocFile);
            } else {
                throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"ocFile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public OCFile getOcFile() {
        return (OCFile) arguments.get("ocFile");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CreatePublicLinkFragmentArgs.class != object.getClass()) {
            return false;
        }
        CreatePublicLinkFragmentArgs that = (CreatePublicLinkFragmentArgs) object;
        if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
            return false;
        }
        if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash folds the file's hash into a start of 1 using multiplier 31. A null file gives
        // 31, and equal files produce equal hashes.
        result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreatePublicLinkFragmentArgs{" +
                "ocFile=" + getOcFile() +
                "}";
    }
}
