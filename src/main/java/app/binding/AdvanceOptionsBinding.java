/*
 * Binds the views of the advance_options_fragment layout into one object of final fields, so
 * callers can reach them without repeated lookups. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by id in a fixed order, then
 * either builds the binding or throws an exception naming the first id it could not find. The
 * binding holds the root, two ConstraintLayout containers, five CheckBox views and two RadioGroup
 * views, and getRoot returns the root wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class AdvanceOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbShareFilesCanSee;

  @NonNull
  public final CheckBox cbShareFilesEdit;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSharePermissionsContainer;

  /**
   * Typed as CheckBox, like the two fields after it, because bind looks these ids up as CheckBox
   * views and assigns them here.
   */
  @NonNull
  public final CheckBox rbShareCanSee;

  @NonNull
  public final CheckBox rbShareCanUpload;

  @NonNull
  public final CheckBox rbShareCanUploadAndEdit;

  @NonNull
  public final RadioGroup rgSharePermissionsFiles;

  @NonNull
  public final RadioGroup rgSharePermissionsFolder;

  /**
   * Stores the views as given and runs no lookup or check, so bind is the path that ensures each
   * one was found.
   */
  public AdvanceOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShareFilesCanSee, @NonNull CheckBox cbShareFilesEdit,
      @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clSharePermissionsContainer, @NonNull CheckBox rbShareCanSee,
      @NonNull CheckBox rbShareCanUpload, @NonNull CheckBox rbShareCanUploadAndEdit,
      @NonNull RadioGroup rgSharePermissionsFiles,
      @NonNull RadioGroup rgSharePermissionsFolder) {
    this.rootView = rootView;
    this.cbShareFilesCanSee = cbShareFilesCanSee;
    this.cbShareFilesEdit = cbShareFilesEdit;
    this.clContainer = clContainer;
    this.clSharePermissionsContainer = clSharePermissionsContainer;
    this.rbShareCanSee = rbShareCanSee;
    this.rbShareCanUpload = rbShareCanUpload;
    this.rbShareCanUploadAndEdit = rbShareCanUploadAndEdit;
    this.rgSharePermissionsFiles = rgSharePermissionsFiles;
    this.rgSharePermissionsFolder = rgSharePermissionsFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.advance_options_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed, so only
    // the first missing view is reported. For example, if rbShareCanUpload and
    // rgSharePermissionsFolder were both absent, the message names rbShareCanUpload and the folder
    // group is never searched for.
    missingId: {
      id = R.id.cbShareFilesCanSee;
      CheckBox cbShareFilesCanSee = ViewBindings.findChildViewById(rootView, id);
      if (cbShareFilesCanSee == null) {
        break missingId;
      }

      id = R.id.cbShareFilesEdit;
      CheckBox cbShareFilesEdit = ViewBindings.findChildViewById(rootView, id);
      if (cbShareFilesEdit == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clSharePermissionsContainer;
      ConstraintLayout clSharePermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSharePermissionsContainer == null) {
        break missingId;
      }

      id = R.id.rbShareCanSee;
      CheckBox rbShareCanSee = ViewBindings.findChildViewById(rootView, id);
      if (rbShareCanSee == null) {
        break missingId;
      }

      id = R.id.rbShareCanUpload;
      CheckBox rbShareCanUpload = ViewBindings.findChildViewById(rootView, id);
      if (rbShareCanUpload == null) {
        break missingId;
      }

      id = R.id.rbShareCanUploadAndEdit;
      CheckBox rbShareCanUploadAndEdit = ViewBindings.findChildViewById(rootView, id);
      if (rbShareCanUploadAndEdit == null) {
        break missingId;
      }

      id = R.id.rgSharePermissionsFiles;
      RadioGroup rgSharePermissionsFiles = ViewBindings.findChildViewById(rootView, id);
      if (rgSharePermissionsFiles == null) {
        break missingId;
      }

      id = R.id.rgSharePermissionsFolder;
      RadioGroup rgSharePermissionsFolder = ViewBindings.findChildViewById(rootView, id);
      if (rgSharePermissionsFolder == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the root of the layout is not a ConstraintLayout.
      return new AdvanceOptionsBinding((ConstraintLayout) rootView, cbShareFilesCanSee,
          cbShareFilesEdit, clContainer, clSharePermissionsContainer, rbShareCanSee, rbShareCanUpload,
          rbShareCanUploadAndEdit, rgSharePermissionsFiles, rgSharePermissionsFolder);
    }
    // Converts the numeric id into its resource name so the exception message is readable; this
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
