/*
 * Wraps an already inflated preview layout and exposes its gradient, header preview, play/pause
 * and file icon images, plus the error text, as final fields. Only bind creates it. It looks each
 * view up under the given root and returns a binding when all five exist; otherwise it throws,
 * naming the first view that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class DetailPreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivDetailGradient;

  public final ImageView ivDetailHeaderPreview;

  public final ImageView ivDetailPlayPause;

  public final ImageView ivFileIcon;

  public final TextView tvDetailErrorMessage;

  public DetailPreviewBinding(ConstraintLayout rootView, ImageView ivDetailGradient,
      ImageView ivDetailHeaderPreview, ImageView ivDetailPlayPause, ImageView ivFileIcon,
      TextView tvDetailErrorMessage) {
    this.rootView = rootView;
    this.ivDetailGradient = ivDetailGradient;
    this.ivDetailHeaderPreview = ivDetailHeaderPreview;
    this.ivDetailPlayPause = ivDetailPlayPause;
    this.ivFileIcon = ivFileIcon;
    this.tvDetailErrorMessage = tvDetailErrorMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must inflate the layout itself and pass a root
   * that is a ConstraintLayout. The cast to ConstraintLayout happens only after all five lookups
   * succeed.
   */
  public static DetailPreviewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup and skips the return.
    // For example, if ivDetailPlayPause is missing, the first two lookups pass and the exception
    // names ivDetailPlayPause.
    missingId: {
      id = R.id.ivDetailGradient;
      ImageView ivDetailGradient = rootView.findViewById(id);
      if (ivDetailGradient == null) {
        break missingId;
      }

      id = R.id.ivDetailHeaderPreview;
      ImageView ivDetailHeaderPreview = rootView.findViewById(id);
      if (ivDetailHeaderPreview == null) {
        break missingId;
      }

      id = R.id.ivDetailPlayPause;
      ImageView ivDetailPlayPause = rootView.findViewById(id);
      if (ivDetailPlayPause == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvDetailErrorMessage;
      TextView tvDetailErrorMessage = rootView.findViewById(id);
      if (tvDetailErrorMessage == null) {
        break missingId;
      }

      return new DetailPreviewBinding((ConstraintLayout) rootView, ivDetailGradient,
          ivDetailHeaderPreview, ivDetailPlayPause, ivFileIcon, tvDetailErrorMessage);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message ends
    // in, for example, ":id/tvDetailErrorMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
