/*
 * Binds the upload_files_external_navigation_fragment layout: a RecyclerView of files, a plain
 * view and three included layouts, each wrapped in its own binding. inflate loads the layout and
 * bind looks up the children in a fixed order, throwing a NullPointerException for the first
 * missing id. The move-buttons include goes through DialogCommonButtonsBinding.bind, so bind can
 * also fail on the buttons inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class UploadFilesExternalNavigationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DialogCommonButtonsBinding moveButtons;

  @NonNull
  public final PrileNixToolbarBinding toolbar;

  @NonNull
  public final EmptyFolderBinding emptyState;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final View navigationView;

  public UploadFilesExternalNavigationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogCommonButtonsBinding moveButtons, @NonNull PrileNixToolbarBinding toolbar,
      @NonNull EmptyFolderBinding emptyState, @NonNull RecyclerView filesList,
      @NonNull View navigationView) {
    this.rootView = rootView;
    this.moveButtons = moveButtons;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.filesList = filesList;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFilesExternalNavigationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the parent must be
    // non-null because the root is added with addView.
    View root = inflater.inflate(R.layout.upload_files_external_navigation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFilesExternalNavigationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Finding the include is not enough: DialogCommonButtonsBinding.bind then requires
      // btnCommonCancel and btnCommonOk inside it, and throws a NullPointerException naming the
      // missing button before the toolbar is looked up.
      id = R.id.includeENMoveButtons;
      View includeENMoveButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeENMoveButtons == null) {
        break missingId;
      }
      DialogCommonButtonsBinding moveButtons = DialogCommonButtonsBinding.bind(includeENMoveButtons);

      id = R.id.includeENToolbar;
      View includeENToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeENToolbar == null) {
        break missingId;
      }
      // Only the includeENToolbar view is handed to PrileNixToolbarBinding.bind, and its result is
      // stored as toolbar.
      PrileNixToolbarBinding toolbar = PrileNixToolbarBinding.bind(includeENToolbar);

      id = R.id.lyEmpty;
      View lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }
      // The lyEmpty view is wrapped by EmptyFolderBinding.bind in the same way as the toolbar.
      EmptyFolderBinding emptyState = EmptyFolderBinding.bind(lyEmpty);

      id = R.id.rvENFilesView;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      // navigationView is typed as plain View, so any view class carrying viewEN satisfies the
      // lookup.
      id = R.id.viewEN;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups and the nested binds have
      // succeeded.
      return new UploadFilesExternalNavigationFragmentBinding((ConstraintLayout) rootView,
          moveButtons, toolbar, emptyState, filesList, navigationView);
    }
    // Built from the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
