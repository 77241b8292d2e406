/*
 * Connects GalleryFragment's annotated view fields to views in its inflated layout, and wires the
 * three clickable views to the fragment's click handlers. The constructor does every lookup once.
 * unbind then clears all fields and detaches the listeners, and it may run only once because a
 * second call throws.
 */
package com.brivivel.android.ui.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryFragment_ViewBinding implements Unbinder {
    public GalleryFragment target;

    /**
     * Kept so that unbind can remove the click listeners after the fragment's own fields are
     * nulled.
     */
    public View viewClFilterPhotos;
    public View viewClFilterModPhotos;
    public View viewTvSelectPhotos;

    public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
        this.target = target;

        View view;
        target.lyEmpty = Utils.findRequiredView(source, R.id.lyEmpty, "field 'lyEmpty'");
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyIcon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
        target.lyGallery = Utils.findRequiredView(source, R.id.lyGallery, "field 'lyGallery'");
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
        // Each clickable view is looked up once and reused both for the typed fragment field and
        // as the listener target.
        view = Utils.findRequiredView(source, R.id.clFilterPhotos, "field 'clFilterPhotos' and method 'openFilter'");
        target.clFilterPhotos = Utils.castView(view, R.id.clFilterPhotos, "field 'clFilterPhotos'", ConstraintLayout.class);
        viewClFilterPhotos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.clFilterModPhotos, "field 'clFilterModPhotos' and method 'setTvSortClick'");
        target.clFilterModPhotos = Utils.castView(view, R.id.clFilterModPhotos, "field 'clFilterModPhotos'", ConstraintLayout.class);
        viewClFilterModPhotos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setTvSortClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectPhotos, "field 'tvSelectPhotos' and method 'tvSelectClick'");
        target.tvSelectPhotos = Utils.castView(view, R.id.tvSelectPhotos, "field 'tvSelectPhotos'", TextView.class);
        viewTvSelectPhotos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvSelectClick();
            }
        });
        target.tvFilterPhotos = Utils.findRequiredViewAsType(source, R.id.tvFilterPhotos, "field 'tvFilterPhotos'", TextView.class);
        target.clScroll = Utils.findRequiredViewAsType(source, R.id.clScroll, "field 'clScroll'", ConstraintLayout.class);
        target.llContainer = Utils.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    }

    @Override
    public void unbind() {
        GalleryFragment target = this.target;
        // A second unbind fails fast because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer holds the fragment even
        // if a later step fails.
        this.target = null;

        target.lyEmpty = null;
        target.ivEmptyIcon = null;
        target.tvEmptyMessage = null;
        target.lyGallery = null;
        target.rvGallery = null;
        target.clFilterPhotos = null;
        target.clFilterModPhotos = null;
        target.tvSelectPhotos = null;
        target.tvFilterPhotos = null;
        target.clScroll = null;
        target.llContainer = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous handlers.
        viewClFilterPhotos.setOnClickListener(null);
        viewClFilterPhotos = null;
        viewClFilterModPhotos.setOnClickListener(null);
        viewClFilterModPhotos = null;
        viewTvSelectPhotos.setOnClickListener(null);
        viewTvSelectPhotos = null;
    }
}
