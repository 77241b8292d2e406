/*
 * Binds the headline view and the no-results string into RecentActivityFeedActivity on top of the
 * parent binding, which handles the inherited fields. unbind clears this class's field first and
 * then lets the parent clear its own.
 */
package com.brivivel.android.ui.recentactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.brivivel.android.ui.files.FilesActivity_ViewBinding;

public class RecentActivityFeedActivity_ViewBinding extends FilesActivity_ViewBinding {
    public RecentActivityFeedActivity target;

    public RecentActivityFeedActivity_ViewBinding(RecentActivityFeedActivity target, View source) {
        super(target, source);
        this.target = target;

        target.emptyContentHeadline = Utils.findRequiredViewAsType(source, R.id.tvEmptyListHeadline, "field 'emptyContentHeadline'", TextView.class);
        // The string is read from resources once, at binding time; it is not a view, so unbind
        // leaves it in place.
        target.noResultsMessage = source.getContext().getResources().getString(R.string.activities_no_results_message);
    }

    @Override
    public void unbind() {
        RecentActivityFeedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyContentHeadline = null;

        // The parent unbind runs last, after this class's reference is already cleared.
        super.unbind();
    }
}
