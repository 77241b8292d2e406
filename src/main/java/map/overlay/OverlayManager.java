package map.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.map.InfoWindow;
import app.map.MapThumbnailOverlay;
import app.map.OverlayListener;
import app.res.R;

import java.util.HashSet;
import java.util.Set;

import org.osmdroid.views.MapView;

/**
 * Holds the default marker icon, the info windows and the listeners of a map view.
 */
public class OverlayManager {

    public final Set listeners = new HashSet();
    public MapView mapView;
    public MapThumbnailOverlay bubble;
    public InfoWindow infoWindow;
    public InfoWindow infoWindowAlt;
    public Drawable defaultIcon;

    public OverlayManager(MapView mapView) {
        this.mapView = mapView;
    }

    public void addListener(OverlayListener listener) {
        listeners.add(listener);
    }

    /**
     * Get the default marker drawable, loaded on first use and
     * cleared on {release()}.
     */
    public Drawable getDefaultIcon() {
        // Loaded on first use. After release(), mapView is null, so this returns null.
        if (defaultIcon == null && mapView != null) {
            Context context = mapView.getContext();
            if (context != null) {
                defaultIcon = context.getResources().getDrawable(R.drawable.marker_default);
            }
        }
        return defaultIcon;
    }

    public MapThumbnailOverlay getInfoWindow() {
        if (bubble == null) {
            bubble = new MapThumbnailOverlay(R.layout.bonuspack_bubble, mapView);
        }
        return bubble;
    }

    /** Notify all the listeners that the overlay is no longer needed */
    public void release() {
        // Each listener is detached once and the set is then cleared, so a second release()
        // detaches nothing.
        synchronized (listeners) {
            //noinspection Convert2streamapi
            for (Object listener1 : listeners) {
                OverlayListener listener = (OverlayListener) listener1;
                listener.detach();
            }
            listeners.clear();
        }
        // References are dropped only after all listeners have been detached.
        mapView = null;
        bubble = null;
        infoWindow = null;
        infoWindowAlt = null;
        defaultIcon = null;
    }

}
