/*
 * Wraps the three views of the authentication_go_activity layout. inflate builds the view tree and
 * hands its root to bind, which finds the login button, image and info text beneath it. bind
 * either returns an object holding every view or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthenticationGoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final ImageView ivSelbeLor;

  @NonNull
  public final TextView tvInfo;

  public AuthenticationGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnLogin, @NonNull ImageView ivSelbeLor, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivSelbeLor = ivSelbeLor;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view below instead; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.authentication_go_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationGoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnLogin;
      RelativeLayout btnLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivSelbeLor;
      ImageView ivSelbeLor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelbeLor == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AuthenticationGoBinding((ConstraintLayout) rootView, btnLogin, ivSelbeLor,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btnLogin present but ivSelbeLor absent, the message ends in ":id/ivSelbeLor".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
