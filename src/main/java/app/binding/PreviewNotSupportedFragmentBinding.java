/*
 * Gives typed access to the preview_not_supported_fragment layout: a title and a description text,
 * an icon and two guidelines. inflate passes the inflated root to bind, which looks up the
 * children by id in a fixed order and throws a NullPointerException naming the first one missing.
 * The root is exposed both through getRoot and as the container field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class PreviewNotSupportedFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.guideline, while endGuideline comes from R.id.guideline2.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  public PreviewNotSupportedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView title, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView icon,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewNotSupportedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout parameters; the root is added
    // afterwards if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_not_supported_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewNotSupportedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // compatibilityDescription is checked before compatibilityTitle, so when both are missing the
    // message names the description.
    missingId: {
      id = R.id.compatibilityDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.compatibilityTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The lookup result is cast to Guideline on assignment, so a different view class under this
      // id throws ClassCastException rather than the NullPointerException used for missing ids.
      id = R.id.guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is the root itself, so the root must be a ConstraintLayout; otherwise this cast
      // throws after the first five lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PreviewNotSupportedFragmentBinding((ConstraintLayout) rootView, description,
          title, startGuideline, endGuideline, icon, container);
    }
    // id still holds the id of the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
