/*
 * Binds the two row views of ExternalMenuViewHolder by id and clears them again when asked. The
 * constructor assigns clItem and tvExternalLinkName from the source view. unbind sets both fields
 * to null and drops its reference to the holder. Calling unbind a second time throws
 * IllegalStateException, because the target reference has already been cleared.
 */
package com.brivivel.android.ui.applicationpreferences;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class PreferenceAdapter$ExternalMenuViewHolder_ViewBinding implements Unbinder {
    public PreferenceAdapter.ExternalMenuViewHolder target;

    public PreferenceAdapter$ExternalMenuViewHolder_ViewBinding(PreferenceAdapter.ExternalMenuViewHolder target,
                                                                View source) {
        this.target = target;
        target.clItem = Utils.findRequiredViewAsType(source, R.id.clPreferenceItem, "field 'clItem'", ConstraintLayout.class);
        target.tvExternalLinkName = Utils.findRequiredViewAsType(source, R.id.tvPreferenceItem, "field 'tvExternalLinkName'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferenceAdapter.ExternalMenuViewHolder target = this.target;
        // The target is read into a local and cleared before the fields are nulled, so any later
        // unbind call takes this throwing path.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clItem = null;
        target.tvExternalLinkName = null;
    }
}
