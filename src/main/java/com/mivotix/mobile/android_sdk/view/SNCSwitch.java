/*
 * A switch that loads a font from app assets and applies it to its switch text. A style key, taken
 * from the XML textFont attribute and defaulting to "regular", selects a font path from a font
 * style map. Typefaces are cached by asset path in a cache shared by all instances.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.Switch;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;
import java.util.Map;

public class SNCSwitch extends Switch {

    /**
     * Shared by every SNCSwitch; it holds up to 12 typefaces and evicts the least recently used.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);
    private String fontAttrs = "regular";
    private AttributeSet attrs;
    private Map fontStyleMap = new HashMap();

    public SNCSwitch(Context context) {
        super(context);

        init();
    }

    public SNCSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

        init();
    }

    public SNCSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        if (isInEditMode()) {
            return;
        }

        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCSwitch);

        if (typeArray.getString(R.styleable.SNCSwitch_textFont) != null) {
            fontAttrs = typeArray.getString(R.styleable.SNCSwitch_textFont);
        }

        // When init runs from these constructors, the map is still the empty one created at field
        // initialization. So the mapped font is applied later, by setFontStyleMap.
        if (!fontStyleMap.isEmpty()) {
            if (fontStyleMap.get(fontAttrs) != null) {
                setFont((String) fontStyleMap.get(fontAttrs));
            }
        }

        typeArray.recycle();
    }

    /**
     * A null or empty path is ignored. A failed load is logged and the switch keeps its current
     * typeface.
     */
    public void setFont(String font) {
        if (font == null || font.length() <= 0) {
            return;
        }

        try {
            Typeface tf = TYPEFACE_CACHE.get(font);

            if (tf == null) {
                // A missing asset makes createFromAsset throw, which the catch below turns into a
                // log entry.
                tf = Typeface.createFromAsset(getContext().getAssets(), font);
                TYPEFACE_CACHE.put(font, tf);
            }

            this.setSwitchTypeface(tf);
        } catch (Exception e) {
            Log.e("FONT", font + " not found", e);
        }
    }

    public Map getFontStyleMap() {
        return fontStyleMap;
    }

    /**
     * Applies the font mapped to the current style key at once. A null map or an absent key leaves
     * the typeface unchanged.
     */
    public void setFontStyleMap(Map mapStyle) {
        this.fontStyleMap = mapStyle;

        if (mapStyle != null && mapStyle.get(fontAttrs) != null) {
            setFont((String) mapStyle.get(fontAttrs));
        }
    }
}
