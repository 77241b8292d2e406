/*
 * Holds typed references to the views of the activity_main layout. It builds them either by
 * inflating that layout or by looking up each required child under an existing root. Both inflate
 * overloads end in bind, which checks every child in a fixed order inside a labeled block and
 * throws a NullPointerException naming the first one it cannot find. The view with id
 * includeToolbar is wrapped in its own ToolbarBinding, so a gap inside it surfaces from that class
 * instead. The root view is returned by getRoot and is also stored as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.selbelor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bnvMainActivityNavView;

    /**
     * container is the same ConstraintLayout instance as rootView; bind never looks it up as a
     * child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * toolbarInclude holds the ToolbarBinding built from the view found by R.id.includeToolbar,
     * not that raw view. Its children are reached through ToolbarBinding's fields.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final ImageView ivReadOnlyIcon;

    @NonNull
    public final ConstraintLayout lyReadOnlyAlert;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final TextView tvReadOnly;

    public ActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bnvMainActivityNavView,
            @NonNull ConstraintLayout container,
            @NonNull FrameLayout flContainer,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull ImageView ivReadOnlyIcon,
            @NonNull ConstraintLayout lyReadOnlyAlert,
            @NonNull FragmentContainerView navHostFragment,
            @NonNull TextView tvReadOnly) {
        this.rootView = rootView;
        this.bnvMainActivityNavView = bnvMainActivityNavView;
        this.container = container;
        this.flContainer = flContainer;
        this.toolbarInclude = toolbarInclude;
        this.ivReadOnlyIcon = ivReadOnlyIcon;
        this.lyReadOnlyAlert = lyReadOnlyAlert;
        this.navHostFragment = navHostFragment;
        this.tvReadOnly = tvReadOnly;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes get no parent to build layout
        // params from, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only supplies layout
        // params, and inflate returns the layout root rather than the parent, which is the view
        // bind expects. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a break leaves the block, it still holds the
        // id of the lookup that failed. For example, if only flContainer is absent, id equals
        // R.id.flContainer and the message names that resource.
        int id;
        missingId: {
            id = R.id.bnvMainActivityNavView;
            // findChildViewById searches the descendants of rootView. The cast throws
            // ClassCastException if the view found has another type, which is separate from the
            // missing-id path.
            BottomNavigationView bnvMainActivityNavView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bnvMainActivityNavView);
            if (bnvMainActivityNavView == null) {
                break missingId;
            }

            // The root stands in for container. This cast fails with ClassCastException when the
            // layout root is not a ConstraintLayout, and it runs only after the navigation view
            // was found.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.flContainer;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flContainer);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, R.id.includeToolbar);
            if (includeToolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs its own checks here, before ivReadOnlyIcon and the later
            // views are looked up. A missing child inside the toolbar therefore throws from
            // ToolbarBinding with that child's id.
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(includeToolbar);

            id = R.id.ivReadOnlyIcon;
            ImageView ivReadOnlyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivReadOnlyIcon);
            if (ivReadOnlyIcon == null) {
                break missingId;
            }

            id = R.id.lyReadOnlyAlert;
            ConstraintLayout lyReadOnlyAlert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lyReadOnlyAlert);
            if (lyReadOnlyAlert == null) {
                break missingId;
            }

            // The resource id is nav_host_fragment while the field is navHostFragment; the lookup
            // must keep the resource name as it is.
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.tvReadOnly;
            TextView tvReadOnly = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvReadOnly);
            if (tvReadOnly == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The same root object is passed
            // both as rootView and as container.
            return new ActivityMainBinding((ConstraintLayout) rootView, bnvMainActivityNavView,
                    container, flContainer, toolbarInclude, ivReadOnlyIcon, lyReadOnlyAlert,
                    navHostFragment, tvReadOnly);
        }
        // Reached only by a break from the block above. getResourceName turns the numeric id into
        // the resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
