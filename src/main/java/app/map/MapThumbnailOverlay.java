package app.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.osmdroid.views.MapView;

public class MapThumbnailOverlay extends wm.a_2 {
    public vm.c_2 model;

    public MapThumbnailOverlay(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
    }

    @Override
    public void f() {
        super.f();
        // The model reference is dropped after the superclass f() has run.
        model = null;
    }

    @Override
    public void h(Object o) {
        super.h(o);
        // The model is stored before the view check, so it is kept even when a is null; a
        // non-vm.c_2 argument throws ClassCastException.
        this.model = (vm.c_2) o;
        if (a==null)return;
        ImageView  map = (ImageView) a.findViewById(k);
        Drawable drawable=model.C();
        if (drawable!=null) {
            map.setImageDrawable(drawable);
            // CENTER_INSIDE shrinks the drawable to fit the view and never enlarges it.
            map.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            map.setVisibility(View.VISIBLE);
        } else {
            // Without a drawable the image view is hidden rather than left showing a previous
            // image.
            map.setVisibility(View.GONE);
        }
    }



    public vm.c_2 getModel() {
        return model;
    }
}
