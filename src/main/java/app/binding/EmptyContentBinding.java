/*
 * Binds the inflated empty_content layout to typed fields. inflate creates the view and passes it
 * to bind, which looks up the three child views by id. If one is not found, bind throws with the
 * resource name of the first missing view. The root is cast to ConstraintLayout and stored twice,
 * as rootView and as emptyListContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * Binding for empty_content: the empty-state block of a list screen, with an icon, a message and a
 * progress bar shown while the list loads. Its ConstraintLayout root is also emptyListContainer.
 */
public final class EmptyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyListContainer;

  @NonNull
  public final ImageView ivEmptyListIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmptyListMessage;

  public EmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyListContainer, @NonNull ImageView ivEmptyListIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEmptyListMessage) {
    this.rootView = rootView;
    this.emptyListContainer = emptyListContainer;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.progressBar = progressBar;
    this.tvEmptyListMessage = tvEmptyListMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives this root rather than the
    // parent; attachToParent true with a null parent throws here.
    View root = inflater.inflate(R.layout.empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break leaves id naming the view that was not
    // found; e.g. with no progressBar, id holds R.id.progressBar when the block is left.
    missingId: {
      // The root itself serves as the container; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout emptyListContainer = (ConstraintLayout) rootView;

      id = R.id.ivEmptyListIcon;
      // Searches the root's children and their descendants, not the root itself.
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmptyListMessage;
      TextView tvEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListMessage == null) {
        break missingId;
      }

      return new EmptyContentBinding((ConstraintLayout) rootView, emptyListContainer,
          ivEmptyListIcon, progressBar, tvEmptyListMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
