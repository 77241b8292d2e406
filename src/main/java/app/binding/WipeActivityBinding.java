/*
 * Inflates the wipe_activity layout and binds a ConstraintLayout root. The root holds an app bar,
 * a toolbar, a wipe button, message and progress containers, check icons, a logo, a progress bar
 * and several texts. bind requires every one of these except the center guideline, and throws with
 * the first missing id. The object exposes only a subset: the button, the two message
 * containers, the progress container, the first check icon, the toolbar and three text views. Callers toggle and
 * fill those views as the screen changes state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class WipeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnWipe;

  @NonNull
  public final ConstraintLayout clMessage1;

  @NonNull
  public final ConstraintLayout clMessage2;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvWipeTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * glCenter is the only nullable parameter. The views not listed as fields are accepted here but
   * not kept.
   */
  public WipeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnWipe, @NonNull ConstraintLayout clMessage1,
      @NonNull ConstraintLayout clMessage2, @NonNull ConstraintLayout clProgress,
      @NonNull ConstraintLayout clStatus, @Nullable Guideline glCenter,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ImageView ivLogo,
      @NonNull ProgressBar pbWipeProgress, @NonNull Toolbar toolbar, @NonNull TextView tvMessage1,
      @NonNull TextView tvMessage2, @NonNull TextView tvProgress, @NonNull TextView tvWipeTitle) {
    this.rootView = rootView;
    this.btnWipe = btnWipe;
    this.clMessage1 = clMessage1;
    this.clMessage2 = clMessage2;
    this.clProgress = clProgress;
    this.ivCheck1 = ivCheck1;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvWipeTitle = tvWipeTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. The root is therefore neither attached nor given
   * layout params from a parent, and is left for the caller to place.
   */
  @NonNull
  public static WipeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WipeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. That
    // case requires parent to be non-null.
    View root = inflater.inflate(R.layout.wipe_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WipeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and the first absent view ends the
      // search. For example, if btnWipe and ivLogo are both missing, the message names btnWipe.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnWipe;
      Button btnWipe = rootView.findViewById(id);
      if (btnWipe == null) {
        break missingId;
      }

      id = R.id.clMessage1;
      ConstraintLayout clMessage1 = rootView.findViewById(id);
      if (clMessage1 == null) {
        break missingId;
      }

      id = R.id.clMessage2;
      ConstraintLayout clMessage2 = rootView.findViewById(id);
      if (clMessage2 == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = rootView.findViewById(id);
      if (clProgress == null) {
        break missingId;
      }

      // clStatus is required for bind to succeed even though no field keeps it.
      id = R.id.clStatus;
      ConstraintLayout clStatus = rootView.findViewById(id);
      if (clStatus == null) {
        break missingId;
      }

      // The center guideline is optional, so it is not checked for null.
      Guideline glCenter = rootView.findViewById(R.id.glCenter);

      // The guideline lookup above does not assign id. A missing guideline therefore never reaches
      // the error path, and id moves on from R.id.clStatus directly to R.id.ivCheck1.
      id = R.id.ivCheck1;
      ImageView ivCheck1 = rootView.findViewById(id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.ivCheck2;
      ImageView ivCheck2 = rootView.findViewById(id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The progress bar and the progress text are required here, and each is also passed to the
      // constructor.
      id = R.id.pbWipeProgress;
      ProgressBar pbWipeProgress = rootView.findViewById(id);
      if (pbWipeProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      TextView tvMessage1 = rootView.findViewById(id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      TextView tvMessage2 = rootView.findViewById(id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // tvWipeTitle is checked last. It is reported only when every other required view, apart
      // from the guideline, is present.
      id = R.id.tvWipeTitle;
      TextView tvWipeTitle = rootView.findViewById(id);
      if (tvWipeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all required children were found. A wrong
      // root type surfaces as ClassCastException at this point.
      return new WipeActivityBinding((ConstraintLayout) rootView, appbar, btnWipe, clMessage1,
          clMessage2, clProgress, clStatus, glCenter, ivCheck1, ivCheck2,
          ivLogo, pbWipeProgress, toolbar, tvMessage1, tvMessage2,
          tvProgress, tvWipeTitle);
    }
    // The id still held in id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
