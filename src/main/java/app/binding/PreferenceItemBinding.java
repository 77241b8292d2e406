/*
 * Wraps an existing view whose root is a ConstraintLayout with one TextView child. bind needs no
 * labeled block because only one lookup can fail, and it throws a NullPointerException carrying
 * that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose itemLayout field is the root view itself, with a single required child.
 */
public final class PreferenceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter names differ from the fields: layout is stored in itemLayout and tvPreferenceItem
     * in tvTitle.
     */
    public PreferenceItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout,
            @NonNull TextView tvPreferenceItem) {
        this.rootView = rootView;
        this.itemLayout = layout;
        this.tvTitle = tvPreferenceItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferenceItemBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root of another type throws ClassCastException
        // first.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // The id searched is tvPreferenceItem, while the binding exposes the result as tvTitle.
        // Renaming either side must keep this lookup in step with the layout.
        TextView tvPreferenceItem = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPreferenceItem);
        if (tvPreferenceItem == null) {
            int id = R.id.tvPreferenceItem;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PreferenceItemBinding((ConstraintLayout) rootView,
                layout,
                tvPreferenceItem);
    }
}
