/*
 * Binds the loading row layout, a LinearLayout root holding one ProgressBar. The root is also
 * exposed as itemLayout, so two fields point at the same view, and only the progress bar is looked
 * up by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemLayout,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    // No lookup is needed here because itemLayout is the root itself. A root that is not a
    // LinearLayout throws ClassCastException before any ID is checked.
    LinearLayout itemLayout = (LinearLayout) rootView;

    // progressBarItems is the only required child; without it, binding fails with that ID's
    // resource name.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBarItems);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressBarItems);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast a second time for root, so root and itemLayout are the same object.
    return new LoadingItemBinding((LinearLayout) rootView, itemLayout, progressBar);
  }
}
