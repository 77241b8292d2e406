/*
 * Inflates the external_video_preview layout and binds its LinearLayout root. The root contains a
 * Lottie progress animation and an ExoPlayer PlayerView. bind requires both children, and the
 * object exposes each through a field. Callers can then control the animation and attach a player
 * to playerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ExternalVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnimation;

  @NonNull
  public final PlayerView playerView;

  public ExternalVideoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView progressAnimation, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params.
    // The root is added afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.external_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation, id lavProgress, is checked before the player, id player_view. If both are
      // missing, the message names lavProgress.
      id = R.id.lavProgress;
      LottieAnimationView progressAnimation = rootView.findViewById(id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.player_view;
      // If the view with id player_view is not a PlayerView, this assignment throws
      // ClassCastException instead of the missing-view error.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found.
      return new ExternalVideoPreviewBinding((LinearLayout) rootView, progressAnimation,
          playerView);
    }
    // The id of the first absent child becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
