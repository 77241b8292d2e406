/*
 * Gives typed access to the bottom-sheet menu layout: a LinearLayout root with a title area, an
 * icon, a title text and a RecyclerView of options. inflate builds the layout unattached,
 * optionally adds it to the parent, then passes it to bind. bind resolves the four children by id
 * in a fixed order. The first lookup that returns null stops the chain and becomes the exception
 * message, so a layout missing several ids reports only the earliest of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.selbelor.android.R;

public final class BaseBottomSheetMenuBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final ConstraintLayout titleLayout;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final RecyclerView optionsList;

  @androidx.annotation.NonNull
  public final TextView titleText;

  public BaseBottomSheetMenuBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull ConstraintLayout titleLayout,
      @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull RecyclerView optionsList,
      @androidx.annotation.NonNull TextView titleText) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.iconView = iconView;
    this.optionsList = optionsList;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BaseBottomSheetMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's root rather than the
    // parent. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.base_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BaseBottomSheetMenuBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run clTitle, ivIcon, rvOptions, tvTitle; id always holds the one being checked when
      // the block is left.
      id = R.id.clTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView optionsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException, not the missing-view message.
      return new BaseBottomSheetMenuBinding((LinearLayout) rootView, titleLayout, iconView,
          optionsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
