/*
 * Gives typed access to the views of R.layout.activity_trash_bin. inflate builds the view tree and
 * passes it to bind. bind finds the two included sub-layouts by id, hands each to its own
 * binding's bind, and stores the results with the ConstraintLayout root in final fields. If either
 * child is absent, bind throws a NullPointerException naming that id, and no holder is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ActivityTrashBinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbarTrashBin;
  /**
   * Holds the same ToolbarBinding object as includeToolbarTrashBin, because the constructor
   * assigns both from one argument. Both names therefore reach the same views.
   */
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TrashBinListBinding includeTrashBinContent;
  /**
   * Holds the same object as includeTrashBinContent, set from the same constructor argument.
   */
  public final TrashBinListBinding contentLayout;

  public ActivityTrashBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbarTrashBin,
      @NonNull TrashBinListBinding includeTrashBinContent) {
    this.rootView = rootView;
    this.includeToolbarTrashBin = includeToolbarTrashBin;
    this.toolbarLayout = includeToolbarTrashBin;
    this.includeTrashBinContent = includeTrashBinContent;
    this.contentLayout = includeTrashBinContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. Passing parent
    // still lets the root take layout params from it. attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_trash_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The toolbar include is checked before the content include. If both are absent, the message
    // names includeToolbarTrashBin, because the block is left at the first failure.
    missingId: {
      id = R.id.includeToolbarTrashBin;
      View includeToolbarTrashBin = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarTrashBin == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbarTrashBin = ToolbarBinding.bind(includeToolbarTrashBin);

      id = R.id.includeTrashBinContent;
      View includeTrashBinContent = ViewBindings.findChildViewById(rootView, id);
      if (includeTrashBinContent == null) {
        break missingId;
      }
      TrashBinListBinding binding_includeTrashBinContent = TrashBinListBinding.bind(includeTrashBinContent);

      // This cast runs only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityTrashBinBinding((ConstraintLayout) rootView,
          binding_includeToolbarTrashBin, binding_includeTrashBinContent);
    }
    // This is reached only by a break, and id still holds the lookup that failed. getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
