/*
 * Binds the uploads-info activity layout: a ConstraintLayout root, an included toolbar bound as
 * ToolbarBinding, and an inner ConstraintLayout exposed as content. bind requires the
 * includePreferencesToolbar include first, then root_layout. It throws with the resource name of
 * whichever is absent first.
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
public final class UploadsInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Nested binding over the include whose ID is includePreferencesToolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout content;

  public UploadsInfoBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding toolbarInclude,
      @NonNull ConstraintLayout content) {
    this.root = root;
    this.toolbarInclude = toolbarInclude;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone path: delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uploads_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View includePreferencesToolbar = ViewBindings.findChildViewById(rootView, R.id.includePreferencesToolbar);
      // Each nested else records the missing ID; the toolbar include is checked before the content
      // layout.
      if (includePreferencesToolbar != null) {
        ToolbarBinding toolbarInclude = ToolbarBinding.bind(includePreferencesToolbar);
        // The field is named content but is looked up by R.id.root_layout. It is a descendant
        // of the root, not the root itself.
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.root_layout);
        if (content != null) {
          // rootView is cast to ConstraintLayout for root, which is a different object from
          // content.
          return new UploadsInfoBinding((ConstraintLayout) rootView, toolbarInclude, content);
        }
        else {
          id = R.id.root_layout;
          break missingId;
        }
      }
      else {
        id = R.id.includePreferencesToolbar;
        break missingId;
      }
    }
    // The recorded ID becomes a resource name, e.g. a missing toolbar include is reported by its
    // includePreferencesToolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
