/*
 * Inflates the upload_files_external_navigation_fragment layout and binds it. The layout's
 * included sub-layouts are bound by reusing CommonOkCancelBinding, PrileNixToolbarBinding and
 * EmptyListBinding. bind first finds each include by its id here, then hands that view to the
 * matching binding's bind, which finds its own children. The result exposes those nested bindings
 * together with the RecyclerView of files, all under one ConstraintLayout root.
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

import com.selbelor.android.R;

public final class ExternalNavigationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonOkCancelBinding moveButtons;

  @NonNull
  public final PrileNixToolbarBinding navToolbar;

  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final RecyclerView filesView;

  public ExternalNavigationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonOkCancelBinding moveButtons, @NonNull PrileNixToolbarBinding navToolbar,
      @NonNull EmptyListBinding emptyList, @NonNull RecyclerView filesView,
      @NonNull View includeENToolbarShadow) {
    this.rootView = rootView;
    this.moveButtons = moveButtons;
    this.navToolbar = navToolbar;
    this.emptyList = emptyList;
    this.filesView = filesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the root is added to parent only when attachToParent
    // is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.upload_files_external_navigation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalNavigationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeENMoveButtons;
      View includeENMoveButtons = rootView.findViewById(id);
      if (includeENMoveButtons == null) {
        break missingId;
      }
      // The nested bind runs at once. A button missing inside the include throws with that
      // button's id before any later id in this layout is checked, and the include's root must be
      // a ConstraintLayout.
      CommonOkCancelBinding moveButtons = CommonOkCancelBinding.bind(includeENMoveButtons);

      id = R.id.includeENToolbar;
      View includeENToolbar = rootView.findViewById(id);
      if (includeENToolbar == null) {
        break missingId;
      }
      // The toolbar include must likewise have a ConstraintLayout root holding the arrow, the
      // upload icon and the text, or this nested bind throws.
      PrileNixToolbarBinding navToolbar = PrileNixToolbarBinding.bind(includeENToolbar);

      id = R.id.lyEmpty;
      View lyEmpty = rootView.findViewById(id);
      if (lyEmpty == null) {
        break missingId;
      }
      // EmptyListBinding reuses lyEmpty itself as its content, so emptyList.content is this
      // included view.
      EmptyListBinding emptyList = EmptyListBinding.bind(lyEmpty);

      id = R.id.rvENFilesView;
      RecyclerView filesView = rootView.findViewById(id);
      if (filesView == null) {
        break missingId;
      }

      // The view with id viewEN is required for bind to succeed. It reaches the constructor as
      // includeENToolbarShadow.
      id = R.id.viewEN;
      View includeENToolbarShadow = rootView.findViewById(id);
      if (includeENToolbarShadow == null) {
        break missingId;
      }

      return new ExternalNavigationFragmentBinding((ConstraintLayout) rootView, moveButtons,
          navToolbar, emptyList, filesView, includeENToolbarShadow);
    }
    // This message covers only the ids of this layout. Failures inside the includes throw from the
    // nested bind calls with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
