/*
 * Binds a row whose root is a ConstraintLayout holding a SwitchMaterial and a title text, each
 * exposed under two field names. bind checks both children in order, or throws naming the first
 * one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial swtEnable;
  /**
   * enableSwitch is the same SwitchMaterial object as swtEnable.
   */
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final TextView tvTitle;
  /**
   * title is the same TextView as tvTitle.
   */
  public final TextView title;

  public SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial swtEnable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.swtEnable = swtEnable;
    this.enableSwitch = swtEnable;
    this.tvTitle = tvTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.swtEnable;
      SwitchMaterial swtEnable = ViewBindings.findChildViewById(rootView, id);
      if (swtEnable == null) {
        break missingId;
      }

      // The field name tvTitle does not match the id.
      id = R.id.title;
      // If the layout has no view with id title, the exception names title, not tvTitle.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwitchItemBinding((ConstraintLayout) rootView, swtEnable, tvTitle);
    }
    // Only swtEnable and title are checked, in that order, so the message names at most one of
    // them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
