/*
 * Navigation arguments that carry one required OCFile under the key "ocFile". fromBundle validates
 * the bundle and throws if the key is missing, if OCFile is neither Parcelable nor Serializable,
 * or if the value is null. It then stores the value in the arguments map. getOcFile, equals,
 * hashCode and toString all read from that map.
 */
package app.persons;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class PersonsDetailFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public static PersonsDetailFragmentArgs fromBundle(Bundle bundle) {
        PersonsDetailFragmentArgs __result = new PersonsDetailFragmentArgs();
        // Sets the class loader so the stored OCFile can be unmarshalled from the bundle.
        bundle.setClassLoader(PersonsDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // Checks the class itself, not the value, so it fails before any read when OCFile
            // cannot be held in a Bundle.
            if (!Parcelable.class.isAssignableFrom(OCFile.class) && !Serializable.class.isAssignableFrom(OCFile.class)) {
                throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            OCFile ocFile = (OCFile) bundle.get("ocFile");
            if (ocFile == null) {
                throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("ocFile", ocFile);
        } else {
            throw new IllegalArgumentException("Required argument \"ocFile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public OCFile getOcFile() {
        return (OCFile) arguments.get("ocFile");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PersonsDetailFragmentArgs that = (PersonsDetailFragmentArgs) object;
        // Key presence is compared first, so an instance with no entry differs from one holding a
        // value.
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
        // Only the file contributes to the hash; with no file the result is 31 * 1 + 0 = 31.
        result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PersonsDetailFragmentArgs{"
                + "ocFile=" + getOcFile()
                + "}";
    }
}
