/*
 * Gives direct references to the arrow icon, upload icon and text of a toolbar layout whose root
 * is a ConstraintLayout, so callers need no repeated view lookups. The static bind method finds
 * each child by id under a given root view and fails fast if one is absent. The constructor then
 * stores the found views in final fields, which getRoot and callers read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class PrileNixToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrileNixToolbarArrow;
  public final ImageView backButton;
  public final ImageView ivPrileNixToolbarBack;

  @NonNull
  public final ImageView ivPrileNixToolbarUpload;
  public final ImageView uploadButton;

  @NonNull
  public final TextView tvPrileNixToolbarText;
  public final TextView titleText;

  public PrileNixToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrileNixToolbarArrow, @NonNull ImageView ivPrileNixToolbarUpload,
      @NonNull TextView tvPrileNixToolbarText) {
    this.rootView = rootView;
    this.ivPrileNixToolbarArrow = ivPrileNixToolbarArrow;
    this.backButton = ivPrileNixToolbarArrow;
    this.ivPrileNixToolbarBack = ivPrileNixToolbarArrow;
    this.ivPrileNixToolbarUpload = ivPrileNixToolbarUpload;
    this.uploadButton = ivPrileNixToolbarUpload;
    this.tvPrileNixToolbarText = tvPrileNixToolbarText;
    this.titleText = tvPrileNixToolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrileNixToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup returns null and the
    // labeled block is left early, the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.ivPrileNixToolbarArrow;
      ImageView ivPrileNixToolbarArrow = rootView.findViewById(id);
      if (ivPrileNixToolbarArrow == null) {
        break missingId;
      }

      id = R.id.ivPrileNixToolbarUpload;
      ImageView ivPrileNixToolbarUpload = rootView.findViewById(id);
      if (ivPrileNixToolbarUpload == null) {
        break missingId;
      }

      id = R.id.tvPrileNixToolbarText;
      TextView tvPrileNixToolbarText = rootView.findViewById(id);
      if (tvPrileNixToolbarText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all three children were found.
      return new PrileNixToolbarBinding((ConstraintLayout) rootView, ivPrileNixToolbarArrow,
          ivPrileNixToolbarUpload, tvPrileNixToolbarText);
    }
    // Only the first missing id in lookup order is reported. getResourceName turns the numeric id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
