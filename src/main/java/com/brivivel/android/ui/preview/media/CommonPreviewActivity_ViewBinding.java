/*
 * Connects CommonPreviewActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's public fields. It also sets click listeners that call the
 * activity's share, favorite, trash and open handlers. unbind reverses all of this in one pass and
 * may run only once.
 */
package com.brivivel.android.ui.preview.media;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class CommonPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second call is detected.
     */
    public CommonPreviewActivity target;

    /**
     * The clickable views are also kept here, so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View shareView;

    public View favoriteView;

    public View trashView;

    public View openView;

    public CommonPreviewActivity_ViewBinding(final CommonPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or has the wrong type, with the
        // quoted text naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.navigationView = Utils.findRequiredView(source, R.id.navigationView, "field 'navigationView'");
        view = Utils.findRequiredView(source, R.id.common_share, "field 'ivShare' and method 'clickShare'");
        target.ivShare = Utils.castView(view, R.id.common_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        // The debouncing listener ignores a click that comes too soon after another, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_fav, "field 'ivFav' and method 'clickFavorite'");
        target.ivFav = Utils.castView(view, R.id.common_fav, "field 'ivFav'", ImageView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFavorite();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_trash, "field 'ivTrash' and method 'clickTrash'");
        target.ivTrash = Utils.castView(view, R.id.common_trash, "field 'ivTrash'", ImageView.class);
        trashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTrash();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_open, "field 'ivOpenWith' and method 'clickOpen'");
        target.ivOpenWith = Utils.castView(view, R.id.common_open, "field 'ivOpenWith'", ImageView.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOpen();
            }
        });
    }

    @Override
    public void unbind() {
        CommonPreviewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.navigationView = null;
        target.ivShare = null;
        target.ivFav = null;
        target.ivTrash = null;
        target.ivOpenWith = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        shareView.setOnClickListener(null);
        shareView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        trashView.setOnClickListener(null);
        trashView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
