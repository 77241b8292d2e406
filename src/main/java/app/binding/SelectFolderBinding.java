/*
 * Wraps the folder-selection screen from select_folder_activity. bind finds four buttons, a button
 * row and a RecyclerView beneath the root. It also wraps two included layouts in their own binding
 * objects, built from each included view. Lookups run in a fixed order, and the first missing id
 * stops bind with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnCreateFolder;

  @NonNull
  public final Button btnMove;

  @NonNull
  public final Button btnPick;

  /**
   * The same object as rootView: bind assigns the root itself here rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Nested binding for an included layout, built by EmptyFolderBinding.bind from the included
   * view's root.
   */
  @NonNull
  public final EmptyFolderBinding emptyContent;

  /**
   * Nested binding for the included toolbar layout, built the same way as emptyContent.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout lyButtons;

  @NonNull
  public final RecyclerView recyclerView;

  public SelectFolderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnCreateFolder, @NonNull Button btnMove, @NonNull Button btnPick,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EmptyFolderBinding emptyContent,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout lyButtons,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnCreateFolder = btnCreateFolder;
    this.btnMove = btnMove;
    this.btnPick = btnPick;
    this.constraintLayout2 = constraintLayout2;
    this.emptyContent = emptyContent;
    this.includeToolbar = includeToolbar;
    this.lyButtons = lyButtons;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_folder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnCreateFolder;
      Button btnCreateFolder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolder == null) {
        break missingId;
      }

      id = R.id.btnMove;
      Button btnMove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btnPick;
      Button btnPick = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, id keeps its previous value, and this
      // step can only fail by ClassCastException.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.emptyContent;
      // Kept as a plain View with no cast, because the included layout's own bind takes its root.
      View emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }
      // Any exception thrown inside EmptyFolderBinding.bind propagates out of this method
      // unchanged, instead of producing the missing-id message below.
      EmptyFolderBinding binding_emptyContent = EmptyFolderBinding.bind(emptyContent);

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after emptyContent was found and bound, so a failure there is reported before
      // anything about the toolbar.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.lyButtons;
      ConstraintLayout lyButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and constraintLayout2 end
      // up referring to the same view.
      return new SelectFolderBinding((ConstraintLayout) rootView, btnCopy, btnCreateFolder, btnMove,
          btnPick, constraintLayout2, binding_emptyContent, binding_includeToolbar, lyButtons,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: four buttons found but emptyContent absent leaves id at R.id.emptyContent, so the
    // message ends in ":id/emptyContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
