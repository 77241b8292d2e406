/*
 * Binds the external_file_activity layout, whose root is a FrameLayout containing an included
 * layout that ExternalFileContentBinding binds in turn. bind finds the include by id, passes it to
 * that class to bind its children, and wraps both results. A missing view at either level ends in
 * a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ExternalFileActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not looked up: bind casts the root view itself to FrameLayout, so this is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ExternalFileContentBinding externalFileContent;
  /**
   * Set from the same constructor argument as externalFileContent, so both fields refer to one
   * nested binding.
   */
  public final ExternalFileContentBinding includeExternalFileContent;

  public ExternalFileActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame, @NonNull ExternalFileContentBinding externalFileContent) {
    this.rootView = rootView;
    this.frame = frame;
    this.externalFileContent = externalFileContent;
    this.includeExternalFileContent = externalFileContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something attaches it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_file_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalFileActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    missingId: {
      // No id is set for this step; a root that is not a FrameLayout throws ClassCastException
      // here instead of producing the missing-view message.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.includeExternalFileContent;
      View includeExternalFileContent = ViewBindings.findChildViewById(rootView, id);
      if (includeExternalFileContent == null) {
        break missingId;
      }
      // If a view inside the include is missing, the nested bind throws with that nested id before
      // this method can build its result.
      ExternalFileContentBinding binding_externalFileContent = ExternalFileContentBinding.bind(includeExternalFileContent);

      return new ExternalFileActivityBinding((FrameLayout) rootView, frame,
          binding_externalFileContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
