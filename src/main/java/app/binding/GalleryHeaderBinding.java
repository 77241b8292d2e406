/*
 * Binds an already inflated header view whose root ConstraintLayout holds an ImageView and a
 * TextView. The root doubles as headerContainer. bind throws a NullPointerException naming the
 * first of the two children it cannot find.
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

public final class GalleryHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * headerContainer is the same object as rootView; bind never searches for it.
     */
    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ImageView ivHeaderSelectIcon;

    @NonNull
    public final TextView tvGalleryHeader;

    public GalleryHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerContainer,
            @NonNull ImageView ivHeaderSelectIcon,
            @NonNull TextView tvGalleryHeader) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.ivHeaderSelectIcon = ivHeaderSelectIcon;
        this.tvGalleryHeader = tvGalleryHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryHeaderBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If tvGalleryHeader is absent after ivHeaderSelectIcon
        // was found, the message names tvGalleryHeader.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException ahead of the missing-view checks.
            ConstraintLayout headerContainer = (ConstraintLayout) rootView;
            id = R.id.ivHeaderSelectIcon;
            ImageView ivHeaderSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHeaderSelectIcon);
            if (ivHeaderSelectIcon == null) {
                break missingId;
            }

            id = R.id.tvGalleryHeader;
            TextView tvGalleryHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGalleryHeader);
            if (tvGalleryHeader == null) {
                break missingId;
            }

            return new GalleryHeaderBinding((ConstraintLayout) rootView, headerContainer,
                    ivHeaderSelectIcon, tvGalleryHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
