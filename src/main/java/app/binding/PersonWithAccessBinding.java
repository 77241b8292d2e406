/*
 * Binds a ConstraintLayout row that shows a group access icon, a person access icon and a divider.
 * Each child is looked up once in bind, so callers can use the stored fields directly, and getRoot
 * returns the container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class PersonWithAccessBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupAccessIcon;

  @NonNull
  public final ImageView personAccessIcon;

  /**
   * Declared as a plain View, so any view class that carries the divider ID satisfies the lookup
   * without a cast to a narrower type.
   */
  @NonNull
  public final View ownerDivider;

  public PersonWithAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupAccessIcon, @NonNull ImageView personAccessIcon,
      @NonNull View ownerDivider) {
    this.rootView = rootView;
    this.groupAccessIcon = groupAccessIcon;
    this.personAccessIcon = personAccessIcon;
    this.ownerDivider = ownerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWithAccessBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order group icon, person icon, divider. The first ID that finds no child
    // is the one named in the thrown exception, and the later lookups are skipped.
    missingId: {
      id = R.id.ivGroupWithAccess;
      ImageView groupAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessIcon == null) {
        break missingId;
      }

      id = R.id.ivPersonWithAccess;
      ImageView personAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (personAccessIcon == null) {
        break missingId;
      }

      id = R.id.vPersonWithAccessOwnerDivisorLine;
      View ownerDivider = ViewBindings.findChildViewById(rootView, id);
      if (ownerDivider == null) {
        break missingId;
      }

      return new PersonWithAccessBinding((ConstraintLayout) rootView, groupAccessIcon,
          personAccessIcon, ownerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
