package com.brivivel.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a horizontal SeekBar and shows it turned upright, so it runs from top (start) to bottom
 * (end) along the wrapper's height. The child is measured with the wrapper's width and height
 * swapped, then rotated by 90 degrees about its top-left corner and moved back into the wrapper.
 */
public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        super(context);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The child's length is the wrapper's height; its thickness is at most the width.
            child.measure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST));
            childWidth = Math.max(childWidth, child.getMeasuredHeight());
        }
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : childWidth;
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int length = child.getMeasuredWidth();
            int thickness = child.getMeasuredHeight();
            child.layout(0, 0, length, thickness);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setRotation(90);
            // After turning, the child lies to the left of x = 0; move it back and centre it.
            child.setTranslationX(thickness + (width - thickness) / 2f);
            child.setTranslationY(0);
        }
    }
}
