/*
 * Binds the folder sync screen: a sync-all row with its switch, a title and subtitle, a folder
 * RecyclerView, an empty-list include and a toolbar include. bind resolves each view by ID in a
 * fixed order. The two include roots are wrapped in their own bindings, EmptyListBinding and
 * ToolbarBinding, which work from the included subtree. Any absent ID stops binding with a
 * NullPointerException that names it, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

@SuppressWarnings("unused")
public final class FolderSyncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout syncAllLayout;

  /**
   * Nested binding for the included empty-list layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final ToolbarBinding headerInclude;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final SwitchMaterial syncAllSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public FolderSyncBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout syncAllLayout, @NonNull EmptyListBinding emptyList,
      @NonNull ToolbarBinding headerInclude, @NonNull RecyclerView folderList,
      @NonNull SwitchMaterial syncAllSwitch, @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.syncAllLayout = syncAllLayout;
    this.emptyList = emptyList;
    this.headerInclude = headerInclude;
    this.folderList = folderList;
    this.syncAllSwitch = syncAllSwitch;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FolderSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_sync_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSyncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout syncAllLayout = ViewBindings.findChildViewById(rootView, R.id.clSyncAll);
      if (syncAllLayout == null) {
        id = R.id.clSyncAll;
        break missingId;
      }

      // Found as a plain View because only the include root is needed here; EmptyListBinding.bind
      // then works from that root.
      View emptyList = ViewBindings.findChildViewById(rootView, R.id.emptyList);
      if (emptyList == null) {
        id = R.id.emptyList;
        break missingId;
      }
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      View include2 = ViewBindings.findChildViewById(rootView, R.id.include2);
      if (include2 == null) {
        id = R.id.include2;
        break missingId;
      }
      // The include is found by R.id.include2 but exposed as headerInclude.
      ToolbarBinding binding_headerInclude = ToolbarBinding.bind(include2);

      RecyclerView folderList = ViewBindings.findChildViewById(rootView, R.id.rvFolderSync);
      if (folderList == null) {
        id = R.id.rvFolderSync;
        break missingId;
      }

      // The switch is a Material SwitchMaterial; the view at swSyncAll must be that type or a
      // subclass, or the assignment throws ClassCastException.
      SwitchMaterial syncAllSwitch = ViewBindings.findChildViewById(rootView, R.id.swSyncAll);
      if (syncAllSwitch == null) {
        id = R.id.swSyncAll;
        break missingId;
      }

      // title is looked up by R.id.textView19, and subtitle below by R.id.textView20.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.textView19);
      if (title == null) {
        id = R.id.textView19;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.textView20);
      if (subtitle == null) {
        id = R.id.textView20;
        break missingId;
      }

      // The root is cast to ConstraintLayout; syncAllLayout is a separate ConstraintLayout found
      // inside it.
      return new FolderSyncBinding((ConstraintLayout) rootView, syncAllLayout, binding_emptyList,
          binding_headerInclude, folderList, syncAllSwitch, title, subtitle);
    }
    // Reports only the first absent ID in lookup order, starting with clSyncAll and ending with
    // textView20.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
