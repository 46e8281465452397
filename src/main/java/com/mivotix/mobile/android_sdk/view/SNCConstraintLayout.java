/*
 * A ConstraintLayout that clips its children to a rectangle with separately rounded corners and
 * can report one of three custom drawable states. The constructor reads the corner radii from the
 * SNCView styleable, and dispatchDraw clips with them. Each state setter stores a flag and
 * refreshes the drawable state. The refresh calls onCreateDrawableState, which merges the matching
 * state attribute so that state selectors in the background can react.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivotix.mobile.android_sdk.R;

public class SNCConstraintLayout extends ConstraintLayout {
    /**
     * Each array holds the single state attribute that is merged when its flag wins.
     */
    private static final int[] STATE_POSITIVE = {R.attr.state_positive};
    private static final int[] STATE_NEGATIVE = {R.attr.state_negative};
    private static final int[] STATE_NORMAL = {R.attr.state_normal};
    /**
     * The three flags are independent, so more than one can be true, but only one state is merged,
     * in the order positive, negative, normal.
     */
    private boolean isPositive = false;
    private boolean isNegative = false;
    private boolean isNormal = false;

    protected int radius = 0;
    protected int radiusTopRight = 0;
    protected int radiusTopLeft = 0;
    protected int radiusBottomRight = 0;
    protected int radiusBottomLeft = 0;

    protected AttributeSet attrs;


    public SNCConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

        final TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.SNCView);

        // Same fallback as the button: radius 8 with only radiusBottomLeft 2 gives corners 8, 8, 8
        // and 2.
        radius = attributes.getInteger(R.styleable.SNCView_radius, 0);

        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;

        radiusTopRight = attributes.getInteger(R.styleable.SNCView_radiusTopRight, radius);
        radiusTopLeft = attributes.getInteger(R.styleable.SNCView_radiusTopLeft, radius);
        radiusBottomRight = attributes.getInteger(R.styleable.SNCView_radiusBottomRight, radius);
        radiusBottomLeft = attributes.getInteger(R.styleable.SNCView_radiusBottomLeft, radius);

    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are requested so that mergeDrawableStates has room to write; only one of
        // them is filled below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        // With both positive and negative true, only state_positive is added; with all three
        // false, no custom state is added.
        if (isPositive) {
            mergeDrawableStates(drawableState, STATE_POSITIVE);
        } else if (isNegative) {
            mergeDrawableStates(drawableState, STATE_NEGATIVE);
        } else if (isNormal) {
            mergeDrawableStates(drawableState, STATE_NORMAL);
        }

        return drawableState;
    }

    /**
     * Clearing one flag does not set another, so setNegative(false) with the other flags false
     * leaves no custom state.
     */
    public void setNegative(boolean negative) {
        this.isNegative = negative;
        // Trigger new call to onCreateDrawableState()
        refreshDrawableState();
    }

    public void setPositive(boolean positive) {
        this.isPositive = positive;
        // Trigger new call to onCreateDrawableState()
        refreshDrawableState();
    }

    public void setNormal(boolean normal) {
        this.isNormal = normal;
        // Trigger new call to onCreateDrawableState()
        refreshDrawableState();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            int saveCount = canvas.save();

            Path path = new Path();
            // Radii go in x,y pairs, clockwise from top-left, as addRoundRect expects.
            float[] radius = new float[]{radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft};
            path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radius, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.clipPath(path);
            // Children are drawn inside the clip; the clip is undone by restoreToCount.
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
