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
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.clMoreTitle);
        if (constraintLayout != null) {
            // The root is cast right after the first lookup, so a root that is not a
            // CoordinatorLayout throws ClassCastException before either include is bound. This
            // same object later fills both rootView and rootMoreCollapsed.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.includeHeaderUserInfo;
            View findViewById = rootView.findViewById(R.id.includeHeaderUserInfo);
            if (findViewById != null) {
                // The include is bound at once, so a child missing inside it throws from
                // UserInfoBinding.bind with that child's ID, not id, and before any later lookup
                // here runs.
                UserInfoBinding bind = UserInfoBinding.bind(findViewById);
                id = R.id.includeMoreOptionFragment;
                View findViewById2 = rootView.findViewById(R.id.includeMoreOptionFragment);
                if (findViewById2 != null) {
                    // Same pattern as above: MoreOptionsListBinding.bind requires rvMoreOptions
                    // under this view and casts the view itself to NestedScrollView.
                    MoreOptionsListBinding bind2 = MoreOptionsListBinding.bind(findViewById2);
                    id = R.id.ivMoreOptionsUserPicture;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(R.id.ivMoreOptionsUserPicture);
                    if (appCompatImageView != null) {
                        id = R.id.moreAppbar;
                        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.moreAppbar);
                        if (appBarLayout != null) {
                            id = R.id.moreCollapsing;
                            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.moreCollapsing);
                            if (collapsingToolbarLayout != null) {
                                id = R.id.moreImageviewPlaceholder;
                                // Looked up as a plain View, so any view class with this ID passes
                                // the check.
                                View findViewById3 = rootView.findViewById(R.id.moreImageviewPlaceholder);
                                if (findViewById3 != null) {
                                    id = R.id.moreTextviewTitle;
                                    TextView textView = (TextView) rootView.findViewById(R.id.moreTextviewTitle);
                                    if (textView != null) {
                                        id = R.id.moreToolbar;
                                        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.moreToolbar);
                                        if (toolbar != null) {
                                            id = R.id.tvMoreOptionsEditProfile;
                                            TextView textView2 = (TextView) rootView.findViewById(R.id.tvMoreOptionsEditProfile);
                                            if (textView2 != null) {
                                                id = R.id.tvMoreOptionsUserName;
                                                TextView textView3 = (TextView) rootView.findViewById(R.id.tvMoreOptionsUserName);
                                                if (textView3 != null) {
                                                    id = R.id.v_destination_profile_image;
                                                    // Looked up as Space; a view of another class with
                                                    // this ID throws ClassCastException rather than
                                                    // being reported as missing.
                                                    Space space = (Space) rootView.findViewById(R.id.v_destination_profile_image);
                                                    if (space != null) {
                                                        return new MoreOptionsBinding(coordinatorLayout, constraintLayout, coordinatorLayout, bind, bind2, appCompatImageView, appBarLayout, collapsingToolbarLayout, findViewById3, textView, toolbar, textView2, textView3, space);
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
