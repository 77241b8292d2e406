/*
 * Gives typed access to the activity_maintenance_screen layout, a ConstraintLayout with two
 * guidelines, two images and a title and description text. The inflate overloads create the tree
 * and then call bind. bind requires five of the six views and treats guideline2 as optional. Any
 * missing required ID ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class MaintenanceScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Guideline guideline;

  /**
   * May be null when the layout has no guideline2, so callers must check it before use.
   */
  public final Guideline guideline2;

  public final ImageView imgSelbeLor;

  public final ImageView imgMaintenance;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public MaintenanceScreenBinding(ConstraintLayout rootView, Guideline guideline,
      Guideline guideline2, ImageView imgSelbeLor, ImageView imgMaintenance,
      TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgSelbeLor = imgSelbeLor;
    this.imgMaintenance = imgMaintenance;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaintenanceScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaintenanceScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.activity_maintenance_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaintenanceScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the current required lookup so that a break reports the correct name.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Optional view: may be null
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);

      // The guideline2 lookup above leaves id unchanged and never breaks, so its absence cannot
      // show up in the exception; the checks resume here with the next required view.
      id = R.id.imgSelbeLor;
      ImageView imgSelbeLor = ViewBindings.findChildViewById(rootView, id);
      if (imgSelbeLor == null) {
        break missingId;
      }

      id = R.id.imgMaintenance;
      ImageView imgMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (imgMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; guideline2 is passed
      // through even when null.
      return new MaintenanceScreenBinding((ConstraintLayout) rootView, guideline, guideline2,
          imgSelbeLor, imgMaintenance, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
