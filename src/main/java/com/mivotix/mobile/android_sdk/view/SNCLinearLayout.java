/*
 * LinearLayout that clips its children to a rectangle with a separate rounded radius per corner
 * and can carry three custom drawable states. The radii come from the shared SNCView attributes
 * when the layout is inflated. dispatchDraw applies the rounded clip only when some corner is
 * above zero; otherwise it draws the children as usual. The positive, negative and normal setters
 * store a flag and refresh the drawable state, so state-list backgrounds can follow them.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivotix.mobile.android_sdk.R;

/**
 * =================================================================================================
 * CLASS
 * =================================================================================================
 */
public class SNCLinearLayout extends LinearLayout {

    /**
     * =================================================================================================
     * PRIVATE PROPERTIES
     * =================================================================================================
     */

    private static final int[] STATE_POSITIVE = {R.attr.state_positive};
    private static final int[] STATE_NEGATIVE = {R.attr.state_negative};
    private static final int[] STATE_NORMAL = {R.attr.state_normal};

    /**
     * Radii are plain integers used directly as canvas pixels. Each corner defaults to radius, and
     * radius defaults to 0.
     */
    protected int radius = 0;
    protected int radiusTopRight = 0;
    protected int radiusTopLeft = 0;
    protected int radiusBottomRight = 0;
    protected int radiusBottomLeft = 0;

    /**
     * Retrieve and instantiate layout attrs
     */
    protected AttributeSet attrs;

    /**
     * When several flags are true, onCreateDrawableState uses positive first, then negative, then
     * normal.
     */
    private boolean isPositive = false;
    private boolean isNegative = false;
    private boolean isNormal = false;

    /**
     * =================================================================================================
     * METHODS - OVERRIDE
     * =================================================================================================
     */

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Room for two extra states is requested, though only a single state is merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (this.isPositive) {
            mergeDrawableStates(drawableState, STATE_POSITIVE);
        } else if (this.isNegative) {
            mergeDrawableStates(drawableState, STATE_NEGATIVE);
        } else if (this.isNormal) {
            mergeDrawableStates(drawableState, STATE_NORMAL);
        }
        return drawableState;
    }

    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    /**
     * Constructor
     *
     * @param context The system context
     */
    public SNCLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.attrs = attrs;

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(this.attrs, R.styleable.SNCView);

        // For example, radius 12 with radiusBottomLeft 4 gives 12 at top-left, top-right and
        // bottom-right, and 4 at bottom-left.
        this.radius = styledAttributes.getInteger(R.styleable.SNCView_radius, 0);
        this.radiusTopRight = radiusTopLeft = radiusBottomRight = radiusBottomLeft = radius;

        this.radiusTopRight = styledAttributes.getInteger(R.styleable.SNCView_radiusTopRight, this.radius);
        this.radiusTopLeft = styledAttributes.getInteger(R.styleable.SNCView_radiusTopLeft, this.radius);
        this.radiusBottomRight = styledAttributes.getInteger(R.styleable.SNCView_radiusBottomRight, this.radius);
        this.radiusBottomLeft = styledAttributes.getInteger(R.styleable.SNCView_radiusBottomLeft, this.radius);
    }

    /**
     * =================================================================================================
     * METHODS - PUBLIC
     * =================================================================================================
     */

    /**
     * Change the background state to negative
     *
     * @param state true/false
     */
    public void setNegative(boolean state) {
        // Calling refreshDrawableState re-runs onCreateDrawableState, so the background selector
        // picks up the change.
        this.isNegative = state;
        this.refreshDrawableState();
    }

    /**
     * Change the background state to positive
     *
     * @param state true/false
     */
    public void setPositive(boolean state) {
        this.isPositive = state;
        this.refreshDrawableState();
    }

    /**
     * Change the background state to normal
     *
     * @param state true/false
     */
    public void setNormal(boolean state) {
        this.isNormal = state;
        this.refreshDrawableState();
    }

    /**
     * @param canvas The canvas to manipulate on
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        // Style only when radius differs from 0
        if ( (radiusTopLeft > 0) || (radiusTopRight > 0) || (radiusBottomLeft > 0) || (radiusBottomRight > 0) ) {
            // Saving first lets restoreToCount drop the clip once the children are drawn.
            final int save = canvas.save();

            final Path path = new Path();
            // Eight values, an x and y radius for each corner, in the clockwise order top-left,
            // top-right, bottom-right, bottom-left that addRoundRect expects.
            float cornerRadius[] = new float[8];
            cornerRadius[0] = radiusTopLeft;
            cornerRadius[1] = radiusTopLeft;
            cornerRadius[2] = radiusTopRight;
            cornerRadius[3] = radiusTopRight;
            cornerRadius[4] = radiusBottomRight;
            cornerRadius[5] = radiusBottomRight;
            cornerRadius[6] = radiusBottomLeft;
            cornerRadius[7] = radiusBottomLeft;
            // The clip covers the full canvas size, starting at 0,0.
            path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    cornerRadius, Path.Direction.CW);

            canvas.clipPath(path, Region.Op.INTERSECT);

            canvas.clipPath(path);
            // Children are drawn inside the rounded clip.
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            // With all corners at zero no clip is set, and the children draw normally.
            super.dispatchDraw(canvas);
        }
    }
}
