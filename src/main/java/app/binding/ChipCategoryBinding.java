/*
 * Binds a view whose root is a ConstraintLayout holding a Chip and another ConstraintLayout. bind
 * looks both up by id and builds the binding, or throws an exception naming the first id not
 * found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.chip.Chip;

public final class ChipCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip chipCategory;

  @NonNull
  public final ConstraintLayout lyChip;

  public ChipCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipCategory,
      @NonNull ConstraintLayout lyChip) {
    this.rootView = rootView;
    this.chipCategory = chipCategory;
    this.lyChip = lyChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on an already inflated view. The caller must pass a tree whose root is a
   * ConstraintLayout, because the return statement casts it to that type.
   */
  @NonNull
  public static ChipCategoryBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so after a break the exception can name that
    // view.
    int id;
    missingId: {
      id = R.id.chipCategory;
      Chip chipCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipCategory == null) {
        break missingId;
      }

      id = R.id.lyChip;
      ConstraintLayout lyChip = ViewBindings.findChildViewById(rootView, id);
      if (lyChip == null) {
        break missingId;
      }

      return new ChipCategoryBinding((ConstraintLayout) rootView, chipCategory, lyChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
