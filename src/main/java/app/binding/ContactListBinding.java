/*
 * Inflates or binds the contact-list screen and exposes its frame container plus two nested
 * bindings for included layouts. inflate builds the view tree from the layout resource and hands
 * it to bind. bind resolves three ids in order, wraps each included view in its own binding type,
 * and throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ContactListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RestoreContactsBinding contactListFragment;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ToolbarBinding includeToolbar;

  public ContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull RestoreContactsBinding contactListFragment,
      @NonNull FrameLayout frameContainer, @NonNull ToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.contactListFragment = contactListFragment;
    this.frameContainer = frameContainer;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is left unattached.
   */
  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent but attach false lets the inflater build layout params suited to
    // that parent, and the attach is then done by hand. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.contactListFragment;
      View contactListFragment = ViewBindings.findChildViewById(rootView, R.id.contactListFragment);
      if (contactListFragment == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before frame_container and
      // includeToolbar are checked.
      RestoreContactsBinding binding_contactListFragment = RestoreContactsBinding.bind(contactListFragment);

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, R.id.includeToolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // The cast to RelativeLayout runs only after every lookup succeeds. A root of another type
      // raises ClassCastException rather than the missing-view exception.
      return new ContactListBinding((RelativeLayout) rootView, binding_contactListFragment,
          frameContainer, binding_includeToolbar);
    }
    // The message names whichever id was assigned last, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
