/*
 * A text view that adds XML-driven extras: underlining, prefix and suffix text, a font picked by
 * style key or by asset path, and three custom drawable states. Fonts are loaded from assets and
 * cached by path. Prefix and suffix are stored by init and wrapped around every later setText
 * call.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.util.HashMap;
import java.util.Map;

public class SNCTextView extends AppCompatTextView {
    private static final int[] STATE_POSITIVE = {R.attr.state_positive};
    private static final int[] STATE_NEGATIVE = {R.attr.state_negative};
    private static final int[] STATE_NORMAL = {R.attr.state_normal};
    /**
     * Kept apart from the switch cache; it holds up to 12 typefaces and evicts the least recently
     * used.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);

    private boolean isPositive = false;
    private boolean isNegative = false;
    private boolean isNormal = false;
    private boolean applyUnderline = false;
    private AttributeSet attrs;
    private Map fontStyleMap = new HashMap();
    private String prefixText;
    private String suffixText;

    protected String fontAttr = "regular";
    protected String fontName = null;

    /**
     * Every constructor runs init, so attributes set in XML apply; a subclass that fills the font
     * style map in its constructor calls init again to apply the mapped font.
     */
    public SNCTextView(Context context) {
        super(context);

        init();
    }

    public SNCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.attrs = attrs;
        init();
    }

    public SNCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.attrs = attrs;
        init();
    }

    protected void init() {
        if (isInEditMode()) {
            return;
        }

        // In the one-argument constructor attrs is null, so every attribute reads as its default.
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCTextView);

        applyUnderline = typeArray.getBoolean(R.styleable.SNCTextView_applyUnderline, false);

        // Underlines the text present when init runs; text set later is not underlined here.
        if (applyUnderline) {
            SNCTools.setUnderLineText(this, getText().toString());
        }

        // Text set from XML passes through setText during the superclass constructor, while both
        // affixes are still null, so only later setText calls are wrapped.
        if (typeArray.getString(R.styleable.SNCTextView_applyPrefixText) != null) {
            prefixText = typeArray.getString(R.styleable.SNCTextView_applyPrefixText);
        }

        if (typeArray.getString(R.styleable.SNCTextView_applySuffixText) != null) {
            suffixText = typeArray.getString(R.styleable.SNCTextView_applySuffixText);
        }

        // defaultFont takes precedence over textFont; with neither set, the key stays "regular".
        if (typeArray.getString(R.styleable.SNCTextView_defaultFont) != null) {
            fontAttr = typeArray.getString(R.styleable.SNCTextView_defaultFont);
        } else if (typeArray.getString(R.styleable.SNCTextView_textFont) != null){
            fontAttr = typeArray.getString(R.styleable.SNCTextView_textFont);
        }

        if (!fontStyleMap.isEmpty()) {
            if (fontStyleMap.get(fontAttr) != null) {
                setFont((String) fontStyleMap.get(fontAttr));
            }
        }

        // Applied after the mapped font, so a direct asset path in textFontName overrides the
        // style map.
        if (typeArray.getString(R.styleable.SNCTextView_textFontName) != null) {
            setFont(typeArray.getString(R.styleable.SNCTextView_textFontName));
        }

        typeArray.recycle();
    }

    /**
     * A null or empty path is ignored. A failed load is logged and the view keeps its current
     * typeface.
     */
    public void setFont(String font) {
        if (font == null || font.length() <= 0) {
            return;
        }

        try {
            Typeface tf = TYPEFACE_CACHE.get(font);

            if (tf == null) {
                tf = Typeface.createFromAsset(getContext().getAssets(), font);
                TYPEFACE_CACHE.put(font, tf);
            }

            this.setTypeface(tf);
        } catch (Exception e) {
            Log.e("FONT", font + " not found", e);
        }
    }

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
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserve extra space for the custom states.
        final int[] res = super.onCreateDrawableState(extraSpace + 3);

        // Unlike the layout, every active custom state is merged, which can need up to three
        // slots; three extra are reserved.
        if (isPositive) {
            mergeDrawableStates(res, STATE_POSITIVE);
        }

        if (isNegative) {
            mergeDrawableStates(res, STATE_NEGATIVE);
        }

        if (isNormal) {
            mergeDrawableStates(res, STATE_NORMAL);
        }

        return res;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The suffix is appended first, then the prefix prepended. For example, prefix "$", suffix
        // " USD" and text "5" give "$5 USD". getText returns the wrapped string, so passing it
        // back here wraps it again.
        if (suffixText != null) {
            text = text + this.suffixText;
        }

        if (prefixText != null) {
            text = this.prefixText + text;
        }
        super.setText(text, type);
    }

    public Map<String, String> getFontStyleMap() {
        return fontStyleMap;
    }

    /**
     * Replaces the map without applying any font; the mapped font takes effect when init runs
     * again.
     */
    public void setFontStyleMap(HashMap mapStyle) {
        this.fontStyleMap = mapStyle;
    }

    public String getFontAttr() {
        return fontAttr;
    }

    protected void setFontAttr(String fontAttr) {
        this.fontAttr = fontAttr;
    }
}
