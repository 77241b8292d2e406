/*
 * Navigation actions that leave the recent-activity destination, each pairing a fixed action id
 * with its arguments. The two static factories are the only way to create them. Arguments sit in a
 * per-instance map and are copied into a new Bundle each time getArguments is called. The files
 * action has an optional int groupId that defaults to -1, while the home action requires a
 * non-null folder file. equals and hashCode compare the action id and the arguments, so two
 * actions built from the same values are interchangeable.
 */
package com.brivivel.android.ui.recents;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class RecentActivityDirections {
  /**
   * The private constructor keeps this a holder of factory methods only.
   */
  private RecentActivityDirections() {
  }

  @NonNull
  public static ToRecentHomeAction toRecentHome(@NonNull OCFile sendFolderFile) {
    return new ToRecentHomeAction(sendFolderFile);
  }

  @NonNull
  public static ToRecentFilesAction toRecentFiles() {
    return new ToRecentFilesAction();
  }

  public static class ToRecentFilesAction implements NavDirections {
    /**
     * Raw map; only setGroupId writes to it, so it holds at most the groupId key.
     */
    private final HashMap arguments = new HashMap();

    private ToRecentFilesAction() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToRecentFilesAction setGroupId(int groupId) {
      // The int is autoboxed into the map, and returning this lets the call be chained onto
      // toRecentFiles().
      this.arguments.put("groupId", groupId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing key is written as -1, so the bundle built here always contains a groupId.
      if (arguments.containsKey("groupId")) {
        int groupId = (int) arguments.get("groupId");
        __result.putInt("groupId", groupId);
      } else {
        __result.putInt("groupId", -1);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_RecentActivity_to_recentFiles;
    }

    @SuppressWarnings("unchecked")
    public int getGroupId() {
      // Gives the -1 default before setGroupId is called. equals, hashCode and toString call it too.
      if (!arguments.containsKey("groupId")) {
        return -1;
      }
      return (int) arguments.get("groupId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToRecentFilesAction that = (ToRecentFilesAction) object;
      // Whether groupId was set is compared first. An action left at the default therefore differs
      // from one explicitly set to -1, although both report -1 from getGroupId.
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The getter is used, so an unset action and one set to -1 get the same hash even though
      // equals tells them apart.
      result = 31 * result + getGroupId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, groupId 3 prints ActionRecentActivityToRecentFiles(actionId=<id>){groupId=3}.
      return "ActionRecentActivityToRecentFiles(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }

  public static class ToRecentHomeAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToRecentHomeAction(@NonNull OCFile sendFolderFile) {
      // The @NonNull annotation is not enforced at runtime, so the null check is done explicitly
      // here.
      if (sendFolderFile == null) {
          throw new IllegalArgumentException("Argument \"sendFolderFile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sendFolderFile", sendFolderFile);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("sendFolderFile")) {
        OCFile sendFolderFile = (OCFile) arguments.get("sendFolderFile");
        // The branch depends on OCFile's declared class, not on the instance: Parcelable is tried
        // first, then Serializable. If OCFile is neither, every call throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(OCFile.class) || sendFolderFile == null) {
          __result.putParcelable("sendFolderFile", (Parcelable) Parcelable.class.cast(sendFolderFile));
        } else if (Serializable.class.isAssignableFrom(OCFile.class)) {
          __result.putSerializable("sendFolderFile", (Serializable) Serializable.class.cast(sendFolderFile));
        } else {
          throw new UnsupportedOperationException(OCFile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_RecentActivity_to_RecentHomeFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public OCFile getSendFolderFile() {
      // Marked nullable, but the constructor check means the stored file is never null for
      // instances created here.
      return (OCFile) arguments.get("sendFolderFile");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToRecentHomeAction that = (ToRecentHomeAction) object;
      if (arguments.containsKey("sendFolderFile") != that.arguments.containsKey("sendFolderFile")) {
        return false;
      }
      // Equality of two home actions follows OCFile.equals, and hashCode below uses
      // OCFile.hashCode, so the two stay consistent only if OCFile's own pair is consistent.
      if (getSendFolderFile() != null ? !getSendFolderFile().equals(that.getSendFolderFile()) : that.getSendFolderFile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSendFolderFile() != null ? getSendFolderFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecentActivityToRecentHomeFragment(actionId=" + getActionId() + "){"
          + "sendFolderFile=" + getSendFolderFile()
          + "}";
    }
  }
}
