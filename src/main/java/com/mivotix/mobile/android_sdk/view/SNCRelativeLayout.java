/*
 * A relative layout that reads corner radii from XML and clips its children to a rounded rectangle
 * whenever any corner radius is positive. It also exposes three custom drawable states that
 * callers toggle through setters. The constructor takes a shared radius first, then lets each
 * corner override it. Each setter stores its flag and asks the framework to rebuild the drawable
 * state, which calls back into onCreateDrawableState.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivotix.mobile.android_sdk.R;

public class SNCRelativeLayout extends RelativeLayout {
    /**
     * Single-attribute arrays merged into the drawable state when the matching flag is set.
     */
    private final static int[] STATE_POSITIVE = {R.attr.state_positive};
    private final static int[] STATE_NEGATIVE = {R.attr.state_negative};
    private final static int[] STATE_NORMAL = {R.attr.state_normal};

    /**
     * Integer attribute values used directly as corner radii in canvas units.
     */
    protected int radius = 0;
    protected int radiusTopRight = 0;
    protected int radiusTopLeft = 0;
    protected int radiusBottomRight = 0;
    protected int radiusBottomLeft = 0;
    protected AttributeSet attrs;

    private boolean isPositive = false;
    private boolean isNegative = false;
    private boolean isNormal = false;

    public SNCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCView);

        // Shared radius for all corners; it is 0 when the attribute is absent.
        int curRadius = typeArray.getInteger(R.styleable.SNCView_radius, 0);

        radiusTopLeft = curRadius;
        radiusTopRight = curRadius;
        radiusBottomRight = curRadius;
        radiusBottomLeft = curRadius;
        radius = curRadius;

        // Each corner falls back to the shared radius when its own attribute is absent. For
        // example, radius 8 with radiusTopLeft 0 gives a square top-left corner and 8 on the other
        // three.
        radiusTopRight = typeArray.getInteger(R.styleable.SNCView_radiusTopRight, radius);
        radiusTopLeft = typeArray.getInteger(R.styleable.SNCView_radiusTopLeft, radius);
        radiusBottomRight = typeArray.getInteger(R.styleable.SNCView_radiusBottomRight, radius);
        radiusBottomLeft = typeArray.getInteger(R.styleable.SNCView_radiusBottomLeft, radius);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserve extra space for the custom states.
        final int[] res = super.onCreateDrawableState(extraSpace + 2);

        // Only one custom state is merged. Positive wins over negative and negative over normal,
        // so with both positive and negative on, only the positive state appears.
        if (isPositive) {
            mergeDrawableStates(res, STATE_POSITIVE);
        } else if (isNegative) {
            mergeDrawableStates(res, STATE_NEGATIVE);
        } else if (isNormal) {
            mergeDrawableStates(res, STATE_NORMAL);
        }

        return res;
    }

    /**
     * refreshDrawableState makes the framework call onCreateDrawableState again, so state-based
     * drawables update at once.
     */
    public void setNegative(boolean on) {
        this.isNegative = on;
        refreshDrawableState();
    }

    public void setPositive(boolean on) {
        this.isPositive = on;
        refreshDrawableState();
    }

    public void setNormal(boolean on) {
        this.isNormal = on;
        refreshDrawableState();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // When every corner is 0, no path is built and children draw unclipped.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            // The rounded rectangle spans the whole canvas.
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            // The children are drawn inside the clip; the save and restore keep the
            // clip from leaking into later drawing on the same canvas.
            int count = canvas.save();
            Path path = new Path();
            RectF rect = new RectF(0, 0, w, h);
            // The radii array holds x,y pairs clockwise from top-left, with the same value for
            // both, so every corner is circular.
            path.addRoundRect(rect, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
