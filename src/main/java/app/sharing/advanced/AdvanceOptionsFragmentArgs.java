/*
 * Carries the one required navigation argument for the advanced options screen: an OCFile stored
 * under the key "ocFile". fromBundle reads and checks it from a Bundle and puts it in the
 * arguments map. getOcFile reads it back, and equals, hashCode and toString all work from that
 * single entry.
 */
package app.sharing.advanced;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class AdvanceOptionsFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static AdvanceOptionsFragmentArgs fromBundle(Bundle bundle) {
        AdvanceOptionsFragmentArgs __result = new AdvanceOptionsFragmentArgs();
        // The class loader is set before get is called so the Bundle can rebuild the OCFile object
        // when it reads it below.
        bundle.setClassLoader(AdvanceOptionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // The type check comes before the read. A type that is neither Parcelable nor
            // Serializable therefore fails with UnsupportedOperationException rather than a cast
            // error.
            if (Parcelable.class.isAssignableFrom(OCFile.class) ||
                    Serializable.class.isAssignableFrom(OCFile.class)) {
                OCFile ocFile = (OCFile) bundle.get("ocFile");
                // A present key that maps to null is rejected, and a missing key is rejected in
                // the outer else. An instance from fromBundle therefore always holds a non-null
                // file.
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
        if (object == null || AdvanceOptionsFragmentArgs.class != object.getClass()) {
            return false;
        }
        AdvanceOptionsFragmentArgs that = (AdvanceOptionsFragmentArgs) object;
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
        // The hash starts at 1 and folds in the file's hash with multiplier 31, so a null file
        // gives 31 and equal files give equal hashes.
        result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdvanceOptionsFragmentArgs{" +
                "ocFile=" + getOcFile() +
                "}";
    }
}
