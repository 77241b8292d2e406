/*
 * Binds the sort dialog layout, which has five ConstraintLayout containers, each with a matching
 * ImageView and TextView, keyed by SeeAsGridOrList, SortByDate, SortByExt, SortByName and
 * SortBySize. inflate creates the layout and passes its root to bind. bind looks up the fifteen
 * children in a fixed order and either returns a binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor assigns each field once; the binding holds only view references, so it is tied
 * to a single inflated tree.
 */
public final class SortDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the id clSeeAsGridOrList; the five container fields drop the cl prefix their ids
     * carry, while the ImageView and TextView fields keep the same names as their ids.
     */
    @NonNull
    public final ConstraintLayout seeAsGridOrList;

    @NonNull
    public final ConstraintLayout sortByDate;

    @NonNull
    public final ConstraintLayout sortByExt;

    @NonNull
    public final ConstraintLayout sortByName;

    @NonNull
    public final ConstraintLayout sortBySize;

    @NonNull
    public final ImageView ivSeeAsGridOrList;

    @NonNull
    public final ImageView ivSortByDate;

    @NonNull
    public final ImageView ivSortByExt;

    @NonNull
    public final ImageView ivSortByName;

    @NonNull
    public final ImageView ivSortBySize;

    @NonNull
    public final TextView tvSeeAsGridOrList;

    @NonNull
    public final TextView tvSortByDate;

    @NonNull
    public final TextView tvSortByExt;

    @NonNull
    public final TextView tvSortByName;

    @NonNull
    public final TextView tvSortBySize;

    /**
     * The parameter order matches the field order and the order of arguments in bind, so swapping
     * two arguments of the same type compiles but wires the wrong views.
     */
    public SortDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout seeAsGridOrList, @NonNull ConstraintLayout sortByDate,
            @NonNull ConstraintLayout sortByExt, @NonNull ConstraintLayout sortByName,
            @NonNull ConstraintLayout sortBySize, @NonNull ImageView ivSeeAsGridOrList,
            @NonNull ImageView ivSortByDate, @NonNull ImageView ivSortByExt,
            @NonNull ImageView ivSortByName, @NonNull ImageView ivSortBySize,
            @NonNull TextView tvSeeAsGridOrList, @NonNull TextView tvSortByDate,
            @NonNull TextView tvSortByExt, @NonNull TextView tvSortByName,
            @NonNull TextView tvSortBySize) {
        this.rootView = rootView;
        this.seeAsGridOrList = seeAsGridOrList;
        this.sortByDate = sortByDate;
        this.sortByExt = sortByExt;
        this.sortByName = sortByName;
        this.sortBySize = sortBySize;
        this.ivSeeAsGridOrList = ivSeeAsGridOrList;
        this.ivSortByDate = ivSortByDate;
        this.ivSortByExt = ivSortByExt;
        this.ivSortByName = ivSortByName;
        this.ivSortBySize = ivSortBySize;
        this.tvSeeAsGridOrList = tvSeeAsGridOrList;
        this.tvSortByDate = tvSortByDate;
        this.tvSortByExt = tvSortByExt;
        this.tvSortByName = tvSortByName;
        this.tvSortBySize = tvSortBySize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the dialog's root, the view passed to bind.
        return rootView;
    }

    @NonNull
    public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes a non-null parent contribute only layout parameters, and inflate
        // returns the dialog's own root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_sort_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and in that case parent must not be null.
            parent.addView(root);
        }
        // Both paths through inflate end in bind, so inflate fails exactly as bind does when a
        // child is missing.
        return bind(root);
    }

    /**
     * Requires a root view whose descendants include all fifteen ids; a child found with the wrong
     * class throws ClassCastException at its cast, not the missing-view error.
     */
    @NonNull
    public static SortDialogBinding bind(@NonNull View rootView) {
        // The first lookup that fails leaves its id behind for the error message.
        int id;
        missingId: {
            // Containers are checked first, then icons, then texts; if clSortByExt and
            // tvSortByName are both missing, id still holds clSortByExt at the break, so only that
            // id is reported.
            id = R.id.clSeeAsGridOrList;
            ConstraintLayout seeAsGridOrList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (seeAsGridOrList == null) {
                break missingId;
            }

            id = R.id.clSortByDate;
            ConstraintLayout sortByDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortByDate == null) {
                break missingId;
            }

            id = R.id.clSortByExt;
            ConstraintLayout sortByExt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortByExt == null) {
                break missingId;
            }

            id = R.id.clSortByName;
            ConstraintLayout sortByName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortByName == null) {
                break missingId;
            }

            id = R.id.clSortBySize;
            ConstraintLayout sortBySize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortBySize == null) {
                break missingId;
            }

            // From here on the ids match their local and field names, unlike the container ids
            // above.
            id = R.id.ivSeeAsGridOrList;
            ImageView ivSeeAsGridOrList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSeeAsGridOrList == null) {
                break missingId;
            }

            id = R.id.ivSortByDate;
            ImageView ivSortByDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortByDate == null) {
                break missingId;
            }

            id = R.id.ivSortByExt;
            ImageView ivSortByExt = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortByExt == null) {
                break missingId;
            }

            id = R.id.ivSortByName;
            ImageView ivSortByName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortByName == null) {
                break missingId;
            }

            id = R.id.ivSortBySize;
            ImageView ivSortBySize = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortBySize == null) {
                break missingId;
            }

            id = R.id.tvSeeAsGridOrList;
            TextView tvSeeAsGridOrList = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeeAsGridOrList == null) {
                break missingId;
            }

            id = R.id.tvSortByDate;
            TextView tvSortByDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortByDate == null) {
                break missingId;
            }

            id = R.id.tvSortByExt;
            TextView tvSortByExt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortByExt == null) {
                break missingId;
            }

            id = R.id.tvSortByName;
            TextView tvSortByName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortByName == null) {
                break missingId;
            }

            id = R.id.tvSortBySize;
            TextView tvSortBySize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortBySize == null) {
                break missingId;
            }

            // The root is cast only now, after all lookups passed, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException rather than as a missing id.
            return new SortDialogBinding((ConstraintLayout) rootView, seeAsGridOrList, sortByDate,
                    sortByExt, sortByName, sortBySize, ivSeeAsGridOrList, ivSortByDate, ivSortByExt,
                    ivSortByName, ivSortBySize, tvSeeAsGridOrList, tvSortByDate, tvSortByExt,
                    tvSortByName, tvSortBySize);
        }
        // Maps the last id set before the break to its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
