/*
 * Inflates the splash layout and binds its single unlock button, keeping the root as a
 * ConstraintLayout. Either inflate overload ends in bind, which throws naming btnUnlock if the
 * button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under btnUnlock.
   */
  @NonNull
  public final Button unlockButton;

  public SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnlock) {
    this.rootView = rootView;
    this.unlockButton = btnUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnUnlock;
      Button btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      // The cast happens after the button is found, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new SplashActivityBinding((ConstraintLayout) rootView, btnUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
