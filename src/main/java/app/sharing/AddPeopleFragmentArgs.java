/*
 * Reads the required OCFile argument from a navigation Bundle into a map under the key "ocFile"
 * and exposes it through getOcFile. fromBundle throws rather than return an args object without a
 * file. Equality, hashing and the string form all read through getOcFile.
 */
package app.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class AddPeopleFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static AddPeopleFragmentArgs fromBundle(Bundle bundle) {
        AddPeopleFragmentArgs result = new AddPeopleFragmentArgs();
        // The class loader must be set before reading, so that a Parcelable OCFile can be
        // unmarshalled.
        bundle.setClassLoader(AddPeopleFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // Checks the OCFile type rather than the value, so it gives the same answer on every
            // call.
            if (Parcelable.class.isAssignableFrom(OCFile.class) || Serializable.class.isAssignableFrom(OCFile.class)) {
                OCFile ocFile = (OCFile) bundle.get("ocFile");
                // A key that is present but null is rejected like a missing one, so getOcFile on a
                // fromBundle result is not null.
                if (ocFile == null) {
                    throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
                }
                result.arguments.put("ocFile", ocFile);
            } else {
                throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"ocFile\" is missing and does not have an android:defaultValue");
        }
        return result;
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
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddPeopleFragmentArgs that = (AddPeopleFragmentArgs) object;
        // Key presence is compared first, then the files with a null-aware equals; two args
        // objects without a file are equal.
        if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
            return false;
        }
        if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 + h for file hash h, or 31 with no file.
        result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddPeopleFragmentArgs{"
                + "ocFile=" + getOcFile()
                + "}";
    }
}
