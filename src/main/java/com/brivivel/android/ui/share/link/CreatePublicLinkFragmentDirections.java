/*
 * Builds navigation actions, each with a fixed action resource id and a map of arguments. The
 * static factories create one of two NavDirections types. Each constructor rejects null values and
 * stores them under string keys, and getArguments later copies that map into a Bundle under the
 * same keys. The Navigation library reads getActionId and getArguments when it navigates with such
 * an object, so the destination reads back the keys "ocFile" and "permission". equals, hashCode
 * and toString all work from the stored arguments together with the action id.
 */
package com.brivivel.android.ui.share.link;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and is abstract, so it is never instantiated itself.
 */
public abstract class CreatePublicLinkFragmentDirections {

   /**
    * Returns a new action that needs both a file and a permission string; if either is null, the
    * constructor throws IllegalArgumentException.
    */
   public static ActionToAdvancedOptionsFragment actionToAdvancedOptionsFragment(OCFile ocFile,
      String permission) {

      ActionToAdvancedOptionsFragment toAdvancedOptionsFragment = new ActionToAdvancedOptionsFragment(ocFile, permission);

      return toAdvancedOptionsFragment;
   }

   /**
    * Works like the advanced-options factory, but the action carries only the file.
    */
   public static ActionToPersonDetailFragment actionToPersonDetailFragment(OCFile ocFile) {

      ActionToPersonDetailFragment toPersonDetailFragment = new ActionToPersonDetailFragment(ocFile);

      return toPersonDetailFragment;
   }

   @SuppressWarnings("unused")
   public static class ActionToAdvancedOptionsFragment implements NavDirections {
      /**
       * Raw map keyed by argument name; it is public, so values put here directly skip the
       * constructor's null checks.
       */
      public final HashMap arguments = new HashMap();

      @SuppressWarnings("unchecked")
      public ActionToAdvancedOptionsFragment(OCFile ocFile,
            String permission) {
         // Each check runs before its put, so a null file throws before anything is stored.
         if (ocFile == null) {
            throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
         }
         arguments.put("ocFile", ocFile);
         if (permission == null) {
            throw new IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.");
         }
         arguments.put("permission", permission);
      }

      @SuppressWarnings("unchecked")
      @Override
      public Bundle getArguments() {
         Bundle __result = new Bundle();
         if (arguments.containsKey("ocFile")) {
            OCFile ocFile = (OCFile) arguments.get("ocFile");
            // Chooses the Bundle form from the OCFile type, not the runtime value. If OCFile
            // implements Parcelable it is written as Parcelable; otherwise Serializable is tried,
            // and a type with neither throws UnsupportedOperationException. A null value also
            // takes the Parcelable branch, since casting null succeeds for any class.
            if (Parcelable.class.isAssignableFrom(OCFile.class) || ocFile == null) {
               __result.putParcelable("ocFile", Parcelable.class.cast(ocFile));
            } else if (Serializable.class.isAssignableFrom(OCFile.class)) {
               __result.putSerializable("ocFile", Serializable.class.cast(ocFile));
            } else {
               throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         }
         // A key missing from the map is left out of the Bundle rather than written as null.
         if (arguments.containsKey("permission")) {
            String permission = (String) arguments.get("permission");
            __result.putString("permission", permission);
         }
         return __result;
      }

      /**
       * Resource id of this navigation action; it is the same for every instance of the class, yet
       * equals still compares it and hashCode mixes it in.
       */
      @Override
      public int getActionId() {
         return R.id.action_createPublicLinkFragment_to_advancedOptionsFragment;
      }

      @SuppressWarnings("unchecked")
      public OCFile getOcFile() {
         return (OCFile) arguments.get("ocFile");
      }

      @SuppressWarnings("unchecked")
      public String getPermission() {
         return (String) arguments.get("permission");
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         }
         if (object == null || getClass() != object.getClass()) {
            return false;
         }
         ActionToAdvancedOptionsFragment that = (ActionToAdvancedOptionsFragment) object;
         // Two actions are equal only when the same keys are present and each value matches by
         // equals, with null matching null; the action id is compared last.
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
         if (getActionId() != that.getActionId()) {
            return false;
         }
         return true;
      }

      /**
       * Combines the values in order with multiplier 31, and a null value counts as 0. For a file
       * hash of 1, a permission hash of 2 and an action id of 3, the result is ((1 + 31) * 31 + 2)
       * * 31 + 3 = 30817.
       */
      @Override
      public int hashCode() {
         int __result = ((getOcFile() != null ? getOcFile().hashCode() : 0) + 31);
         __result = 31 * __result + (getPermission() != null ? getPermission().hashCode() : 0);
         __result = 31 * __result + getActionId();
         return __result;
      }

      @Override
      public String toString() {
         return "ActionCreatePublicLinkFragmentToAdvancedOptionsFragment(actionId=" + getActionId() + "){"
               + "ocFile=" + getOcFile()
               + ", permission=" + getPermission()
               + "}";
      }
   }



   /**
    * Follows the same pattern as the advanced-options action, but with only the "ocFile" argument
    * and its own action id.
    */
   public static class ActionToPersonDetailFragment implements NavDirections {
      public final HashMap arguments = new HashMap();

      @SuppressWarnings("unchecked")
      public ActionToPersonDetailFragment(OCFile ocFile) {
         if (ocFile == null) {
            throw new IllegalArgumentException("Argument \"ocFile\" is marked as non-null but was passed a null value.");
         }
         arguments.put("ocFile", ocFile);
      }

      @SuppressWarnings("unchecked")
      @Override
      public Bundle getArguments() {
         Bundle __result = new Bundle();
         if (arguments.containsKey("ocFile")) {
            OCFile ocFile = (OCFile) arguments.get("ocFile");
            // As above, the Bundle form follows the declared OCFile type, and a null value goes
            // through putParcelable.
            if (Parcelable.class.isAssignableFrom(OCFile.class) || ocFile == null) {
               __result.putParcelable("ocFile", Parcelable.class.cast(ocFile));
            } else if (Serializable.class.isAssignableFrom(OCFile.class)) {
               __result.putSerializable("ocFile", Serializable.class.cast(ocFile));
            } else {
               throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         }
         return __result;
      }

      @Override
      public int getActionId() {
         return R.id.action_createPublicLinkFragment_to_personDetailFragment;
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
         ActionToPersonDetailFragment that = (ActionToPersonDetailFragment) object;
         if (arguments.containsKey("ocFile") != that.arguments.containsKey("ocFile")) {
            return false;
         }
         if (getOcFile() != null ? !getOcFile().equals(that.getOcFile()) : that.getOcFile() != null) {
            return false;
         }
         if (getActionId() != that.getActionId()) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // With one argument the formula shortens to (fileHash + 31) * 31 + actionId, so a null
         // file gives 961 + actionId.
         int __result = ((getOcFile() != null ? getOcFile().hashCode() : 0) + 31);
         __result = 31 * __result + getActionId();
         return __result;
      }

      @Override
      public String toString() {
         return "ActionCreatePublicLinkFragmentToPersonDetailFragment(actionId=" + getActionId() + "){"
               + "ocFile=" + getOcFile()
               + "}";
      }
   }
}
