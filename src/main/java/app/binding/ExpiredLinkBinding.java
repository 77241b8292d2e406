/*
 * Binds the link validity section, exposing its validity text and the divider view next to it,
 * with the root kept as a ConstraintLayout. bind needs three children; imageView20 must exist but
 * is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ExpiredLinkBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout lyLinkValidity;

  public final TextView validityText;

  public final TextView tvShareSelectLinkValidity;

  public final View validityDivider;

  /**
   * imageView20 is accepted only so bind can pass along everything it verified; no field keeps it.
   */
  public ExpiredLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView20,
      @NonNull TextView tvShareSelectLinkValidity, @NonNull View vShareSelectLinkValidity) {
    this.rootView = rootView;
    this.lyLinkValidity = rootView;
    this.validityText = tvShareSelectLinkValidity;
    this.tvShareSelectLinkValidity = tvShareSelectLinkValidity;
    this.validityDivider = vShareSelectLinkValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredLinkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order imageView20, text, divider, and the first one missing decides the
    // reported id; the root is cast only after all three are found.
    missingId: {
      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.tvShareSelectLinkValidity;
      TextView tvShareSelectLinkValidity = rootView.findViewById(id);
      if (tvShareSelectLinkValidity == null) {
        break missingId;
      }

      id = R.id.vShareSelectLinkValidity;
      View vShareSelectLinkValidity = rootView.findViewById(id);
      if (vShareSelectLinkValidity == null) {
        break missingId;
      }

      return new ExpiredLinkBinding((ConstraintLayout) rootView, imageView20, tvShareSelectLinkValidity,
          vShareSelectLinkValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
