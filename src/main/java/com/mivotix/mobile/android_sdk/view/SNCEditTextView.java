/*
 * Provides an EditText that loads its typeface from an asset path found in a font style map, and
 * caches loaded typefaces for every instance. When Back is pressed before the IME handles it, the
 * field hides the soft keyboard and lets the event continue. Other views read this map through
 * getFontStyleMap and then call setFont with the resolved path.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.mivotix.mobile.android_sdk.R;

import java.util.HashMap;
import java.util.Map;

public class SNCEditTextView extends AppCompatEditText {

    protected AttributeSet attrs;
    private String fontAttr = "regular";
    /**
     * Raw map from style key to asset path; values are cast to String when read.
     */
    private Map fontStyleMap = new HashMap();

    /**
     * Static and shared by every instance, it holds up to 12 typefaces keyed by asset path, so
     * each font file is loaded only once while it stays cached.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE =
            new LruCache<String, Typeface>(12);

    public SNCEditTextView(Context context) {
        super(context);
        init();
    }

    public SNCEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    public SNCEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the no-attribute constructor calls this; it applies a font only when the map already
     * holds a path for fontAttr, which defaults to "regular".
     */
    protected void init() {
        if (isInEditMode()) {
            // Not loading fonts in the layout editor preview.
            return;
        }

        final TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SNCEditTextView);

        if (t.getString(R.styleable.SNCEditTextView_textFont) != null) {
            fontAttr = t.getString(R.styleable.SNCEditTextView_textFont);
        }
        
        if(!fontStyleMap.isEmpty() && fontStyleMap.get(fontAttr) != null) {
            String fontName = (String) fontStyleMap.get(fontAttr);
            setFont(fontName);
        }
        
        t.recycle();
    }


    /**
     * Null or empty paths are ignored; a missing asset is logged and the current typeface is kept.
     */
    protected void setFont(String font) {
            
        if (font != null && font.length() > 0) {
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
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {

            //back button pressed

            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            // Back hides the keyboard and then passes on to the enclosing view.
            return false;
        }
        super.onKeyPreIme(keyCode, event);
        // other keys are not consumed here
        return false;
    }

    public Map getFontStyleMap() {
        return fontStyleMap;
    }

    public void setFontStyleMap(Map fontStyleMap) {
        this.fontStyleMap = fontStyleMap;
    }
}
