/*
 * Binds the activity_manage_space layout, whose root is a LinearLayout, to a clear-data button and
 * a description text. inflate builds the tree and calls bind. bind checks both IDs in order and
 * throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ManageSpaceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the root to be one.
   */
  public final LinearLayout rootView;

  public final AppCompatButton clearDataButton;

  public final TextView generalDescription;

  public ManageSpaceBinding(LinearLayout rootView, AppCompatButton clearDataButton,
      TextView generalDescription) {
    this.rootView = rootView;
    this.clearDataButton = clearDataButton;
    this.generalDescription = generalDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ManageSpaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManageSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attached by hand only when requested; when attachToParent is true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_manage_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManageSpaceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clearDataButton;
      AppCompatButton clearDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDataButton == null) {
        break missingId;
      }

      id = R.id.general_description;
      TextView generalDescription = ViewBindings.findChildViewById(rootView, id);
      if (generalDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ManageSpaceBinding((LinearLayout) rootView, clearDataButton, generalDescription);
    }
    // id names the lookup that triggered the break, either clearDataButton or general_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
