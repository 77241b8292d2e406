/*
 * Holds typed references to the root ConstraintLayout of the account_setup_webview layout and to
 * its ImageView and WebView children. Either inflate overload builds the view tree and passes it
 * to bind. bind looks each child up by id and throws when one is absent, so an instance returned
 * by bind has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/** View binding for {@code account_setup_webview} layout. */
public final class AccountSetupWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final WebView loginWebview;

  public AccountSetupWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull WebView loginWebview) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.loginWebview = loginWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it,
    // while attaching stays under this method's own flag.
    View root = inflater.inflate(R.layout.account_setup_webview, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside this labelled block. The first missing child breaks out
    // with id still holding that child's id, and later children are not checked.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.login_webview;
      WebView loginWebview = ViewBindings.findChildViewById(rootView, id);
      if (loginWebview == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new AccountSetupWebviewBinding((ConstraintLayout) rootView, imageView2, loginWebview);
    }
    // Turns the failing id into its full resource name for the message, so a missing login_webview
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
