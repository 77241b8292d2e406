/*
 * Holds typed references to the views of the folder item layout, so callers reach each child
 * without doing their own lookups. inflate builds the layout from a LayoutInflater, adds it to the
 * parent if asked, and passes the new root to bind. bind can also be called directly on a view
 * that is already inflated. bind finds every required child under the root in a fixed order. It
 * then either returns a binding whose public final fields point at those views, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor sets each field once, and every field refers to a view inside the tree whose top
 * is rootView, so one binding serves exactly one inflated tree.
 */
public final class FolderItemBinding implements ViewBinding {
    /**
     * Top of the layout; bind casts the view it receives to ConstraintLayout, so a root of another
     * type fails with ClassCastException, but only after all children were found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnOptions;

    @NonNull
    public final LinearLayout clIcons;

    /**
     * Found as a descendant of rootView, so it is a different view from rootView even though both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout cvFolderRoot;

    @NonNull
    public final ImageView ivFileLock;

    @NonNull
    public final ImageView ivFileValidate;

    @NonNull
    public final ImageView ivFolder;

    /**
     * Filled from the view with id ivFolderFavoriteIcon, so searching the layout for the field
     * name alone will not find it.
     */
    @NonNull
    public final ImageView ivFolderFavorite;

    @NonNull
    public final ImageView ivFolderSelect;

    @NonNull
    public final ImageView ivFolderSharedItem;

    @NonNull
    public final TextView tvFolderFirstLine;

    @NonNull
    public final TextView tvFolderSecondLine;

    @NonNull
    public final View vFolderSelectedBackground;

    @NonNull
    public final View vHiddenBackground;

    /**
     * Stores the given views without lookups or null checks; bind is the path that checks every
     * argument for null and takes them all from one tree.
     */
    public FolderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnOptions, @NonNull LinearLayout clIcons,
            @NonNull ConstraintLayout cvFolderRoot, @NonNull ImageView ivFileLock,
            @NonNull ImageView ivFileValidate, @NonNull ImageView ivFolder,
            @NonNull ImageView ivFolderFavoriteIcon, @NonNull ImageView ivFolderSelect,
            @NonNull ImageView ivFolderSharedItem, @NonNull TextView tvFolderFirstLine,
            @NonNull TextView tvFolderSecondLine, @NonNull View vFolderSelectedBackground,
            @NonNull View vHiddenBackground) {
        this.rootView = rootView;
        this.btnOptions = btnOptions;
        this.clIcons = clIcons;
        this.cvFolderRoot = cvFolderRoot;
        this.ivFileLock = ivFileLock;
        this.ivFileValidate = ivFileValidate;
        this.ivFolder = ivFolder;
        // The only assignment whose parameter name differs from its field: ivFolderFavoriteIcon
        // goes into ivFolderFavorite.
        this.ivFolderFavorite = ivFolderFavoriteIcon;
        this.ivFolderSelect = ivFolderSelect;
        this.ivFolderSharedItem = ivFolderSharedItem;
        this.tvFolderFirstLine = tvFolderFirstLine;
        this.tvFolderSecondLine = tvFolderSecondLine;
        this.vFolderSelectedBackground = vFolderSelectedBackground;
        this.vHiddenBackground = vHiddenBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes a non-null parent supply only layout parameters, and inflate returns
        // the layout's own root rather than the parent, which is what bind must cast and search.
        View root = inflater.inflate(R.layout.home_folder_item_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null in that case; with
            // false a null parent is accepted.
            parent.addView(root);
        }
        // Both paths through inflate end here, so a child missing from the layout surfaces as the
        // NullPointerException from bind.
        return bind(root);
    }

    /**
     * Looks up thirteen children below rootView and casts each to its field's type; a view with
     * the right id but the wrong class throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public static FolderItemBinding bind(@NonNull View rootView) {
        // The first lookup that fails leaves its id behind for the error message.
        int id;
        // A break skips the return at the end of this block, so control reaches the throw below
        // only after a lookup returned null.
        missingId: {
            // Lookup order decides the error: if btnOptions and ivFolder are both absent, id still
            // holds btnOptions at the break, so only btnOptions is reported.
            id = R.id.btnOptions;
            ImageView btnOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnOptions == null) {
                break missingId;
            }

            id = R.id.clIcons;
            LinearLayout clIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clIcons == null) {
                break missingId;
            }

            id = R.id.cvFolderRoot;
            ConstraintLayout cvFolderRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cvFolderRoot == null) {
                break missingId;
            }

            id = R.id.ivFileLock;
            ImageView ivFileLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFileLock == null) {
                break missingId;
            }

            id = R.id.ivFileValidate;
            ImageView ivFileValidate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFileValidate == null) {
                break missingId;
            }

            id = R.id.ivFolder;
            ImageView ivFolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.ivFolderFavoriteIcon;
            ImageView ivFolderFavoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFolderFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.ivFolderSelect;
            ImageView ivFolderSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFolderSelect == null) {
                break missingId;
            }

            id = R.id.ivFolderSharedItem;
            ImageView ivFolderSharedItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFolderSharedItem == null) {
                break missingId;
            }

            id = R.id.tvFolderFirstLine;
            TextView tvFolderFirstLine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFolderFirstLine == null) {
                break missingId;
            }

            id = R.id.tvFolderSecondLine;
            TextView tvFolderSecondLine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFolderSecondLine == null) {
                break missingId;
            }

            id = R.id.vFolderSelectedBackground;
            // These two lookups need no cast, so they succeed whatever View subclass the layout
            // uses for these ids.
            View vFolderSelectedBackground = ViewBindings.findChildViewById(rootView, id);
            if (vFolderSelectedBackground == null) {
                break missingId;
            }

            id = R.id.vHiddenBackground;
            View vHiddenBackground = ViewBindings.findChildViewById(rootView, id);
            if (vHiddenBackground == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups passed, so a root of the wrong
            // type is reported as ClassCastException, not as a missing id.
            return new FolderItemBinding((ConstraintLayout) rootView, btnOptions, clIcons,
                    cvFolderRoot, ivFileLock, ivFileValidate, ivFolder, ivFolderFavoriteIcon,
                    ivFolderSelect, ivFolderSharedItem, tvFolderFirstLine, tvFolderSecondLine,
                    vFolderSelectedBackground, vHiddenBackground);
        }
        // getResourceName turns the numeric id left by the failing step into its package:id/entry
        // form, for example ending in id/vHiddenBackground when the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate do not have to declare
        // or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
