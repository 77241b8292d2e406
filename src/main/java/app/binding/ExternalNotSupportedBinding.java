/*
 * Binds the external-not-supported preview layout, a ConstraintLayout root holding a compatibility
 * title text and an icon. inflate builds it unattached and hands it to bind, which looks up each
 * child by id and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.selbelor.android.R;

public final class ExternalNotSupportedBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same ConstraintLayout object as root; bind passes the cast root view for both.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootAlias;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  public ExternalNotSupportedBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ConstraintLayout rootAlias,
      @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull ImageView iconView) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ExternalNotSupportedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred until after inflation so bind receives the layout's root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.external_not_supported_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ExternalNotSupportedBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      id = R.id.compatibilityTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ExternalNotSupportedBinding(rootAlias, rootAlias, titleText,
          iconView);
    }
    // Reached only by a break; id is then compatibilityTitle or ivIcon, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
