/*
 * Binds the preview_external_navigation layout: a ViewPager2 plus two included layouts, each
 * wrapped in its own nested binding. inflate builds the tree and passes its root to bind. bind
 * checks the toolbar include, then lyCommonButtons, then viewPager, and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewExternalNavigationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Built from the child with id includeENToolbar through PrileNixToolbarBinding, not the
     * ToolbarBinding used by other layouts here.
     */
    @NonNull
    public final PrileNixToolbarBinding toolbarInclude;

    /**
     * EnAddDownloadBinding over the child with id lyCommonButtons.
     */
    @NonNull
    public final EnAddDownloadBinding commonButtons;

    @NonNull
    public final ViewPager2 viewPager;

    public PreviewExternalNavigationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PrileNixToolbarBinding toolbarInclude,
            @NonNull EnAddDownloadBinding commonButtons,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.commonButtons = commonButtons;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewExternalNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; attaching
        // is left to the check below.
        View root = inflater.inflate(R.layout.preview_external_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewExternalNavigationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.includeENToolbar;
            View includeENToolbar = ViewBindings.findChildViewById(rootView, R.id.includeENToolbar);
            if (includeENToolbar == null) {
                break missingId;
            }
            // PrileNixToolbarBinding.bind can throw for its own absent child before
            // lyCommonButtons is checked.
            PrileNixToolbarBinding toolbarInclude = PrileNixToolbarBinding.bind(includeENToolbar);

            // From here id is set only in the failure branch, unlike the first lookup. On success
            // id stays R.id.includeENToolbar, and it is overwritten just before each break.
            View lyCommonButtons = ViewBindings.findChildViewById(rootView, R.id.lyCommonButtons);
            if (lyCommonButtons == null) {
                id = R.id.lyCommonButtons;
                break missingId;
            }
            EnAddDownloadBinding commonButtonsBinding = EnAddDownloadBinding.bind(lyCommonButtons);


            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                id = R.id.viewPager;
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all three children were found;
            // another root type throws ClassCastException.
            return new PreviewExternalNavigationBinding((ConstraintLayout) rootView, toolbarInclude, commonButtonsBinding, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
