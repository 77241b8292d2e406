/*
 * Binds the collapsing more-options screen: a CoordinatorLayout root with an app bar, collapsing
 * toolbar, title, user picture, name and edit-profile text, plus two included sub-layouts. bind
 * checks each required child in turn. For the two includes it hands the found view to
 * UserInfoBinding.bind and MoreOptionsListBinding.bind, so a bound instance also carries those
 * nested bindings. inflate creates the layout from more_options_collapsed_fragment and delegates
 * to bind. A missing view anywhere, nested ones included, surfaces as a NullPointerException that
 * names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MoreOptionsBinding implements ViewBinding {
    public final CoordinatorLayout root;

    /**
     * Nested binding for the includeHeaderUserInfo view, built by UserInfoBinding.bind during this
     * bind.
     */
    public final UserInfoBinding includeHeaderUserInfo;

    /**
     * Nested binding for the includeMoreOptionFragment view, whose own root must be a
     * NestedScrollView.
     */
    public final MoreOptionsListBinding includeMoreOptionFragment;

    public final AppCompatImageView userPicture;

    public final AppBarLayout appBar;

    public final TextView moreTextviewTitle;

    public final TextView editProfile;

    public final TextView tvMoreOptionsUserName;

    public MoreOptionsBinding(CoordinatorLayout rootView, ConstraintLayout clMoreTitle, CoordinatorLayout rootMoreCollapsed, UserInfoBinding includeHeaderUserInfo, MoreOptionsListBinding includeMoreOptionFragment, AppCompatImageView ivMoreOptionsUserPicture, AppBarLayout moreAppbar, CollapsingToolbarLayout moreCollapsing, View moreImageviewPlaceholder, TextView moreTextviewTitle, Toolbar moreToolbar, TextView tvMoreOptionsEditProfile, TextView tvMoreOptionsUserName, Space vDestinationProfileImage) {
        this.root = rootView;
        this.includeHeaderUserInfo = includeHeaderUserInfo;
        this.includeMoreOptionFragment = includeMoreOptionFragment;
        this.userPicture = ivMoreOptionsUserPicture;
        this.appBar = moreAppbar;
        this.moreTextviewTitle = moreTextviewTitle;
        this.editProfile = tvMoreOptionsEditProfile;
        this.tvMoreOptionsUserName = tvMoreOptionsUserName;
    }

    @Override // ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Walks the lookups in a fixed order and sets id before each one, so the final throw names the
     * first ID that came back null. For example, a missing moreToolbar means the app bar,
     * collapsing layout, placeholder and title were all found, yet the message names moreToolbar.
     */
    public static MoreOptionsBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.clMoreTitle;
        ConstraintLayout clMoreTitle = (ConstraintLayout) rootView.findViewById(R.id.clMoreTitle);
        if (clMoreTitle != null) {
            // The root is cast right after the first lookup, so a root that is not a
            // CoordinatorLayout throws ClassCastException before either include is bound. This
            // same object later fills both rootView and rootMoreCollapsed.
            CoordinatorLayout rootMoreCollapsed = (CoordinatorLayout) rootView;
            id = R.id.includeHeaderUserInfo;
            View includeHeaderUserInfo = rootView.findViewById(R.id.includeHeaderUserInfo);
            if (includeHeaderUserInfo != null) {
                // The include is bound at once, so a child missing inside it throws from
                // UserInfoBinding.bind with that child's ID, not id, and before any later lookup
                // here runs.
                UserInfoBinding binding_includeHeaderUserInfo = UserInfoBinding.bind(includeHeaderUserInfo);
                id = R.id.includeMoreOptionFragment;
                View includeMoreOptionFragment = rootView.findViewById(R.id.includeMoreOptionFragment);
                if (includeMoreOptionFragment != null) {
                    // Same pattern as above: MoreOptionsListBinding.bind requires rvMoreOptions
                    // under this view and casts the view itself to NestedScrollView.
                    MoreOptionsListBinding binding_includeMoreOptionFragment = MoreOptionsListBinding.bind(includeMoreOptionFragment);
                    id = R.id.ivMoreOptionsUserPicture;
                    AppCompatImageView ivMoreOptionsUserPicture = (AppCompatImageView) rootView.findViewById(R.id.ivMoreOptionsUserPicture);
                    if (ivMoreOptionsUserPicture != null) {
                        id = R.id.moreAppbar;
                        AppBarLayout moreAppbar = (AppBarLayout) rootView.findViewById(R.id.moreAppbar);
                        if (moreAppbar != null) {
                            id = R.id.moreCollapsing;
                            CollapsingToolbarLayout moreCollapsing = (CollapsingToolbarLayout) rootView.findViewById(R.id.moreCollapsing);
                            if (moreCollapsing != null) {
                                id = R.id.moreImageviewPlaceholder;
                                // Looked up as a plain View, so any view class with this ID passes
                                // the check.
                                View moreImageviewPlaceholder = rootView.findViewById(R.id.moreImageviewPlaceholder);
                                if (moreImageviewPlaceholder != null) {
                                    id = R.id.moreTextviewTitle;
                                    TextView moreTextviewTitle = (TextView) rootView.findViewById(R.id.moreTextviewTitle);
                                    if (moreTextviewTitle != null) {
                                        id = R.id.moreToolbar;
                                        Toolbar moreToolbar = (Toolbar) rootView.findViewById(R.id.moreToolbar);
                                        if (moreToolbar != null) {
                                            id = R.id.tvMoreOptionsEditProfile;
                                            TextView tvMoreOptionsEditProfile = (TextView) rootView.findViewById(R.id.tvMoreOptionsEditProfile);
                                            if (tvMoreOptionsEditProfile != null) {
                                                id = R.id.tvMoreOptionsUserName;
                                                TextView tvMoreOptionsUserName = (TextView) rootView.findViewById(R.id.tvMoreOptionsUserName);
                                                if (tvMoreOptionsUserName != null) {
                                                    id = R.id.v_destination_profile_image;
                                                    // Looked up as Space; a view of another class with
                                                    // this ID throws ClassCastException rather than
                                                    // being reported as missing.
                                                    Space vDestinationProfileImage = (Space) rootView.findViewById(R.id.v_destination_profile_image);
                                                    if (vDestinationProfileImage != null) {
                                                        return new MoreOptionsBinding(rootMoreCollapsed, clMoreTitle, rootMoreCollapsed, binding_includeHeaderUserInfo, binding_includeMoreOptionFragment, ivMoreOptionsUserPicture, moreAppbar, moreCollapsing, moreImageviewPlaceholder, moreTextviewTitle, moreToolbar, tvMoreOptionsEditProfile, tvMoreOptionsUserName, vDestinationProfileImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static MoreOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the CoordinatorLayout root, not parent.
        View root = inflater.inflate(R.layout.more_options_collapsed_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
