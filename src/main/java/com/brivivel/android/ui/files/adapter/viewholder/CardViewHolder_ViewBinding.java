/*
 * Connects a viewholder CardViewHolder to the views of one inflated file card, and later releases
 * them. The constructor resolves every id in the source view into the matching holder field.
 * unbind clears those fields and can run only once per instance.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class CardViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind uses that to detect a repeat call.
     */
    public CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // string names the field in the message. A layout without any of these ids therefore fails
        // as soon as the holder is built.
        target.cvRootItem = Utils.findRequiredViewAsType(source, R.id.cvFileItem, "field 'cvRootItem'", CardView.class);
        target.ivFilePreview = Utils.findRequiredViewAsType(source, R.id.ivFilePreview, "field 'ivFilePreview'", ImageView.class);
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.ivFileType, "field 'ivFileType'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivCardFavorite, "field 'ivFavorite'", ImageView.class);
        target.ivSynced = Utils.findRequiredViewAsType(source, R.id.ivCardSyncedItem, "field 'ivSynced'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvLastModificationAndSize = Utils.findRequiredViewAsType(source, R.id.tvCardLastModificationAndSize, "field 'tvLastModificationAndSize'", TextView.class);
        target.ivDotsOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'ivDotsOptions'", ImageView.class);
        target.ivSharedItem = Utils.findRequiredViewAsType(source, R.id.ivCardItemShared, "field 'ivSharedItem'", ImageView.class);
        // Bound as a plain View, so no type is checked.
        target.vSelectedBackground = Utils.findRequiredView(source, R.id.vCardSelectedBackground, "field 'vSelectedBackground'");
        target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivCardSelectIcon, "field 'ivSelectIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CardViewHolder target = this.target;
        // A repeated unbind throws IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer holds its views, and any further bind would hit null
        // fields.
        target.cvRootItem = null;
        target.ivFilePreview = null;
        target.ivFileType = null;
        target.ivFavorite = null;
        target.ivSynced = null;
        target.tvFileName = null;
        target.tvLastModificationAndSize = null;
        target.ivDotsOptions = null;
        target.ivSharedItem = null;
        target.vSelectedBackground = null;
        target.ivSelectIcon = null;
    }
}
