/*
 * Inflates the external_not_supported_preview layout and binds its ConstraintLayout root, a title
 * text and an icon. bind checks that both children exist, then builds the object. Callers set the
 * text and image through the title and icon fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ExternalNotSupportedPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  /**
   * The view with id compatibilityTitle is stored as title and the view with id ivIcon as icon. A
   * caller who reads title therefore gets the compatibilityTitle view.
   */
  public ExternalNotSupportedPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lNotSupportedLayout, @NonNull TextView compatibilityTitle,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.title = compatibilityTitle;
    this.icon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalNotSupportedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false and added manually when attachToParent is
    // true. A null parent with true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.external_not_supported_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalNotSupportedPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view message can be produced.
      ConstraintLayout lNotSupportedLayout = (ConstraintLayout) rootView;

      // The title is checked before the icon. With both absent, the message names
      // compatibilityTitle.
      id = R.id.compatibilityTitle;
      TextView compatibilityTitle = rootView.findViewById(id);
      if (compatibilityTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ExternalNotSupportedPreviewBinding((ConstraintLayout) rootView,
          lNotSupportedLayout, compatibilityTitle, ivIcon);
    }
    // The id of the first missing child is converted to its resource name and put into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
