/*
 * Binds a layout whose root is a ConstraintLayout and holds a RecyclerView, two images and two
 * texts. bind checks five children in a fixed order and builds the instance, or throws naming the
 * first id not found. The root itself is reused as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBoxGroup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final RecyclerView rvRecentFiles;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public RecentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBoxGroup,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView19,
      @NonNull RecyclerView rvRecentFiles, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBoxGroup = checkBoxGroup;
    this.container = container;
    this.imageView19 = imageView19;
    this.rvRecentFiles = rvRecentFiles;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.checkBoxGroup;
      // The lookup result is assigned to ImageView, so a view of an unrelated class at this id
      // fails with ClassCastException rather than the missing-view exception.
      ImageView checkBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because the child search covers only views
      // below the root; a root of another type throws here, after checkBoxGroup was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.rvRecentFiles;
      RecyclerView rvRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFiles == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecentFilesBinding((ConstraintLayout) rootView, checkBoxGroup, container,
          imageView19, rvRecentFiles, tvDescription, tvTitle);
    }
    // Example: if rvRecentFiles is missing, tvDescription and tvTitle are never checked and the
    // message names rvRecentFiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
