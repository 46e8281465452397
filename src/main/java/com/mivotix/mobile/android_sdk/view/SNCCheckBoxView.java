/*
 * A check box whose font is chosen by a key from the textFont attribute, which fontStyleMap maps
 * to an asset path. The constructor calls init, which reads the key and applies the mapped font;
 * setFont loads typefaces through a cache shared by all instances of this class.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;
import java.util.Map;

public class SNCCheckBoxView extends AppCompatCheckBox {

    /**
     * Stays "regular" unless the textFont attribute is present.
     */
    private String fontAttr = "regular";
    private Map fontStyleMap = new HashMap();
    protected AttributeSet attrs;

    /**
     * This cache is separate from the button's and holds up to 12 typefaces, keyed by asset path.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);

    public SNCCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }


    /**
     * In the layout editor this returns early, so the preview keeps the default font.
     */
    protected void init() {
        if (isInEditMode()) {
            return;
        }

        final TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.SNCCheckBoxView);

        if (attributes.getString(R.styleable.SNCCheckBoxView_textFont) !=  null) {
            fontAttr = attributes.getString(R.styleable.SNCCheckBoxView_textFont);
        }

        // A font is applied only when the map is non-empty and holds an entry for the key.
        if (!fontStyleMap.isEmpty() && (fontStyleMap.get(fontAttr) != null)) {
            setFont((String) fontStyleMap.get(fontAttr));
        }
    }

    /**
     * A cached typeface is reused; on a miss it is loaded from assets and cached. Null or empty
     * names do nothing, and a loading failure is logged under tag FONT without changing the
     * typeface.
     */
    public void setFont(String fontname) {
        if (fontname != null && fontname.length() > 0) {
            try {
                Typeface tf = TYPEFACE_CACHE.get(fontname);
                if (tf == null) {
                    AssetManager a = getContext().getAssets();
                    tf = Typeface.createFromAsset(a, fontname);
                    TYPEFACE_CACHE.put(fontname, tf);
                }
                setTypeface(tf);
            } catch (Exception e) {
                Log.e("FONT", fontname + " not found", e);
            }
        }
    }

    public Map getFontStyleMap() {
        return fontStyleMap;
    }

    public void setFontStyleMap(Map fontStyleMap) {
        this.fontStyleMap = fontStyleMap;
    }
}
