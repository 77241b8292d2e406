/*
 * Gives typed access to the children of an inflated layout whose root is a ConstraintLayout. bind
 * casts the root, looks up each required child by id under it, and either passes them all to the
 * constructor or throws naming the first id it could not find. The instance holds only final
 * references set once, and getRoot returns the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout clViewEmptyFolder;

  @NonNull
  public final ImageView ivEmptyListIcon;

  @NonNull
  public final TextView tvEmptyListHeadline;
  /**
   * headline is set to the same TextView as tvEmptyListHeadline, so either name reaches one view.
   */
  public final TextView headline;

  @NonNull
  public final TextView tvLargeDescription;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvSmallDescription;

  /**
   * The constructor only stores references and checks nothing, so callers that skip bind must
   * supply matching views themselves.
   */
  public EmptyFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clViewEmptyFolder,
      @NonNull ImageView ivEmptyListIcon, @NonNull TextView tvEmptyListHeadline,
      @NonNull TextView tvLargeDescription, @NonNull TextView tvMessage3,
      @NonNull TextView tvSmallDescription) {
    this.rootView = rootView;
    // bind passes the same cast root for both rootView and container, so the two fields are one
    // object.
    this.container = container;
    this.clViewEmptyFolder = clViewEmptyFolder;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.tvEmptyListHeadline = tvEmptyListHeadline;
    this.headline = tvEmptyListHeadline;
    this.tvLargeDescription = tvLargeDescription;
    this.tvMessage3 = tvMessage3;
    this.tvSmallDescription = tvSmallDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // id always holds the last id tried, so after a break it names the view that was not found;
    // the root cast above runs first, so a root of another type fails with ClassCastException
    // before any child is checked.
    int id;
    // The block ends in a return on success; every break skips that return and falls through to
    // the throw below.
    missingId: {
      id = R.id.clViewEmptyFolder;
      ConstraintLayout clViewEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (clViewEmptyFolder == null) {
        break missingId;
      }

      id = R.id.ivEmptyListIcon;
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyListHeadline;
      TextView tvEmptyListHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHeadline == null) {
        break missingId;
      }

      id = R.id.tvLargeDescription;
      TextView tvLargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tvSmallDescription;
      TextView tvSmallDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallDescription == null) {
        break missingId;
      }

      return new EmptyFolderBinding((ConstraintLayout) rootView, container, clViewEmptyFolder,
          ivEmptyListIcon, tvEmptyListHeadline, tvLargeDescription, tvMessage3, tvSmallDescription);
    }
    // Example: if tvMessage3 is absent, the break leaves id at R.id.tvMessage3 and getResourceName
    // yields a name of the form package:id/tvMessage3 for the message. Only the first missing view
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
