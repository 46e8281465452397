/*
 * Indeterminate progress bar whose spinner is tinted with a color resource from XML. The
 * constructor reads the color attribute, black by default, into a map, and init then applies it
 * through initColor. setColor only stores a new resource id, so initColor must be called again
 * before the new color shows.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;

public class SNCProgressBar extends ProgressBar {

    /**
     * =================================================================================================
     * GENERIC PROPERTIES
     * =================================================================================================
     */

    /**
     * Hash map for custom attrs
     */
    private HashMap<String, Integer> customAttrs = new HashMap<>();

    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    /**
     * Constructeur par défaut
     *
     * @param context Contexte système
     */
    public SNCProgressBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        initAttrs(context.obtainStyledAttributes(attrs, R.styleable.SNCProgressBar));
        init();
    }

    /**
     * =================================================================================================
     * METHODS INTERNAL
     * =================================================================================================
     */
    private void initAttrs(TypedArray a){

        // The value kept is a color resource id, not a color value; ContextCompat.getColor
        // resolves it in initColor.
        setColor(a.getResourceId(R.styleable.SNCProgressBar_color, R.color.black));

        a.recycle();
    }

    private void init() {

        this.initColor();
    }

    /**
     * Initialisation de la couleur du loader, methode default
     */
    public void initColor() {

        // The color entry is always present after construction, because initAttrs stores one
        // before init runs.
        Integer colorRID = customAttrs.get("color");
        // Before Lollipop, the drawable is wrapped and tinted through DrawableCompat. From
        // Lollipop on, a SRC_IN color filter paints the spinner's pixels with the color while
        // keeping their alpha.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable = DrawableCompat.wrap(this.getIndeterminateDrawable());
            DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(getContext(), colorRID));
            setIndeterminateDrawable(DrawableCompat.unwrap(progressDrawable));
        } else {
            getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorRID), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * =================================================================================================
     * METHODS GETTERS & SETTERS
     * =================================================================================================
     */

    public void setColor(int color) {
        // Expects a resource id such as R.color.black, and takes effect on the next initColor
        // call.
        customAttrs.put("color", color);
    }
}
