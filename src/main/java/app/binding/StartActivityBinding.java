/*
 * Binds a start screen whose root is a ScrollView holding a logo, three text views, a bottom
 * container and three controls named as buttons, two of them TextViews and one a ConstraintLayout.
 * inflate builds the tree from R.layout.start_activity, with a one-argument form that uses no
 * parent, and bind looks up eight children in order, throwing on the first missing id. Each field
 * keeps the same name as its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class StartActivityBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A ScrollView, unlike the ConstraintLayout roots of the other bindings here, so getRoot returns
   * ScrollView and bind casts the root to it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnLogin;

  /**
   * Named as a button but typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  public final ConstraintLayout btnSkip;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWelcome;

  public StartActivityBinding(@NonNull ScrollView rootView, @NonNull TextView btnLater,
      @NonNull TextView btnLogin, @NonNull ConstraintLayout btnSkip, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout lyBottom, @NonNull TextView tvGet, @NonNull TextView tvSave,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnLogin = btnLogin;
    this.btnSkip = btnSkip;
    this.ivLogo = ivLogo;
    this.lyBottom = lyBottom;
    this.tvGet = tvGet;
    this.tvSave = tvSave;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root so that bind receives it, even when
    // parent is given.
    View root = inflater.inflate(R.layout.start_activity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in declared order, so the first missing id among the eight is the one
      // reported.
      id = R.id.btnLater;
      TextView btnLater = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      ConstraintLayout btnSkip = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      ConstraintLayout lyBottom = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only once all eight children were found; a root that is not a ScrollView throws
      // ClassCastException here.
      return new StartActivityBinding((ScrollView) rootView, btnLater, btnLogin, btnSkip, ivLogo,
          lyBottom, tvGet, tvSave, tvWelcome);
    }
    // The message names the child by its resource name, taken from id as set by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
