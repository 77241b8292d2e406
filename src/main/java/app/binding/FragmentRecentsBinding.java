/*
 * Binds a recents screen: a ConstraintLayout root with a permissions card, an empty-state view and
 * an uploads view, each included from another layout and wrapped in its own binding, plus a
 * RecyclerView, a title and a SwipeRefreshLayout. bind finds each child in order, binds included
 * ones at once, and throws on the first missing id. The constructor takes nine views and fills
 * three extra fields, cardBackupAndPermissions, emptyRecentInclude and list, as second names for
 * cardBackup, emptyRecent and recyclerView, so each pair refers to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbelor.android.R;

public final class FragmentRecentsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PermissionsCardBinding cardBackup;
  /**
   * Assigned the same object as cardBackup, so both names reach the one included card binding.
   */
  public final PermissionsCardBinding cardBackupAndPermissions;

  @NonNull
  public final ConstraintLayout cardPermissionsLayout;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final EmptyFolderBinding emptyRecent;
  /**
   * Alias of emptyRecent; both point at the one EmptyFolderBinding.
   */
  public final EmptyFolderBinding emptyRecentInclude;

  @NonNull
  public final UploadItemBinding aucUploads;

  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Alias of recyclerView, assigned the same RecyclerView, which bind finds under the id list.
   */
  public final RecyclerView list;

  @NonNull
  public final TextView recentTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nine parameters fill twelve fields: the three alias fields are derived here rather than passed
   * in, so they cannot differ from their partners.
   */
  public FragmentRecentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PermissionsCardBinding cardBackup, @NonNull ConstraintLayout cardPermissionsLayout,
      @NonNull ConstraintLayout homeContainer, @NonNull EmptyFolderBinding emptyRecent,
      @NonNull UploadItemBinding aucUploads, @NonNull RecyclerView recyclerView,
      @NonNull TextView recentTitle, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cardBackup = cardBackup;
    this.cardBackupAndPermissions = cardBackup;
    this.cardPermissionsLayout = cardPermissionsLayout;
    this.homeContainer = homeContainer;
    this.emptyRecent = emptyRecent;
    this.emptyRecentInclude = emptyRecent;
    this.aucUploads = aucUploads;
    this.recyclerView = recyclerView;
    this.list = recyclerView;
    this.recentTitle = recentTitle;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cardBackupAndPermissions;
      View cardBackupAndPermissions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardBackupAndPermissions == null) {
        break missingId;
      }
      // The card is bound right after it is found, so an exception from
      // PermissionsCardBinding.bind propagates before clCardBackupAndPermissions or any later id
      // is checked.
      PermissionsCardBinding cardBackup = PermissionsCardBinding.bind(cardBackupAndPermissions);

      id = R.id.clCardBackupAndPermissions;
      ConstraintLayout cardPermissionsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardPermissionsLayout == null) {
        break missingId;
      }

      id = R.id.clHomeContainer;
      ConstraintLayout homeContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.emptyRecentInclude;
      View emptyRecentInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentInclude == null) {
        break missingId;
      }
      EmptyFolderBinding emptyRecent = EmptyFolderBinding.bind(emptyRecentInclude);

      // The view with id includeAUCUploads is wrapped by UploadItemBinding and stored as
      // aucUploads.
      id = R.id.includeAUCUploads;
      View includeAUCUploads = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeAUCUploads == null) {
        break missingId;
      }
      UploadItemBinding aucUploads = UploadItemBinding.bind(includeAUCUploads);

      id = R.id.list;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recent_title;
      TextView recentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      id = R.id.swipe_containing_list;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The three nested bindings go in as bindings, not as the raw included views found above.
      return new FragmentRecentsBinding((ConstraintLayout) rootView, cardBackup,
          cardPermissionsLayout, homeContainer, emptyRecent, aucUploads, recyclerView, recentTitle,
          swipeRefresh);
    }
    // Reports the first id, in the order above, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
