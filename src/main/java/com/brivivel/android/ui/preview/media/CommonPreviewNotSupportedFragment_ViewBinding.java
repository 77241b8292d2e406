/*
 * Binds CommonPreviewNotSupportedFragment's icon, title text and root layout. Taps on the icon go
 * to imageClick and taps on the root go to fullScreen. Both clickable views are kept here so
 * unbind can clear their listeners; unbind nulls the fragment's fields and throws if run twice.
 */
package com.brivivel.android.ui.preview.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class CommonPreviewNotSupportedFragment_ViewBinding implements Unbinder {
    public CommonPreviewNotSupportedFragment target;

    public View iconView;

    public View rootView;

    public CommonPreviewNotSupportedFragment_ViewBinding(final CommonPreviewNotSupportedFragment target, View source) {
        this.target = target;

        View view;
        // The icon is both assigned to mImageView and given a listener; a missing view throws with
        // both uses named in the message.
        view = Utils.findRequiredView(source, R.id.ivIcon, "field 'mImageView' and method 'imageClick'");
        target.mImageView = Utils.castView(view, R.id.ivIcon, "field 'mImageView'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick();
            }
        });
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.compatibilityTitle, "field 'mTextViewTitle'", TextView.class);
        // The root layout also takes taps, but a tap on the icon is handled by the icon's own
        // listener.
        view = Utils.findRequiredView(source, R.id.top, "field 'cLRoot' and method 'fullScreen'");
        target.cLRoot = Utils.castView(view, R.id.top, "field 'cLRoot'", ConstraintLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullScreen();
            }
        });
    }

    @Override
    public void unbind() {
        CommonPreviewNotSupportedFragment target = this.target;
        // target being null marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTextViewTitle = null;
        target.cLRoot = null;

        // Listeners are removed so the views no longer call into the fragment.
        iconView.setOnClickListener(null);
        iconView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
