/*
 * Gives typed access to the views of the auto upload list item layout, so callers skip repeated id
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * can also be called on a tree inflated elsewhere. It finds each required child by id in a fixed
 * order and hands all of them to the constructor, which stores them in final fields. Once built, a
 * binding therefore always points at the tree it came from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class AutoUploadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separatorLineOne;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView uploadFail;

  @NonNull
  public final TextView uploadName;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadStatus;

  public AutoUploadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnOptions,
      @NonNull LinearLayout llOptions, @NonNull ConstraintLayout contentLayout,
      @NonNull View separatorLineOne, @NonNull ImageView thumbnail, @NonNull TextView uploadFail,
      @NonNull TextView uploadName, @NonNull ProgressBar uploadProgressBar,
      @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.llOptions = llOptions;
    this.contentLayout = contentLayout;
    this.separatorLineOne = separatorLineOne;
    this.thumbnail = thumbnail;
    this.uploadFail = uploadFail;
    this.uploadName = uploadName;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root. Whether the root is added to the parent is left to the flag checked next.
    View root = inflater.inflate(R.layout.auto_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups and throws if any required child is absent, so inflate either
    // returns a complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static AutoUploadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup. When a lookup returns null and the block is left,
      // id still holds the id of the view that was missing.
      id = R.id.btnOptions;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment. A
      // view with this id but of another class throws ClassCastException here rather than reaching
      // the null check.
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // This cast runs after the first two lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException, unless one of those two views was already missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.separatorLineOne;
      View separatorLineOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineOne == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.upload_fail;
      TextView uploadFail = ViewBindings.findChildViewById(rootView, id);
      if (uploadFail == null) {
        break missingId;
      }

      id = R.id.upload_name;
      TextView uploadName = ViewBindings.findChildViewById(rootView, id);
      if (uploadName == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.upload_status;
      TextView uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // The root is cast again for rootView. This is the same object already held in
      // contentLayout.
      return new AutoUploadItemBinding((ConstraintLayout) rootView, btnOptions, llOptions,
          contentLayout, separatorLineOne, thumbnail, uploadFail, uploadName, uploadProgressBar,
          uploadStatus);
    }
    // Reached only by a break. getResourceName turns the int id into its full resource name, so a
    // missing progress bar is reported under its upload_progress_bar entry instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
