/*
 * Binds the share-link layout: a ConstraintLayout root holding a share button, a permissions
 * container, an editable link field, a copy-link icon and an advanced-option label. bind is the
 * only way to build an instance, so the caller must already have an inflated view whose
 * descendants carry all six required IDs.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ShareLinkBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button shareButton;

    public final ConstraintLayout sharePermissionsContainer;

    public final EditText shareLink;

    public final ImageView copyLinkIcon;

    /**
     * Holds the same object as root, because bind passes the cast rootView for both.
     */
    public final ConstraintLayout container;

    public ShareLinkBinding(ConstraintLayout rootView, Button btnShare, ConstraintLayout clSharePermissionsContainer, ConstraintLayout constraintLayout2, EditText etShareLink, ImageView ivShareCopyLink, ConstraintLayout container, TextView tvAdvanceOption) {
        this.root = rootView;
        this.shareButton = btnShare;
        this.sharePermissionsContainer = clSharePermissionsContainer;
        this.shareLink = etShareLink;
        this.copyLinkIcon = ivShareCopyLink;
        this.container = container;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the children in a fixed chain and keeps id set to the current ID, so the exception
     * names the first one that is absent. For example, if etShareLink is missing, the button and
     * both containers were found, but the message names etShareLink.
     */
    public static ShareLinkBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.btnShare;
        Button btnShare = (Button) rootView.findViewById(R.id.btnShare);
        if (btnShare != null) {
            id = R.id.clSharePermissionsContainer;
            ConstraintLayout clSharePermissionsContainer = (ConstraintLayout) rootView.findViewById(R.id.clSharePermissionsContainer);
            if (clSharePermissionsContainer != null) {
                id = R.id.constraintLayout2;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout2);
                if (constraintLayout2 != null) {
                    id = R.id.etShareLink;
                    EditText etShareLink = (EditText) rootView.findViewById(R.id.etShareLink);
                    if (etShareLink != null) {
                        id = R.id.ivShareCopyLink;
                        ImageView ivShareCopyLink = (ImageView) rootView.findViewById(R.id.ivShareCopyLink);
                        if (ivShareCopyLink != null) {
                            // The root is cast before the last lookup, so a root that is not a
                            // ConstraintLayout throws ClassCastException even if tvAdvanceOption
                            // is also missing.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            id = R.id.tvAdvanceOption;
                            TextView tvAdvanceOption = (TextView) rootView.findViewById(R.id.tvAdvanceOption);
                            if (tvAdvanceOption != null) {
                                // rootView is passed twice, once as the root and once as
                                // container, so both fields point at one view.
                                return new ShareLinkBinding((ConstraintLayout) rootView, btnShare, clSharePermissionsContainer, constraintLayout2, etShareLink, ivShareCopyLink, container, tvAdvanceOption);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
