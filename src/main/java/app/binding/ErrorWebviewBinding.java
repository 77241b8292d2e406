/*
 * Gives typed access to the web-view error layout: a logo, a reload text view, and three text
 * views for the error header and message. Both inflate overloads go through bind, which checks
 * five child IDs in order and throws on the first one it cannot find. A returned binding therefore
 * has no null fields, and its ScrollView root and children are fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class ErrorWebviewBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView reloadButton;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessageText;

  public ErrorWebviewBinding(@NonNull ScrollView root, @NonNull ImageView logo,
      @NonNull TextView reloadButton, @NonNull TextView errorHeader, @NonNull TextView errorMessage,
      @NonNull TextView errorMessageText) {
    this.root = root;
    this.logo = logo;
    this.reloadButton = reloadButton;
    this.errorHeader = errorHeader;
    this.errorMessage = errorMessage;
    this.errorMessageText = errorMessageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ErrorWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path for a standalone tree: with no parent the root gets default layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error code below,
    // carrying its ID in id.
    missingId: {
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.ivLogo_drive);
      if (logo == null) {
        id = R.id.ivLogo_drive;
        break missingId;
      }

      TextView reloadButton = ViewBindings.findChildViewById(rootView, R.id.tvButton_reload);
      if (reloadButton == null) {
        id = R.id.tvButton_reload;
        break missingId;
      }

      TextView errorHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader_error_text);
      if (errorHeader == null) {
        id = R.id.tvHeader_error_text;
        break missingId;
      }

      TextView errorMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage_error);
      if (errorMessage == null) {
        id = R.id.tvMessage_error;
        break missingId;
      }

      // errorMessage and errorMessageText are separate views with distinct IDs, tvMessage_error
      // and tvMessage_error_text.
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, R.id.tvMessage_error_text);
      if (errorMessageText == null) {
        id = R.id.tvMessage_error_text;
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must also be a ScrollView for this
      // cast.
      return new ErrorWebviewBinding((ScrollView) rootView, logo, reloadButton, errorHeader,
          errorMessage, errorMessageText);
    }
    // Only the first missing ID is reported. For example, if both ivLogo_drive and tvButton_reload
    // are absent, the message names ivLogo_drive and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
