/*
 * Binds CommonPreviewPdfFragment's PDF view, progress animation and preview image by id. Nothing
 * here is clickable, so unbind only nulls the three fields and throws if already called.
 */
package com.brivivel.android.ui.preview.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.github.barteksc.pdfviewer.PDFView;

public class CommonPreviewPdfFragment_ViewBinding implements Unbinder {
    public CommonPreviewPdfFragment target;

    public CommonPreviewPdfFragment_ViewBinding(CommonPreviewPdfFragment target, View source) {
        this.target = target;

        // Each view is required and type-checked; a missing or mismatched one throws with the
        // field's name in the message.
        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
        target.lavProgress = Utils.findRequiredViewAsType(source, R.id.lavProgress, "field 'lavProgress'", LottieAnimationView.class);
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonPreviewPdfFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfView = null;
        target.lavProgress = null;
        target.ivPreview = null;
    }
}
