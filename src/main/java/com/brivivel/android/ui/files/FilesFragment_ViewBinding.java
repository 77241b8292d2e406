/*
 * Connects a FilesFragment to the views of its layout: the constructor assigns the list,
 * empty-state, pull-to-refresh and automatic-upload panel fields from the same ids the fragment
 * declares, and unbind sets all of them back to null. After unbind every one of those fragment
 * fields is null, so fragment code that touches them must not run afterwards.
 */
package com.brivivel.android.ui.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.Utils;

/**
 * Binding for the {@link FilesFragment}
 */
public class FilesFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set by the constructor and cleared by unbind, which uses it to reject a
     * second call.
     */
    public FilesFragment fragment;

    /**
     * Assigns every bound field in one pass; the fragment's setup and automatic-upload status
     * methods read the panel, icon, subheader and switch, so this must run before them.
     */
    public FilesFragment_ViewBinding(FilesFragment fragment, View view) {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(view,
                android.R.id.list,
                "field 'recyclerView'",
                RecyclerView.class);

        fragment.emptyLayout = Utils.findRequiredView(view,
                R.id.clEmptyLayout,
                "field 'emptyLayout'");

        fragment.emptyContentMessage = Utils.findRequiredViewAsType(view,
                R.id.tvEmptyListDescription,
                "field 'emptyContentMessage'",
                TextView.class);

        fragment.emptyHeadMessage = Utils.findRequiredViewAsType(view,
                R.id.tvEmptyListHeadline,
                "field 'emptyHeadMessage'",
                TextView.class);

        fragment.emptyContentIcon = Utils.findRequiredViewAsType(view,
                R.id.ivEmptyListIcon,
                "field 'emptyContentIcon'",
                ImageView.class);

        fragment.swipeListRefreshLayout = Utils.findRequiredViewAsType(view,
                R.id.swipe_containing_list,
                "field 'swipeListRefreshLayout'",
                SwipeRefreshLayout.class);

        fragment.ivAUCIcon = Utils.findRequiredViewAsType(view,
                R.id.ivAUCIcon,
                "field 'ivAUCIcon'",
                ImageView.class);

        fragment.clIncludeAUC = Utils.findRequiredViewAsType(view,
                R.id.includeAUC,
                "field 'clIncludeAUC'",
                ConstraintLayout.class);

        fragment.tvAUSubHeader = Utils.findRequiredViewAsType(view,
                R.id.tvAUSubHeader,
                "field 'tvAUSubHeader'",
                TextView.class);

        fragment.swAutomaticUploads = Utils.findRequiredViewAsType(view,
                R.id.swAutomaticUploads,
                "field 'swAutomaticUploads'",
                SwitchMaterial.class);
    }

    @Override
    public void unbind() {
        FilesFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The stored reference is dropped first, so any later call throws
            // IllegalStateException at the check above instead of clearing the fields again.
            this.fragment = null;
            fragment.recyclerView = null;
            fragment.emptyLayout = null;
            fragment.emptyContentMessage = null;
            fragment.emptyHeadMessage = null;
            fragment.emptyContentIcon = null;
            fragment.swipeListRefreshLayout = null;
            fragment.ivAUCIcon = null;
            fragment.clIncludeAUC = null;
            fragment.tvAUSubHeader = null;
            fragment.swAutomaticUploads = null;
        }
    }
}
