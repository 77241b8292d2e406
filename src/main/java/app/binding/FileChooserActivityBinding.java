/*
 * Binds the file_chooser_activity layout: a RecyclerView, two ConstraintLayouts, two TextViews and
 * an included toolbar under a ConstraintLayout root. inflate creates the view tree and hands its
 * root to bind. bind looks up six children in a fixed order, wraps the toolbar include in
 * ToolbarBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileChooserActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyMessage;

    /**
     * frameLayout is a ConstraintLayout despite its name, and the cast in bind requires that type.
     */
    @NonNull
    public final ConstraintLayout frameLayout;

    /**
     * Holds a ToolbarBinding built from the child with id includeToolbar, so this field's name
     * differs from the id used in the lookup.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final ConstraintLayout lyEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyHeadMessage;

    public FileChooserActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView emptyMessage,
            @NonNull ConstraintLayout frameLayout,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull ConstraintLayout lyEmpty,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvEmptyHeadMessage) {
        this.rootView = rootView;
        this.emptyMessage = emptyMessage;
        this.frameLayout = frameLayout;
        this.toolbarInclude = toolbarInclude;
        this.lyEmpty = lyEmpty;
        this.recyclerView = recyclerView;
        this.tvEmptyHeadMessage = tvEmptyHeadMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileChooserActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root is inflated without parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileChooserActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs. The parent, if any, only supplies layout params until addView below attaches it.
        View root = inflater.inflate(R.layout.file_chooser_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileChooserActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id assignment precedes its lookup so that a break leaves id pointing at the
            // failing child. For example, if only recyclerView is absent, the first four lookups
            // pass and the message names recyclerView.
            id = R.id.emptyMessage;
            TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyMessage);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, R.id.includeToolbar);
            if (includeToolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind checks its own five children here. A failure there throws before
            // lyEmpty, recyclerView and tvEmptyHeadMessage are examined.
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(includeToolbar);

            id = R.id.lyEmpty;
            ConstraintLayout lyEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lyEmpty);
            if (lyEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvEmptyHeadMessage;
            TextView tvEmptyHeadMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmptyHeadMessage);
            if (tvEmptyHeadMessage == null) {
                break missingId;
            }

            // The order of arguments must track the constructor's parameters. Adding a view means
            // a new field, a constructor parameter and a lookup in bind.
            return new FileChooserActivityBinding((ConstraintLayout) rootView, emptyMessage,
                    frameLayout, toolbarInclude, lyEmpty, recyclerView, tvEmptyHeadMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
