/*
 * Stand-in for the MarkerClusterer of the osmbonuspack map library (com.github.MKergall:osmbonuspack,
 * served by no registry here): an osmdroid overlay that groups markers close on screen into one
 * cluster marker showing their count. Only the members the app calls, plus what drawing needs.
 */
package org.osmdroid.bonuspack.clustering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public abstract class MarkerClusterer extends Overlay {
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected Bitmap mClusterIcon;
    protected double mLastZoomLevel = -1;

    public void add(Marker marker) {
        mItems.add(marker);
        mLastZoomLevel = -1;
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    /** Groups the markers for the map's current projection. */
    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    /** The marker that stands for a cluster of two or more markers. */
    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        if (mapView.getZoomLevelDouble() != mLastZoomLevel) {
            mClusters = clusterer(mapView);
            for (StaticCluster cluster : mClusters) {
                cluster.setMarker(cluster.getSize() > 1 ? buildClusterMarker(cluster, mapView) : cluster.getItem(0));
            }
            mLastZoomLevel = mapView.getZoomLevelDouble();
        }
        for (StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, mapView, false);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }
}
