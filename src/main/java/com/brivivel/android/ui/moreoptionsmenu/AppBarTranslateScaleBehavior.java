/*
 * A CoordinatorLayout behavior that moves and resizes its view in step with a sibling
 * AppBarLayout. The view travels linearly from its starting geometry toward the geometry of a
 * destination view named by a layout attribute. On the first dependency change it records the
 * start position and size and derives per-pixel ratios. Every change, including the first, then
 * sets start plus app-bar Y times ratio. When the bar has scrolled its full range (Y equals minus
 * the range), the view lands exactly on the destination's position and size.
 */
package com.brivivel.android.ui.moreoptionsmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.selbelor.android.R;

public class AppBarTranslateScaleBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Resource ID of the destination view. -1 means unset and makes readAttributes throw.
     */
    public int targetId = -1;

    public float translationRatioX;
    public float translationRatioY;

    public float scaleRatioX;
    public float scaleRatioY;

    public float viewStartX;
    public float viewStartY;

    public float viewWidth;
    public float viewHeight;

    /**
     * Set after the first dependency change, so the start geometry and ratios are captured only
     * once.
     */
    public boolean initialized;

    public AppBarTranslateScaleBehavior(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Without attributes, no destination is read and targetId stays -1.
            readAttributes(context, attrs);
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppBarTranslateScaleBehavior);
        // Index 0 of the styleable array holds the destination view ID.
        targetId = typedArray.getResourceId(0, -1);
        typedArray.recycle();

        if (targetId == -1) {
            throw new IllegalStateException("Invalid id for destination view " + targetId);
        }
    }

    public final void computeTransformRatios(CoordinatorLayout coordinatorLayout, View view, AppBarLayout appBarLayout) {
        float totalScrollRange = (float) appBarLayout.getTotalScrollRange();
        viewStartX = view.getX();
        viewStartY = view.getY();

        viewWidth = view.getWidth();
        viewHeight = view.getHeight();

        View targetView = coordinatorLayout.findViewById(targetId);

        float x = targetView.getX();
        float y = targetView.getY();
        float width = targetView.getWidth();
        float height = targetView.getHeight();

        // The destination's coordinates are relative to its own parent, so the loop adds each
        // ancestor's X and Y while climbing until it reaches the coordinator.
        View parent = targetView;
        while (parent.getParent() != coordinatorLayout) {
            parent = (View) parent.getParent();
            x += parent.getX();
            y += parent.getY();
        }

        // This is the ratio per pixel of app-bar travel. For example, start X 100, destination X
        // 40 and range 200 give 0.3, so at app-bar Y -200 the view sits at 100 - 60 = 40. A zero
        // range gives infinite or NaN ratios.
        translationRatioX = (viewStartX - x) / totalScrollRange;
        translationRatioY = (viewStartY - y) / totalScrollRange;

        // Size follows the same rule: width 200 toward 80 over range 200 gives 0.6, so at Y -200
        // the width becomes 200 - 120 = 80.
        scaleRatioX = (viewWidth - width) / totalScrollRange;
        scaleRatioY = (viewHeight - height) / totalScrollRange;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View view, View dependency) {
        if (dependency instanceof AppBarLayout) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        if (!initialized) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            computeTransformRatios(parent, view, appBarLayout);
            initialized = true;
        }

        // The app bar's Y is 0 when expanded and negative as it scrolls away, so it serves
        // directly as the interpolation factor.
        float appBarTranslation = dependency.getY();

        float newX = viewStartX + appBarTranslation * translationRatioX;
        float newY = viewStartY + appBarTranslation * translationRatioY;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // Sizes are truncated to int and applied through the layout params, while the position is
        // set directly with setX and setY.
        layoutParams.width = (int) (viewWidth + appBarTranslation * scaleRatioX);
        layoutParams.height = (int) (viewHeight + appBarTranslation * scaleRatioY);
        view.setLayoutParams(layoutParams);

        view.setX(newX);
        view.setY(newY);

        Log.e("COORDS", "X: " + newX);
        Log.e("COORDS", "Y: " + newY);
        // Returning true tells the coordinator that the view changed.
        return true;
    }
}
