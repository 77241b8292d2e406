/*
 * Binds the video preview layout, whose two required children are a Lottie animation view and a
 * media3 PlayerView. inflate builds the layout and passes its root to bind. bind finds lavProgress
 * and then player_view under the root, and throws a NullPointerException naming the first one that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView progressAnimation;

    @NonNull
    public final PlayerView playerView;

    public VideoPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView progressAnimation, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.progressAnimation = progressAnimation;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means the layout's root, not the parent, reaches bind; it is added
        // to parent below only when attachToParent is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPreviewBinding bind(@NonNull View rootView) {
        // The first lookup that fails leaves its id behind for the error message.
        int id;
        missingId: {
            // The field progressAnimation comes from the id lavProgress and playerView from
            // player_view, so search by id, not by field name.
            id = R.id.lavProgress;
            LottieAnimationView progressAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups pass.
            return new VideoPreviewBinding((ConstraintLayout) rootView, progressAnimation,
                    playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
