/*
 * Binds the two search-specific views, the category chip and its container, onto a
 * SearchFilesFragment after the parent binding has bound the shared FilesFragment views. unbind
 * clears these fields before handing over to the parent unbind.
 */
package com.brivivel.android.ui.search.files;

import android.view.View;

import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.google.android.material.chip.Chip;
import com.brivivel.android.ui.files.FilesFragment_ViewBinding;

public class SearchFilesFragment_ViewBinding extends FilesFragment_ViewBinding {
    public SearchFilesFragment target;

    /**
     * Both lookups are required, so a layout missing either id throws here.
     */
    public SearchFilesFragment_ViewBinding(SearchFilesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.chipCategory = Utils.findRequiredViewAsType(source, R.id.chipCategory, "field 'chipCategory'", Chip.class);
        target.lyChip = Utils.findRequiredView(source, R.id.lyChip, "field 'lyChip'");
    }

    @Override
    public void unbind() {
        SearchFilesFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chipCategory = null;
        target.lyChip = null;

        super.unbind();
    }
}
