/*
 * Binds an existing view tree whose root is a ConstraintLayout holding four ImageViews and a
 * TextView. Only bind is offered, so the caller must inflate the layout itself and pass its root.
 * bind then looks up each child in field order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDetailGradient;

    @NonNull
    public final ImageView ivDetailHeaderPreview;

    @NonNull
    public final ImageView ivDetailPlayPause;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final TextView tvDetailErrorMessage;

    public FileDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDetailGradient,
            @NonNull ImageView ivDetailHeaderPreview,
            @NonNull ImageView ivDetailPlayPause,
            @NonNull ImageView ivFileIcon,
            @NonNull TextView tvDetailErrorMessage) {
        this.rootView = rootView;
        this.ivDetailGradient = ivDetailGradient;
        this.ivDetailHeaderPreview = ivDetailHeaderPreview;
        this.ivDetailPlayPause = ivDetailPlayPause;
        this.ivFileIcon = ivFileIcon;
        this.tvDetailErrorMessage = tvDetailErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, and when one returns null the break leaves id at
        // that child's resource. For example, a layout lacking ivDetailPlayPause reports that id
        // even if ivFileIcon is absent too, because the search stops at the first gap.
        int id;
        missingId: {
            id = R.id.ivDetailGradient;
            // The lookup goes through findChildViewById, which searches below rootView. The
            // ImageView cast throws ClassCastException if a view with this id has another type.
            ImageView ivDetailGradient = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDetailGradient);
            if (ivDetailGradient == null) {
                break missingId;
            }

            id = R.id.ivDetailHeaderPreview;
            ImageView ivDetailHeaderPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDetailHeaderPreview);
            if (ivDetailHeaderPreview == null) {
                break missingId;
            }

            id = R.id.ivDetailPlayPause;
            ImageView ivDetailPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDetailPlayPause);
            if (ivDetailPlayPause == null) {
                break missingId;
            }

            id = R.id.ivFileIcon;
            ImageView ivFileIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFileIcon);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.tvDetailErrorMessage;
            TextView tvDetailErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDetailErrorMessage);
            if (tvDetailErrorMessage == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point. A root of another type
            // passes every child check and then fails here with ClassCastException rather than the
            // missing-view exception.
            return new FileDetailBinding((ConstraintLayout) rootView, ivDetailGradient,
                    ivDetailHeaderPreview, ivDetailPlayPause, ivFileIcon, tvDetailErrorMessage);
        }
        // Only a break reaches this line. The full resource name replaces the bare integer so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
