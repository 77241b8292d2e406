/*
 * Builds the two navigation actions that leave the create public link screen, one to add people
 * and one to advanced options, each carrying the same required OCFile. A factory method creates
 * the action and its constructor stores the file in an arguments map. getArguments() writes that map into a
 * new Bundle and getActionId() returns the destination's action id. Equality and hashing cover both the file
 * and that id.
 */
package app.sharing.publiclink;

import android.os.Bundle;
import android.os.Parcelable;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class CreatePublicLinkDirections {

    /**
     * A null file makes the action's constructor throw IllegalArgumentException at once, before
     * any navigation is attempted.
     */
    public static ActionToAddPeopleFragment actionToAddPeopleFragment(
            OCFile ocFile) {
        return new ActionToAddPeopleFragment(ocFile);
    }

    public static ActionToAdvancedOptionsFragment actionToAdvancedOptionsFragment(
            OCFile ocFile) {
        return new ActionToAdvancedOptionsFragment(ocFile);
    }

    /**
     * Action toward the add people screen; its only state is the arguments map holding the file.
     */
    public static class ActionToAddPeopleFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Because null is rejected here, the map entry placed by this constructor is always a real
         * file.
         */
        public ActionToAddPeopleFragment(OCFile ocFile) {
            if (ocFile == null) {
                throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ocFile", ocFile);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on each call and filled only when the key is present, so an
            // absent key yields an empty Bundle.
            Bundle __result = new Bundle();
            if (arguments.containsKey("ocFile")) {
                OCFile ocFile = (OCFile) arguments.get("ocFile");
                // Parcelable is tried first, so a type implementing both interfaces is stored as a
                // Parcelable. A null value also takes this branch, because casting null succeeds
                // for any type.
                if (Parcelable.class.isAssignableFrom(OCFile.class) || ocFile == null) {
                    __result.putParcelable("ocFile", (Parcelable) Parcelable.class.cast(ocFile));
                } else if (Serializable.class.isAssignableFrom(OCFile.class)) {
                    __result.putSerializable("ocFile", (Serializable) Serializable.class.cast(ocFile));
                } else {
                    throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This constant id names the navigation edge and also feeds equals, hashCode and
            // toString.
            return R.id.action_createPublicLinkFragment_to_addPeopleFragment;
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
            if (object == null || ActionToAddPeopleFragment.class != object.getClass()) {
                return false;
            }
            ActionToAddPeopleFragment that = (ActionToAddPeopleFragment) object;
            if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
                return false;
            }
            if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
                return false;
            }
            // The id comparison keeps actions with the same file apart when their ids differ,
            // though within this class getActionId() never changes.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
            // The action id is folded in after the file hash: result = 31 * (31 + fileHash) +
            // actionId, with fileHash 0 for a null file.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCreatePublicLinkFragmentToAddPeopleFragment(actionId=" + getActionId() + "){" +
                    "ocFile=" + getOcFile() +
                    "}";
        }
    }

    /**
     * Twin of ActionToAddPeopleFragment with identical argument handling; it differs only in its
     * action id and toString label.
     */
    public static class ActionToAdvancedOptionsFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToAdvancedOptionsFragment(OCFile ocFile) {
            if (ocFile == null) {
                throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ocFile", ocFile);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // The Bundle is built as in the add people action: Parcelable first, then
            // Serializable, otherwise UnsupportedOperationException.
            Bundle __result = new Bundle();
            if (arguments.containsKey("ocFile")) {
                OCFile ocFile = (OCFile) arguments.get("ocFile");
                if (Parcelable.class.isAssignableFrom(OCFile.class) || ocFile == null) {
                    __result.putParcelable("ocFile", (Parcelable) Parcelable.class.cast(ocFile));
                } else if (Serializable.class.isAssignableFrom(OCFile.class)) {
                    __result.putSerializable("ocFile", (Serializable) Serializable.class.cast(ocFile));
                } else {
                    throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id, not the arguments, is what separates this action from the add people
            // action.
            return R.id.action_createPublicLinkFragment_to_advancedOptionsFragment;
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
            if (object == null || ActionToAdvancedOptionsFragment.class != object.getClass()) {
                return false;
            }
            ActionToAdvancedOptionsFragment that = (ActionToAdvancedOptionsFragment) object;
            if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
                return false;
            }
            if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
                return false;
            }
            // As in the other action, the constant id is compared after the file and is folded
            // into the hash last.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOcFile() != null ? getOcFile().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCreatePublicLinkFragmentToAdvancedOptionsFragment(actionId=" + getActionId() + "){" +
                    "ocFile=" + getOcFile() +
                    "}";
        }
    }

}
