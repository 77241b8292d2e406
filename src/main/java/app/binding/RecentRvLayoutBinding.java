/*
 * Binds a layout holding two included layouts: one bound as RecentFilesBinding (groupRecent) and
 * one as RecentItemBinding (singleRecent). bind resolves the group include first, then the single
 * include, and returns only when both exist. Otherwise it throws with the resource name of the
 * first one missing.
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

@SuppressWarnings("unused")
public final class RecentRvLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecentFilesBinding groupRecent;

  @NonNull
  public final RecentItemBinding singleRecent;

  public RecentRvLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull RecentFilesBinding groupRecent, @NonNull RecentItemBinding singleRecent) {
    this.root = root;
    this.groupRecent = groupRecent;
    this.singleRecent = singleRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRvLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nested if/else replaces early breaks here: each else branch records the ID that was
      // missing, and the group include is checked before the single one.
      View inclGroupRecent = ViewBindings.findChildViewById(rootView, R.id.inclGroupRecent);
      if (inclGroupRecent != null) {
        // If RecentFilesBinding.bind throws, inclSingleRecent is never looked up.
        RecentFilesBinding groupRecent = RecentFilesBinding.bind(inclGroupRecent);
        View inclSingleRecent = ViewBindings.findChildViewById(rootView, R.id.inclSingleRecent);
        if (inclSingleRecent != null) {
          RecentItemBinding singleRecent = RecentItemBinding.bind(inclSingleRecent);
          // Both nested bindings are present in every instance built here; the root must be a
          // ConstraintLayout for the cast.
          return new RecentRvLayoutBinding((ConstraintLayout) rootView, groupRecent,
              singleRecent);
        }
        else {
          id = R.id.inclSingleRecent;
          break missingId;
        }
      }
      else {
        id = R.id.inclGroupRecent;
        break missingId;
      }
    }
    // For example, a layout with neither include reports inclGroupRecent, because that check comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
