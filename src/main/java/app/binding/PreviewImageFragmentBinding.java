/*
 * Binds the preview_image_fragment layout: two required children, an ImageView and a
 * TouchImageViewCustom, plus the root ConstraintLayout, which also serves as rootContainer.
 * inflate builds the view tree without attaching it, adds it to the parent if asked, and calls
 * bind. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.brivivel.android.ui.customviews.TouchImageViewCustom;

public final class PreviewImageFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFileBroken;

  @NonNull
  public final TouchImageViewCustom ivPreview;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public PreviewImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFileBroken, @NonNull TouchImageViewCustom ivPreview,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.ivFileBroken = ivFileBroken;
    this.ivPreview = ivPreview;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PreviewImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root for bind to cast.
    View root = inflater.inflate(R.layout.preview_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivFileBroken;
      ImageView ivFileBroken = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFileBroken == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      // The cast requires the view with this id to be a TouchImageViewCustom or a subclass; a
      // plain ImageView there throws ClassCastException.
      TouchImageViewCustom ivPreview = (TouchImageViewCustom) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and the same object fills both rootView
      // and rootContainer.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PreviewImageFragmentBinding(root, ivFileBroken, ivPreview, root);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
