/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds a title TextView and a
 * body TextView. inflate builds the layout and calls bind, which finds both texts by id, or throws
 * with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * Field names differ from the ids: bodyText is tvCommonDialogBody and titleText is
 * tvCommonDialogTitle.
 */
public final class DialogChargesWithMobileDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  public DialogChargesWithMobileDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargesWithMobileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargesWithMobileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_charges_with_mobile_data, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargesWithMobileDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The body is checked before the title, so when both are missing the error names
      // tvCommonDialogBody.
      id = R.id.tvCommonDialogBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvCommonDialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after both texts are found; a root of another type throws
      // ClassCastException.
      return new DialogChargesWithMobileDataBinding((ConstraintLayout) rootView, bodyText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
