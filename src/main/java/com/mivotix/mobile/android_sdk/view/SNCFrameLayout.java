/*
 * Provides a FrameLayout that clips its children to a rectangle with individually rounded corners.
 * It can also expose one of three custom drawable states, positive, negative or normal, to
 * selector drawables. Corner radii are read once from the SNCView attributes in the constructor
 * and used on every dispatchDraw. The state setters call refreshDrawableState so that selectors
 * are evaluated again.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivotix.mobile.android_sdk.R;

public class SNCFrameLayout extends FrameLayout {


    private static final int[] STATE_POSITIVE = { R.attr.state_positive };
    private static final int[] STATE_NEGATIVE = { R.attr.state_negative };
    private static final int[] STATE_NORMAL = { R.attr.state_normal };

    private boolean isPositive = false;
    private boolean isNegative = false;
    private boolean isNormal = false;

    protected AttributeSet attrs;
    protected int radius = 0;
    protected int radiusTopRight = 0;
    protected int radiusTopLeft = 0;
    protected int radiusBottomRight = 0;
    protected int radiusBottomLeft = 0;

    public SNCFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

        final TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SNCView);

        // Every corner starts from the shared radius, and a per-corner attribute overrides it only
        // when present. So radius 8 with radiusTopLeft 0 rounds three corners by 8 and leaves the
        // top-left square. Values are raw integers, used as pixels.
        radiusTopLeft = radiusTopRight = radiusBottomRight = radiusBottomLeft = radius = t.getInteger(R.styleable.SNCView_radius, 0);

        radiusTopRight = t.getInteger(R.styleable.SNCView_radiusTopRight, radius);
        radiusTopLeft = t.getInteger(R.styleable.SNCView_radiusTopLeft, radius);
        radiusBottomRight = t.getInteger(R.styleable.SNCView_radiusBottomRight, radius);
        radiusBottomLeft = t.getInteger(R.styleable.SNCView_radiusBottomLeft, radius);

    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved, though at most one state is merged. Positive wins over
        // negative and negative over normal, so setting positive and negative together shows
        // positive.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isPositive) {
            mergeDrawableStates(drawableState, STATE_POSITIVE);
        }else if(isNegative){
            mergeDrawableStates(drawableState, STATE_NEGATIVE);
        }else if(isNormal){
            mergeDrawableStates(drawableState, STATE_NORMAL);
        }
        return drawableState;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
        refreshDrawableState();
    }

    public void setPositive(boolean positive){
        isPositive = positive;
        refreshDrawableState();
    }

    public void setNormal(boolean normal){
        isNormal = normal;
        refreshDrawableState();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // With all radii at zero, no path is built and children draw unclipped.
        if ( radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            final int saveState = canvas.save();

            final Path path = new Path();
            // addRoundRect takes an x and a y radius for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so each value appears twice to give circular
            // corners.
            final float[] radii = {radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
            // The clip bounds come from the canvas size.
            final RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            path.addRoundRect(rect, radii, Path.Direction.CW);

            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.clipPath(path);
            // Children are drawn once, inside the rounded clip.
            super.dispatchDraw(canvas);
            // Restoring to the saved count removes the clip, so anything drawn after the children
            // is not clipped.
            canvas.restoreToCount(saveState);

        } else {
            super.dispatchDraw(canvas);
        }

    }

}
