/*
 * Stand-in for osmbonuspack's RadiusMarkerClusterer (see MarkerClusterer): markers within a screen
 * radius of a cluster's first marker join that cluster; a cluster is drawn as the cluster icon
 * with the number of its markers written in the middle.
 */
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

/**
 * Groups markers greedily: the first marker still left seeds a cluster, and each remaining marker
 * whose screen pixel position lies within mRadiusInPixels (100 by default) of that seed joins it,
 * so the result depends on marker order. A cluster of two or more markers gets a new marker at the
 * cluster position, drawn from a mutable copy of the cluster icon with its count written in white
 * 15 dp text.
 */
public class RadiusMarkerClusterer extends MarkerClusterer {
    protected final Context mContext;
    protected int mRadiusInPixels = 100;
    public final Paint mTextPaint;

    public RadiusMarkerClusterer(Context context) {
        mContext = context;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Marker> left = new ArrayList<>(mItems);
        Projection projection = mapView.getProjection();
        Point first = new Point();
        Point other = new Point();
        while (!left.isEmpty()) {
            Marker seed = left.remove(0);
            StaticCluster cluster = new StaticCluster(seed.getPosition());
            cluster.add(seed);
            projection.toPixels(seed.getPosition(), first);
            for (Iterator<Marker> it = left.iterator(); it.hasNext(); ) {
                Marker marker = it.next();
                projection.toPixels(marker.getPosition(), other);
                double dx = other.x - first.x, dy = other.y - first.y;
                if (dx * dx + dy * dy <= (double) mRadiusInPixels * mRadiusInPixels) {
                    cluster.add(marker);
                    it.remove();
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        if (mClusterIcon != null) {
            Bitmap icon = mClusterIcon.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(icon);
            float y = icon.getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(cluster.getSize()), icon.getWidth() / 2f, y, mTextPaint);
            marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), icon));
        }
        return marker;
    }
}
