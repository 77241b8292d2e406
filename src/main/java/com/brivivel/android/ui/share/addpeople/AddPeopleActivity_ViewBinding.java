/*
 * Binds the toolbar and fragment container views onto an AddPeopleActivity and releases them on
 * unbind. The container field is bound to the same id that replaceFragment places fragments into.
 */
package com.brivivel.android.ui.share.addpeople;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class AddPeopleActivity_ViewBinding implements Unbinder {
    public AddPeopleActivity target;

    /**
     * Both views are required, so a layout lacking either id throws during binding.
     */
    public AddPeopleActivity_ViewBinding(AddPeopleActivity target, View source) {
        this.target = target;

        target.toolbarShare = Utils.findRequiredViewAsType(source, R.id.toolbarShare, "field 'toolbarShare'", Toolbar.class);

        target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.flAddPeopleFragmentContainer, "field 'flFragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AddPeopleActivity target = this.target;
        // Calling unbind a second time throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // There is no parent binding here, so clearing these two fields is all unbind does.
        target.toolbarShare = null;
        target.flFragmentContainer = null;
    }
}
