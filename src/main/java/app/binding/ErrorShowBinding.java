/*
 * Binds the error-display layout, whose ScrollView root holds one required TextView for the error
 * text. The one-argument inflate delegates with no parent and no attach, and both inflate
 * overloads end in bind, which throws if errorTextView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class ErrorShowBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView errorText;

  public ErrorShowBinding(@NonNull ScrollView root, @NonNull TextView errorText) {
    this.root = root;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ErrorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it is attached by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.errorhandling_showerror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorShowBinding bind(@NonNull View rootView) {
    TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorTextView);
    if (errorText == null) {
      // The missing ID is resolved to its resource name, so the NullPointerException message
      // identifies the absent view.
      String missingId = rootView.getResources().getResourceName(R.id.errorTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ScrollView, otherwise this cast throws ClassCastException.
    return new ErrorShowBinding((ScrollView) rootView, errorText);
  }
}
