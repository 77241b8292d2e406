/*
 * Gives typed access to the views of the auto-upload permission layout: a RelativeLayout root
 * holding an icon image and a description text. Both inflate overloads build that layout and pass
 * its root to bind. bind finds each required child by id and either returns a filled instance or
 * throws naming the first id it could not find. The fields are final, so one instance always
 * points at the same view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbelor.android.R;
import com.selbelor.android.R;

public final class AutoUploadPermissionBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView description;

  public AutoUploadPermissionBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView description) {
    this.root = root;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AutoUploadPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AutoUploadPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always gets the layout's own
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.auto_upload_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AutoUploadPermissionBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new AutoUploadPermissionBinding((RelativeLayout) rootView, icon, description);
    }
    // The resource name, in package:type/entry form, goes into the message, so a layout lacking
    // icon or tvDescription is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
