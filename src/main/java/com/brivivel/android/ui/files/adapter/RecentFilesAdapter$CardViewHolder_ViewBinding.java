/*
 * Connects a RecentFilesAdapter.CardViewHolder to the views of one inflated card, and later
 * releases them. The constructor looks up each id in the source view and assigns the result to the
 * matching holder field. unbind clears those fields and the stored target, and each instance can
 * unbind only once.
 */
package com.brivivel.android.ui.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class RecentFilesAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    public RecentFilesAdapter.CardViewHolder target;

    public RecentFilesAdapter$CardViewHolder_ViewBinding(RecentFilesAdapter.CardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted string names the field in that error. All lookups run here, so a layout that
        // lacks any of these ids fails when the holder is created, not when it is bound.
        target.cvRootItem = Utils.findRequiredViewAsType(source, R.id.cvFileItem, "field 'cvRootItem'", CardView.class);
        target.ivFilePreview = Utils.findRequiredViewAsType(source, R.id.ivFilePreview, "field 'ivFilePreview'", ImageView.class);
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.ivFileType, "field 'ivFileType'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivCardFavorite, "field 'ivFavorite'", ImageView.class);
        target.ivSynced = Utils.findRequiredViewAsType(source, R.id.ivCardSyncedItem, "field 'ivSynced'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvLastModificationAndSize = Utils.findRequiredViewAsType(source, R.id.tvCardLastModificationAndSize, "field 'tvLastModificationAndSize'", TextView.class);
        target.ivDotsOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'ivDotsOptions'", ImageView.class);
        target.ivSharedItem = Utils.findRequiredViewAsType(source, R.id.ivCardItemShared, "field 'ivSharedItem'", ImageView.class);
        // Only a plain View is needed here, so there is no type check.
        target.vSelectedBackground = Utils.findRequiredView(source, R.id.vCardSelectedBackground, "field 'vSelectedBackground'");
        target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivCardSelectIcon, "field 'ivSelectIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecentFilesAdapter.CardViewHolder target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected while the holder lives on; after this,
        // the holder's bind methods would throw NullPointerException.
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
