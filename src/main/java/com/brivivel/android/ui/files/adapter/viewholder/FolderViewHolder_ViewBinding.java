/*
 * Connects a FolderViewHolder to the eight views of one inflated folder card, and later releases
 * them. The constructor fills each field from its id, and unbind clears them once.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FolderViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks that the bindings are gone.
     */
    public FolderViewHolder target;

    public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type, and names the field in the
        // message, so a bad layout fails when the holder is built.
        target.cvFolderRoot = Utils.findRequiredViewAsType(source, R.id.cvFolderRoot, "field 'cvFolderRoot'", CardView.class);
        target.ivSelectItem = Utils.findRequiredViewAsType(source, R.id.ivFolderSelect, "field 'ivSelectItem'", ImageView.class);
        target.ivFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivFolderFavoriteIcon, "field 'ivFavoriteIcon'", ImageView.class);
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderFirstLine, "field 'tvFolderName'", TextView.class);
        target.tvLastTimeModifiedAndSize = Utils.findRequiredViewAsType(source, R.id.tvFolderSecondLine, "field 'tvLastTimeModifiedAndSize'", TextView.class);
        target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", ImageView.class);
        target.ivItemShared = Utils.findRequiredViewAsType(source, R.id.ivFolderSharedItem, "field 'ivItemShared'", ImageView.class);
        // Only a plain View is needed here, so there is no type check.
        target.vSelectedBackground = Utils.findRequiredView(source, R.id.vFolderSelectedBackground, "field 'vSelectedBackground'");
    }

    @Override
    public void unbind() {
        FolderViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these cleared, the holder no longer keeps the card's views alive, and its bind
        // methods would throw if called.
        target.cvFolderRoot = null;
        target.ivSelectItem = null;
        target.ivFavoriteIcon = null;
        target.tvFolderName = null;
        target.tvLastTimeModifiedAndSize = null;
        target.btnOptions = null;
        target.ivItemShared = null;
        target.vSelectedBackground = null;
    }
}
