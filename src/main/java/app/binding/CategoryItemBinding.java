/*
 * Holds typed references to the views of one category list item, resolved once from an already
 * inflated root so callers avoid repeated id lookups. bind looks up four child ids in a fixed
 * order. It either returns a binding with every field filled or throws on the first id it cannot
 * find, so it never returns a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView listItemLayoutCat;

  @NonNull
  public final TextView nameCat;

  @NonNull
  public final ImageView thumbnailCat;

  @NonNull
  public final View view6;

  public CategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView listItemLayoutCat, @NonNull TextView nameCat,
      @NonNull ImageView thumbnailCat, @NonNull View view6) {
    this.rootView = rootView;
    this.listItemLayoutCat = listItemLayoutCat;
    this.nameCat = nameCat;
    this.thumbnailCat = thumbnailCat;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the children of rootView, not rootView itself. rootView must be a
   * ConstraintLayout, or the final cast throws ClassCastException, and that happens only after all
   * four ids were found.
   */
  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is set before every lookup, so when a lookup yields null and control leaves the block, id
    // still names the view that failed. Ids after the failing one are never checked.
    missingId: {
      id = R.id.ListItemLayoutCat;
      CardView listItemLayoutCat = ViewBindings.findChildViewById(rootView, R.id.ListItemLayoutCat);
      if (listItemLayoutCat == null) {
        break missingId;
      }

      id = R.id.name_cat;
      TextView nameCat = ViewBindings.findChildViewById(rootView, R.id.name_cat);
      if (nameCat == null) {
        break missingId;
      }

      id = R.id.thumbnail_cat;
      ImageView thumbnailCat = ViewBindings.findChildViewById(rootView, R.id.thumbnail_cat);
      if (thumbnailCat == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, R.id.view6);
      if (view6 == null) {
        break missingId;
      }

      return new CategoryItemBinding((ConstraintLayout) rootView, listItemLayoutCat, nameCat,
          thumbnailCat, view6);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/thumbnail_cat when the third lookup fails, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
