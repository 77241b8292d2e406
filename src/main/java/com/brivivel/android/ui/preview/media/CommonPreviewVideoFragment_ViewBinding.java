/*
 * Binds CommonPreviewVideoFragment's player view and progress animation from its layout by id,
 * with no click handling; unbind nulls both fields and throws if called twice.
 */
package com.brivivel.android.ui.preview.media;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class CommonPreviewVideoFragment_ViewBinding implements Unbinder {
    public CommonPreviewVideoFragment target;

    public CommonPreviewVideoFragment_ViewBinding(CommonPreviewVideoFragment target, View source) {
        this.target = target;

        // Both views are required; a missing or mistyped view throws with the field named in the
        // message.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.lavProgress = Utils.findRequiredViewAsType(source, R.id.lavProgress, "field 'lavProgress'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CommonPreviewVideoFragment target = this.target;
        // target doubles as the bound flag: null means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.lavProgress = null;
    }
}
