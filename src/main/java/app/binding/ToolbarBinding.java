/*
 * Binds a layout whose root is an AppBarLayout holding a Toolbar, a ProgressBar and three
 * ImageViews. ActivityMainBinding and FileChooserActivityBinding call bind on the view they find
 * for includeToolbar, so a missing child here makes their bind throw with this layout's id. The
 * root doubles as appBarLayout, and imgActionBar is also exposed as logo.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    /**
     * Same instance as rootView; bind reuses the cast root instead of a lookup.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView imgActionBar;
    /**
     * logo is not a separate view: the constructor assigns it the imgActionBar argument, so both
     * fields reference one ImageView.
     */
    public final ImageView logo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    /**
     * The constructor has no logo parameter; it sets logo from imgActionBar.
     */
    public ToolbarBinding(
            @NonNull AppBarLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView imgActionBar,
            @NonNull ProgressBar progressBar,
            @NonNull Toolbar toolbar,
            @NonNull ImageView startIcon,
            @NonNull ImageView endIcon) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imgActionBar = imgActionBar;
        this.logo = imgActionBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast precedes every lookup, so a root that is not an AppBarLayout throws
            // ClassCastException before any missing-view check.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            id = R.id.imgActionBar;
            ImageView imgActionBar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgActionBar);
            if (imgActionBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast targets the androidx.appcompat Toolbar, so a platform
            // android.widget.Toolbar under this id fails it.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.startIcon;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.startIcon);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.endIcon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.endIcon);
            if (endIcon == null) {
                break missingId;
            }

            // rootView and appBarLayout refer to one AppBarLayout. imgActionBar is passed once and
            // fills both imgActionBar and logo.
            return new ToolbarBinding((AppBarLayout) rootView, appBarLayout, imgActionBar, progressBar,
                    toolbar, startIcon, endIcon);
        }
        // Reached only through a break; id names the first absent child, in the order
        // imgActionBar, progressBar, toolbar, startIcon, endIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
