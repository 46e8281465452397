/*
 * A button that can clip its drawing to a rectangle with separately rounded corners and fade its
 * opacity while pressed. init reads the corner radii, the press-fade flag and a font key from
 * styled attributes. dispatchDraw clips with those radii, and onTouchEvent plays the fade
 * animations that init builds. The font key is looked up in a map the caller supplies, and the
 * matching asset path is loaded through a typeface cache that all instances of the class share.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatButton;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;
import java.util.Map;

public class SNCButtonView extends androidx.appcompat.widget.AppCompatButton {
    /**
     * Corner radii in the units of the integer attributes; 0 leaves a corner square, and when all
     * four are 0 dispatchDraw draws without clipping.
     */
    protected int radius = 0;
    protected int radiusTopRight = 0;
    protected int radiusTopLeft = 0;
    protected int radiusBottomRight = 0;
    protected int radiusBottomLeft = 0;

    protected AttributeSet attrs;
    /**
     * The cache is static, so typefaces loaded by one button are reused by every other; it holds
     * at most 12 asset paths and evicts the least recently used one when a 13th is added.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);
    /**
     * Key looked up in fontStyleMap; it stays "regular" unless a textFont attribute supplies
     * another.
     */
    private String fontAttrs = "regular";
    /**
     * Raw map from font key to asset path; setFontStyleMap replaces the whole map.
     */
    private Map fontStyleMap = new HashMap();
    protected AlphaAnimation alphaEnterAnimation;
    protected AlphaAnimation alphaExitAnimation;
    /**
     * When this is false, onTouchEvent never touches the two animation fields, so they can stay
     * null.
     */
    protected boolean alphaOnPressed;

    public SNCButtonView(Context context) {
        super(context);
        init();
    }

    public SNCButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

    }

    public SNCButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
    }

    /**
     * In the layout editor this returns before any attribute is read, so the preview keeps square
     * corners, no fade and the inherited font.
     */
    protected void init() {
        if (isInEditMode()) {
            return;
        }
        final TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.SNCButtonView);

        // The shared radius is the fallback for each corner, so radius 8 with radiusTopLeft 0
        // gives top-left 0 and 8 for each of the other three corners.
        radius = attributes.getInteger(R.styleable.SNCButtonView_radius, 0);
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;

        radiusTopRight = attributes.getInteger(R.styleable.SNCButtonView_radiusTopRight, radius);
        radiusTopLeft = attributes.getInteger(R.styleable.SNCButtonView_radiusTopLeft, radius);
        radiusBottomRight = attributes.getInteger(R.styleable.SNCButtonView_radiusBottomRight, radius);
        radiusBottomLeft = attributes.getInteger(R.styleable.SNCButtonView_radiusBottomLeft, radius);


        if (attributes.getString(R.styleable.SNCButtonView_textFont) != null) {
            // Pressing fades to 70% opacity over 200 ms, and releasing fades back over 100 ms;
            // fillAfter keeps the end opacity after each animation, so the button stays dimmed
            // while held.
            alphaOnPressed = attributes.getBoolean(R.styleable.SNCButtonView_alphaOnPressed, false);
            if (alphaOnPressed) {
                alphaEnterAnimation = new AlphaAnimation(1.0f, 0.7f);
                alphaExitAnimation = new AlphaAnimation(0.7f, 1.0f);
                alphaEnterAnimation.setDuration(200);
                alphaEnterAnimation.setFillAfter(true);
                alphaExitAnimation.setDuration(100);
                alphaExitAnimation.setFillAfter(true);
            }
        }

        if (attributes.getString(R.styleable.SNCButtonView_textFont) != null) {
            fontAttrs = attributes.getString(R.styleable.SNCButtonView_textFont);
        }

        if (attributes.getString(R.styleable.SNCSwitch_textFont) != null) {
            fontAttrs = attributes.getString(R.styleable.SNCSwitch_textFont);
        }

        // setFont runs only when the map has an entry for the key; otherwise the inherited
        // typeface stays.
        if (!fontStyleMap.isEmpty() && (fontStyleMap.get(fontAttrs) != null)) {
            setFont((String) fontStyleMap.get(fontAttrs));
        }

        // Recycling hands the TypedArray back, so it must come after the last attribute read.
        attributes.recycle();
    }

    /**
     * Null or empty paths are ignored. A cached Typeface is reused; on a miss one is created from
     * the asset path and cached under that path. Any exception while loading is logged under tag
     * FONT, and the current typeface is kept.
     */
    protected void setFont(String font) {
        if (font != null && font.length() > 0) {
            try {
                Typeface tf = TYPEFACE_CACHE.get(font);
                if (tf == null) {
                    AssetManager assets = getContext().getAssets();
                    tf = Typeface.createFromAsset(assets, font);
                    TYPEFACE_CACHE.put(font, tf);
                }
                setTypeface(tf);
            } catch (Exception e) {
                Log.e("FONT", font + " not found", e);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphaOnPressed) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startAnimation(alphaEnterAnimation);
                    break;
                // ACTION_UP and ACTION_CANCEL each start the exit fade once; moves leave the fade
                // as it is.
                case MotionEvent.ACTION_UP:
                    startAnimation(alphaExitAnimation);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    startAnimation(alphaExitAnimation);

            }
        }
        // The fade only decorates the press: every event still goes to the button's own handling,
        // which produces clicks and the return value.
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            int saveCount = canvas.save();

            Path path = new Path();
            // addRoundRect takes x and y radius pairs clockwise from top-left, so each corner
            // value appears twice, once for each axis.
            float[] radius = new float[]{radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft};
            // The rounded rectangle spans the whole canvas, from 0,0 to its width and height.
            path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radius, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.clipPath(path);
            // Children are drawn inside the rounded clip; restoreToCount drops
            // the clip before the method returns.
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Returns the live map, so entries added through it affect later lookups.
     */
    public Map getFontStyleMap() {
        return fontStyleMap;
    }

    public void setFontStyleMap(Map fontStyleMap) {
        this.fontStyleMap = fontStyleMap;
    }
}
