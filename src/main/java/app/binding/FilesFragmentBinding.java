/*
 * Gives typed access to the files screen layout. It is built from three nested bindings (a
 * permissions card, the home content area and a chip row) plus one ConstraintLayout. inflate
 * builds the layout and passes its root to bind. bind finds each include by id and hands it to
 * that layout's own bind method, so a missing view in a nested layout surfaces from that nested
 * call. The result is either a complete instance or an exception naming the first missing id.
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

public final class FilesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by PermissionsCardBinding.bind from the include found under cardBackupAndPermissions.
   */
  @NonNull
  public final PermissionsCardBinding cardBackupAndPermissions;

  @NonNull
  public final ConstraintLayout clCardBackupAndPermissions;

  @NonNull
  public final HomeContentBinding homeContent;

  @NonNull
  public final ChipCategoryBinding chipLayout;

  public FilesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PermissionsCardBinding cardBackupAndPermissions,
      @NonNull ConstraintLayout clCardBackupAndPermissions,
      @NonNull HomeContentBinding homeContent, @NonNull ChipCategoryBinding chipLayout) {
    this.rootView = rootView;
    this.cardBackupAndPermissions = cardBackupAndPermissions;
    this.clCardBackupAndPermissions = clCardBackupAndPermissions;
    this.homeContent = homeContent;
    this.chipLayout = chipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always state a parent and whether to attach.
   */
  @NonNull
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.files_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardBackupAndPermissions;
      View cardBackupAndPermissions = ViewBindings.findChildViewById(rootView, id);
      if (cardBackupAndPermissions == null) {
        break missingId;
      }
      // The nested binding gets a separate local name because cardBackupAndPermissions already
      // names the found View.
      PermissionsCardBinding binding_cardBackupAndPermissions = PermissionsCardBinding.bind(cardBackupAndPermissions);

      id = R.id.clCardBackupAndPermissions;
      ConstraintLayout clCardBackupAndPermissions = ViewBindings.findChildViewById(rootView, id);
      if (clCardBackupAndPermissions == null) {
        break missingId;
      }

      id = R.id.includeHomeContent;
      View includeHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeHomeContent == null) {
        break missingId;
      }
      // HomeContentBinding.bind runs its own lookups, so a child missing inside the home content
      // is reported from there with its own id.
      HomeContentBinding homeContent = HomeContentBinding.bind(includeHomeContent);

      // The chip row's id is lyChip, but the field is chipLayout.
      id = R.id.lyChip;
      View lyChip = ViewBindings.findChildViewById(rootView, id);
      if (lyChip == null) {
        break missingId;
      }
      ChipCategoryBinding chipLayout = ChipCategoryBinding.bind(lyChip);

      // Reached only after all four lookups succeed; the root must still be a ConstraintLayout for
      // this cast to pass.
      return new FilesFragmentBinding((ConstraintLayout) rootView,
          binding_cardBackupAndPermissions, clCardBackupAndPermissions, homeContent, chipLayout);
    }
    // After a break, id holds the first missing id here; lookups inside nested bind calls raise
    // their own exceptions instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
