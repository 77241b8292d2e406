/*
 * Connects a FilesActivity to the views of its inflated layout: the constructor fills the
 * activity's refresh, empty-state, list, progress and toolbar image fields from view ids, and
 * unbind later clears them. The constructor must run before unbind, and unbind may run only once.
 */
package com.brivivel.android.ui.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.Utils;

/**
 * Binding for the {@link FilesActivity}
 */
public class FilesActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    public FilesActivity activity;

    public FilesActivity_ViewBinding(FilesActivity activity, View view) {

        this.activity = activity;

        this.activity.swipeListRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_containing_list,
                "field 'swipeListRefreshLayout'", SwipeRefreshLayout.class);

        this.activity.emptyLayout = Utils.findRequiredView(view, R.id.clEmptyLayout, "field 'emptyLayout'");

        this.activity.emptyContentMessage = Utils.findRequiredViewAsType(view, R.id.tvEmptyListDescription,
                "field 'emptyContentMessage'", TextView.class);

        this.activity.emptyHeadMessage = Utils.findRequiredViewAsType(view, R.id.tvEmptyListHeadline,
                "field 'emptyHeadMessage'", TextView.class);

        this.activity.emptyContentIcon = Utils.findRequiredViewAsType(view, R.id.ivEmptyListIcon,
                "field 'emptyContentIcon'", ImageView.class);

        this.activity.recyclerView = Utils.findRequiredViewAsType(view, android.R.id.list,
                "field 'recyclerView'", RecyclerView.class);

        this.activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar,
                "field 'progressBar'", ProgressBar.class);

        this.activity.mImgActionBar = Utils.findOptionalViewAsType(view, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);

        // Reads a string resource from the view's context rather than a view; unbind leaves this
        // field set.
        this.activity.familyPlanString = view.getContext().getResources().getString(R.string.drawer_item_family);
    }

    @Override
    public void unbind() {

        FilesActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the views are cleared, so any later call throws at the
        // null check above instead of clearing the fields again.
        this.activity = null;
        activity.swipeListRefreshLayout = null;
        activity.emptyLayout = null;
        activity.emptyContentMessage = null;
        activity.emptyHeadMessage = null;
        activity.emptyContentIcon = null;
        activity.recyclerView = null;
        activity.progressBar = null;
        activity.mImgActionBar = null;
    }
}
