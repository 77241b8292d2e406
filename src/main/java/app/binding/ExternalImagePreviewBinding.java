/*
 * Inflates the external_image_preview layout and binds its LinearLayout root together with the
 * zoomable image view inside it. inflate always delegates to bind, which requires the ivPreview
 * child and casts the root. Callers then reach the image through ivPreview and the whole layout
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.brivivel.android.ui.customviews.TouchImageViewCustom;

public final class ExternalImagePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchImageViewCustom ivPreview;

  public ExternalImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageViewCustom ivPreview, @NonNull LinearLayout previewLayout) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the method decide on attaching itself, while a
    // non-null parent still supplies layout params for the root. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.external_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPreview;
      TouchImageViewCustom ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast runs only after ivPreview was found, so a wrong root type surfaces after the
      // child check. The same object is passed both as rootView and as previewLayout.
      LinearLayout previewLayout = (LinearLayout) rootView;
      return new ExternalImagePreviewBinding(previewLayout, ivPreview, previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
