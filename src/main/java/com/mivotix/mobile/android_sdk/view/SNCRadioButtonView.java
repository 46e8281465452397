/*
 * Radio button that can set its font from an asset file and shares loaded typefaces across all
 * instances. During construction it reads the textFont attribute as a style key, "regular" by
 * default. It applies a font only when fontStyleMap maps that key to an asset path. setFont can
 * also be called directly with an asset path. Typefaces are cached by path, so each one is built
 * from assets once while it stays in the cache.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * =================================================================================================
 * CLASS
 * =================================================================================================
 */
public class SNCRadioButtonView extends AppCompatRadioButton {

    /**
     * =================================================================================================
     * PRIVATE PROPERTIES
     * =================================================================================================
     */
    private String fontAttrs = "regular";

    /**
     * Keys are style names as given by textFont, and values are asset paths passed to setFont.
     */
    private Map fontStyleMap = new HashMap();

    /**
     * =================================================================================================
     * STATIC PROPERTIES
     * =================================================================================================
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);

    /**
     * Retrieve and instantiate layout attrs
     */
    protected AttributeSet attrs;

    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    public SNCRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(this.attrs, R.styleable.SNCRadioButtonView);
        this.initAttrs(styledAttributes);
        this.init();
    }

    /**
     * =================================================================================================
     * METHODS - INTERNAL
     * =================================================================================================
     */

    private void initAttrs(TypedArray styledAttributes) {

        // Without the attribute, the default regular key is kept.
        if (styledAttributes.getString(R.styleable.SNCRadioButtonView_textFont) != null) {
            this.fontAttrs = styledAttributes.getString(R.styleable.SNCRadioButtonView_textFont);
        }

        // Both conditions must hold, so an empty map or a key without an entry leaves the default
        // typeface.
        if ((!fontStyleMap.isEmpty()) && (this.fontStyleMap.get(this.fontAttrs) != null)) {
            this.setFont((String) this.fontStyleMap.get(this.fontAttrs));
        }
    }

    /**
     * Empty hook called last from the constructor, after the attributes are handled.
     */
    protected void init() {

    }

    /**
     * Méthode permettant d'appliquer une font
     *
     * @param asset Le nom du fichier de la font
     */
    public void setFont(String asset) {

        // Null or empty paths are ignored, and the typeface stays as it is.
        if ((asset != null) && (asset.length() > 0)) {
            try {

              //   Use a cache to avoid lag when use the typface builder
                Typeface font = TYPEFACE_CACHE.get(asset);
                // The cache is static and holds at most 12 typefaces. Beyond that, the least
                // recently used one is dropped and rebuilt the next time it is used.
                if (font == null) {
                    font = Typeface.createFromAsset(getContext().getAssets(), asset);
                    TYPEFACE_CACHE.put(asset, font);
                }
                setTypeface(font);

            } catch (Exception ex) {
                // A failed load is only logged, and the button keeps its current typeface.
                Log.e("FONT", asset + " not found", ex);
            }
        }
    }

    /**
     * =================================================================================================
     * METHODS - GETTERS/SETTERS
     * =================================================================================================
     */

    public Map getFontStyleMap() {
        return fontStyleMap;
    }

    /**
     * Replacing the map after construction does not re-apply a font; call setFont to change it.
     */
    public void setFontStyleMap(Map fontStyleMap) {
        this.fontStyleMap = fontStyleMap;
    }
}
