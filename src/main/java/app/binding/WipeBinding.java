/*
 * Gives typed access to the wipe screen's views: a button, three ConstraintLayout sections, the
 * logo and three text views. inflate builds the wipe_fragment layout and hands the result to bind,
 * which checks twelve ids in a fixed order and fails on the first absent one. Callers read the
 * public fields after either factory returns; nothing is looked up again later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class WipeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnWipe;

  public final ConstraintLayout clMessage1;

  public final ConstraintLayout clMessage2;

  public final ConstraintLayout clProgress;

  public final ImageView ivLogo;

  public final TextView tvMessage1;

  public final TextView tvMessage2;

  public final TextView tvWipeTitle;

  public WipeBinding(ConstraintLayout rootView, Button btnWipe, ConstraintLayout clMessage1,
      ConstraintLayout clMessage2, ConstraintLayout clProgress, ImageView ivCheck1,
      ImageView ivCheck2, ImageView ivLogo, ProgressBar pbWipeProgress, TextView tvMessage1,
      TextView tvMessage2, TextView tvProgress, TextView tvWipeTitle) {
    this.rootView = rootView;
    this.btnWipe = btnWipe;
    this.clMessage1 = clMessage1;
    this.clMessage2 = clMessage2;
    this.clProgress = clProgress;
    this.ivLogo = ivLogo;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvWipeTitle = tvWipeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and adds the view afterwards, so parent still
   * supplies layout parameters when the view is not attached. Asking to attach with a null parent
   * fails inside addView.
   */
  public static WipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wipe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which view is blamed: if both ivCheck1 and tvProgress are absent, only
   * ivCheck1 is named, because its break comes first. All twelve ids must be present, or no
   * binding is returned.
   */
  public static WipeBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      // A ProgressBar is required here just like the text views. A layout without it makes bind
      // throw before tvMessage1 is checked.
      id = R.id.pbWipeProgress;
      ProgressBar pbWipeProgress = rootView.findViewById(id);
      if (pbWipeProgress == null) {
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

      id = R.id.tvWipeTitle;
      TextView tvWipeTitle = rootView.findViewById(id);
      if (tvWipeTitle == null) {
        break missingId;
      }

      // The root cast is the last step. A layout whose root is not a ConstraintLayout passes every
      // lookup and then throws ClassCastException instead of the missing-view exception.
      return new WipeBinding((ConstraintLayout) rootView, btnWipe, clMessage1, clMessage2, clProgress,
          ivCheck1, ivCheck2, ivLogo, pbWipeProgress, tvMessage1, tvMessage2, tvProgress,
          tvWipeTitle);
    }
    // Reached only through a break; id names the lookup that failed, rendered in "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
