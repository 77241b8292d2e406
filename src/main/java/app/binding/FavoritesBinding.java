/*
 * Binds the favourites screen: a select-all check box, an included home-content layout and an
 * included toolbar, each include wrapped in its own binding type. inflate builds the tree and
 * hands it to bind. bind checks three ids in order and throws naming the first one missing. The
 * root is stored twice, as rootView and as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class FavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final HomeContentBinding includeHomeContent;

  @NonNull
  public final ToolbarBinding includeToolbar;

  public FavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout content, @NonNull HomeContentBinding includeHomeContent,
      @NonNull ToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.content = content;
    this.includeHomeContent = includeHomeContent;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.favorites_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, R.id.cbSelectAll);
      if (cbSelectAll == null) {
        break missingId;
      }

      // The lookup helper searches only the children of rootView, so content is taken from the
      // root directly and records no id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the two include lookups.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.includeHomeContent;
      View includeHomeContent = ViewBindings.findChildViewById(rootView, R.id.includeHomeContent);
      if (includeHomeContent == null) {
        break missingId;
      }
      // The home-content include is wrapped right after it is found and before includeToolbar is
      // checked.
      HomeContentBinding binding_includeHomeContent = HomeContentBinding.bind(includeHomeContent);

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, R.id.includeToolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // rootView and content are the same object here, so a change made through either field
      // affects both.
      return new FavoritesBinding((ConstraintLayout) rootView, cbSelectAll, content,
          binding_includeHomeContent, binding_includeToolbar);
    }
    // The message names the last id assigned, which is cbSelectAll, includeHomeContent or
    // includeToolbar, depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
