/*
 * Binds the files_view_external_navigation_fragment layout. Its root holds an empty-list include,
 * two button includes, a toolbar include, two container layouts, a RecyclerView and a plain view.
 * inflate creates the layout and defers to bind. bind finds each id, wraps the four includes in
 * their own binding types as it goes, and builds this object only after the last lookup succeeds.
 * Callers reach the contents of each include through the nested binding fields rather than through
 * raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ExternalNavigationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EmptyListBinding emptyLayout;

  public final EnAddDownloadBinding includeENBlueButtons;

  public final EnCancelMoveBinding includeENMoveButtons;

  public final PrileNixToolbarBinding includeENToolbar;

  public final RecyclerView rvENFilesView;

  public ExternalNavigationBinding(ConstraintLayout rootView, EmptyListBinding emptyLayout,
      EnAddDownloadBinding includeENBlueButtons, EnCancelMoveBinding includeENMoveButtons,
      PrileNixToolbarBinding includeENToolbar, ConstraintLayout lyButtonsContainer,
      ConstraintLayout lyMainContainer, RecyclerView rvENFilesView, View viewEN) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.includeENBlueButtons = includeENBlueButtons;
    this.includeENMoveButtons = includeENMoveButtons;
    this.includeENToolbar = includeENToolbar;
    this.rvENFilesView = rvENFilesView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * directly.
   */
  public static ExternalNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.files_view_external_navigation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExternalNavigationBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Include lookups are typed as View because only the include's root is found here. Each one is
    // wrapped at once, so later code never sees the bare view.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Wrapping happens before the next id is checked. If EmptyListBinding.bind throws, none of
      // the later views is looked up.
      EmptyListBinding binding_emptyLayout = EmptyListBinding.bind(emptyLayout);

      id = R.id.includeENBlueButtons;
      View includeENBlueButtons = rootView.findViewById(id);
      if (includeENBlueButtons == null) {
        break missingId;
      }
      EnAddDownloadBinding binding_includeENBlueButtons = EnAddDownloadBinding.bind(includeENBlueButtons);

      id = R.id.includeENMoveButtons;
      View includeENMoveButtons = rootView.findViewById(id);
      if (includeENMoveButtons == null) {
        break missingId;
      }
      EnCancelMoveBinding binding_includeENMoveButtons = EnCancelMoveBinding.bind(includeENMoveButtons);

      id = R.id.includeENToolbar;
      View includeENToolbar = rootView.findViewById(id);
      if (includeENToolbar == null) {
        break missingId;
      }
      PrileNixToolbarBinding binding_includeENToolbar = PrileNixToolbarBinding.bind(includeENToolbar);

      // lyButtonsContainer, lyMainContainer and viewEN are required like the rest. A layout
      // lacking any of them makes bind throw, naming that id.
      id = R.id.lyButtonsContainer;
      ConstraintLayout lyButtonsContainer = rootView.findViewById(id);
      if (lyButtonsContainer == null) {
        break missingId;
      }

      id = R.id.lyMainContainer;
      ConstraintLayout lyMainContainer = rootView.findViewById(id);
      if (lyMainContainer == null) {
        break missingId;
      }

      id = R.id.rvENFilesView;
      RecyclerView rvENFilesView = rootView.findViewById(id);
      if (rvENFilesView == null) {
        break missingId;
      }

      id = R.id.viewEN;
      View viewEN = rootView.findViewById(id);
      if (viewEN == null) {
        break missingId;
      }

      // The root cast comes last, after all eight lookups and the four nested bindings have
      // succeeded.
      return new ExternalNavigationBinding((ConstraintLayout) rootView, binding_emptyLayout,
          binding_includeENBlueButtons, binding_includeENMoveButtons, binding_includeENToolbar,
          lyButtonsContainer, lyMainContainer, rvENFilesView, viewEN);
    }
    // id still holds the lookup that broke out. For example, with rvENFilesView absent, the
    // message ends in ":id/rvENFilesView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
