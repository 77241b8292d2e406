/*
 * Binds CommonPreviewImageFragment's zoomable preview and broken-file icon, and wires two taps. A
 * tap on the preview calls fullScreen and a tap on the container calls fullScreenContainer. The
 * clickable views are kept here so unbind can remove their listeners. unbind also nulls the
 * fragment's fields and may run only once.
 */
package com.brivivel.android.ui.preview.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.brivivel.android.ui.customviews.TouchImageViewCustom;

public class CommonPreviewImageFragment_ViewBinding implements Unbinder {
    public CommonPreviewImageFragment target;

    public View previewView;

    /**
     * The container has no field on the fragment; this reference exists only so its listener can
     * be removed.
     */
    public View containerView;

    public CommonPreviewImageFragment_ViewBinding(final CommonPreviewImageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivPreview, "field 'ivPreview' and method 'fullScreen'");
        target.ivPreview = Utils.castView(view, R.id.ivPreview, "field 'ivPreview'", TouchImageViewCustom.class);
        previewView = view;
        // Debounced, so a rapid double tap calls fullScreen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullScreen();
            }
        });
        // Required like the other views; a missing id or a view that is not an ImageView throws.
        target.ivFileBroken = Utils.findRequiredViewAsType(source, R.id.ivFileBroken, "field 'ivFileBroken'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lyContainer, "method 'fullScreenContainer'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullScreenContainer();
            }
        });
    }

    @Override
    public void unbind() {
        CommonPreviewImageFragment target = this.target;
        // Throws on a second call, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
        target.ivFileBroken = null;

        previewView.setOnClickListener(null);
        previewView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
