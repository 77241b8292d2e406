/*
 * Binds the children of a ConstraintLayout. They are a folder-selection container, a RecyclerView
 * and a ScrollView, text views for cancel, save and a folder name, three further text views, two
 * image views and two plain views. ExternalFileActivityBinding reaches this class by passing its
 * included view to bind. bind looks up all thirteen children by id and builds the binding, or
 * throws an exception naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ExternalFileContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExternalFileSelectFolder;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RecyclerView rvExternalFile;

  @NonNull
  public final ScrollView svExternalFile;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvExternalFileCancel;

  @NonNull
  public final TextView tvExternalFileSave;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Held as a plain View, so only View methods are available without a cast; view4 below is the
   * same.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Assigns every argument unchanged; bind is what ensures each one is non-null.
   */
  public ExternalFileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExternalFileSelectFolder, @NonNull ImageView imageView11,
      @NonNull ImageView imageView13, @NonNull RecyclerView rvExternalFile,
      @NonNull ScrollView svExternalFile, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView tvExternalFileCancel, @NonNull TextView tvExternalFileSave,
      @NonNull TextView tvFolderName, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.clExternalFileSelectFolder = clExternalFileSelectFolder;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.rvExternalFile = rvExternalFile;
    this.svExternalFile = svExternalFile;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.tvExternalFileCancel = tvExternalFileCancel;
    this.tvExternalFileSave = tvExternalFileSave;
    this.tvFolderName = tvFolderName;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the included layout and a ConstraintLayout, because it is cast to
   * that type once all lookups succeed.
   */
  @NonNull
  public static ExternalFileContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // The lookups follow field order, so when several views are absent the message names the
    // earliest. For example, if textView12 and view4 were both gone, id holds textView12's id when
    // the break fires, and view4 is never searched for.
    missingId: {
      id = R.id.clExternalFileSelectFolder;
      ConstraintLayout clExternalFileSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (clExternalFileSelectFolder == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.rvExternalFile;
      RecyclerView rvExternalFile = ViewBindings.findChildViewById(rootView, id);
      if (rvExternalFile == null) {
        break missingId;
      }

      id = R.id.svExternalFile;
      ScrollView svExternalFile = ViewBindings.findChildViewById(rootView, id);
      if (svExternalFile == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvExternalFileCancel;
      TextView tvExternalFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalFileCancel == null) {
        break missingId;
      }

      id = R.id.tvExternalFileSave;
      TextView tvExternalFileSave = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalFileSave == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups returned a view.
      return new ExternalFileContentBinding((ConstraintLayout) rootView,
          clExternalFileSelectFolder, imageView11, imageView13, rvExternalFile, svExternalFile,
          textView11, textView12, textView14, tvExternalFileCancel, tvExternalFileSave,
          tvFolderName, view3, view4);
    }
    // Runs only after a break and converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
