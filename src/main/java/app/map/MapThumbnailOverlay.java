package app.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

public class MapThumbnailOverlay extends BasicInfoWindow {
    public Marker model;

    public MapThumbnailOverlay(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
    }

    @Override
    public void onClose() {
        super.onClose();
        // The model reference is dropped after the superclass onClose() has run.
        model = null;
    }

    @Override
    public void onOpen(Object o) {
        super.onOpen(o);
        // The model is stored before the view check, so it is kept even when mView is null; a
        // non-Marker argument throws ClassCastException.
        this.model = (Marker) o;
        if (mView==null)return;
        ImageView  map = (ImageView) mView.findViewById(mView.getContext().getResources().getIdentifier("id/bubble_image", null, mView.getContext().getPackageName()));
        Drawable drawable=model.getImage();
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



    public Marker getModel() {
        return model;
    }
}
