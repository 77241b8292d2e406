/*
 * Describes the navigation from the multi-share list to the multi-share content screen, carrying
 * one OCShare under the key "ocShare". The argument is stored in a map when the action is created
 * and converted to a Bundle only when getArguments is called. Two actions are equal when their
 * shares and action ids match.
 */
package com.brivivel.android.ui.multishare.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCShare;

import java.io.Serializable;
import java.util.HashMap;

public abstract class MultiShareListFragmentDirections {
  /**
   * Throws IllegalArgumentException when ocShare is null, so a built action always holds a share.
   */
  public static MultiShareListFragmentDirections.ActionToMultiShareContent toMultiShareContent(OCShare ocShare) {
    return new MultiShareListFragmentDirections.ActionToMultiShareContent(ocShare);
  }

  public static class ActionToMultiShareContent implements NavDirections {
    public final HashMap arguments;

    private ActionToMultiShareContent(OCShare ocShare) {
      this.arguments = new HashMap();
      if (ocShare == null) {
        throw new IllegalArgumentException("Argument \"ocShare\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("ocShare", ocShare);
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("ocShare")) {
        OCShare ocShare = (OCShare) this.arguments.get("ocShare");
        // Parcelable takes priority. A null share also goes through putParcelable, because the
        // cast of null succeeds.
        if (Parcelable.class.isAssignableFrom(OCShare.class) || ocShare == null) {
          __result.putParcelable("ocShare", Parcelable.class.cast(ocShare));
        } else {
          // A share type that is neither Parcelable nor Serializable cannot be placed in a Bundle,
          // so this throws instead.
          if (!Serializable.class.isAssignableFrom(OCShare.class)) {
            throw new UnsupportedOperationException(OCShare.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }

          __result.putSerializable("ocShare", Serializable.class.cast(ocShare));
        }
      }

      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_multiShareListFragment_to_multiShareContentFragment;
    }

    @SuppressWarnings("unchecked")
    public OCShare getOcShare() {
      return (OCShare) this.arguments.get("ocShare");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        MultiShareListFragmentDirections.ActionToMultiShareContent that = (MultiShareListFragmentDirections.ActionToMultiShareContent)object;
        // Equality checks, in order, that both hold the key, that the shares are equal (with null
        // handled), and that the action ids match.
        if (this.arguments.containsKey("ocShare") != that.arguments.containsKey("ocShare")) {
          return false;
        } else if (this.getOcShare() != null) {
          if (!this.getOcShare().equals(that.getOcShare())) {
            return false;
          }
        } else if (that.getOcShare() != null) {
          return false;
        }

        return this.getActionId() == that.getActionId();
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a null share the result is 31*31 + actionId = 961 + actionId. Otherwise it is 31*(31
      // + shareHash) + actionId.
      result = 31 * result + (this.getOcShare() != null ? this.getOcShare().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMultiShareListFragmentToMultiShareContentFragment(actionId=" + this.getActionId() + "){ocShare=" + this.getOcShare() + "}";
    }
  }
}
