/*
 * Holds the two navigation arguments of an advanced-options screen, a file and a permission
 * string, in a keyed map. fromBundle validates them and copies them out of a Bundle, and the
 * getters cast them back. equals, hashCode and toString are all defined over those two values.
 */
package app.share;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

public class AdvanceOptionsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so getOcFile and getPermission return null until fromBundle fills it.
     */
    public AdvanceOptionsFragmentArgs() {
    }

    /**
     * Both "ocFile" and "permission" are required and non-null. A missing key or a null value
     * throws IllegalArgumentException, so any returned instance holds both.
     */
    @SuppressWarnings("unchecked")
    public static AdvanceOptionsFragmentArgs fromBundle(Bundle bundle) {
        AdvanceOptionsFragmentArgs __result = new AdvanceOptionsFragmentArgs();
        // Sets the app's class loader so that bundle.get can unmarshal the parcelled OCFile.
        bundle.setClassLoader(AdvanceOptionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ocFile")) {
            // If OCFile implemented neither Parcelable nor Serializable it could not travel in a
            // Bundle, so that case throws UnsupportedOperationException instead of reading.
            if (Parcelable.class.isAssignableFrom(OCFile.class) || Serializable.class.isAssignableFrom(OCFile.class)) {
                OCFile ocFile = (OCFile) bundle.get("ocFile");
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
        if (bundle.containsKey("permission")) {
            String permission;
            permission = bundle.getString("permission");
            if (permission == null) {
                throw new IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("permission", permission);
        } else {
            throw new IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public OCFile getOcFile() {
        return (OCFile) arguments.get("ocFile");
    }

    @SuppressWarnings("unchecked")
    public String getPermission() {
        return (String) arguments.get("permission");
    }

    /**
     * Two instances are equal when they agree on which keys are present and on each value, with
     * two nulls counting as equal.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AdvanceOptionsFragmentArgs that = (AdvanceOptionsFragmentArgs) object;
        if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
            return false;
        }
        if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
            return false;
        }
        if (arguments.containsKey("permission") != that.arguments.containsKey("permission")) {
            return false;
        }
        if (getPermission() != null ? !getPermission().equals(that.getPermission()) : that.getPermission() != null) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the two values with the factor 31, in the same order equals compares them. With both
     * null the result is 31 × (31 × 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
        result = 31 * result + (getPermission() != null ? getPermission().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdvanceOptionsFragmentArgs{"
                + "ocFile=" + getOcFile()
                + ", permission=" + getPermission()
                + "}";
    }
}
