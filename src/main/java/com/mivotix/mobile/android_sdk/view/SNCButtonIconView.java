package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.util.HashMap;
import java.util.Map;

/**
 * custom {@link LinearLayout} display a button containing an icon and a title
 * Icon is a resource by default (R.drawable.ic_snc_square_orange)
 * we can use our own custom icon instead of default
 */
public class SNCButtonIconView extends LinearLayout {

    private static String TAG = SNCButtonIconView.class.getSimpleName();

    /**
     * The constant TYPEFACE_CACHE.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(5 + 7);

    /*
     * Attributs
     */
    private String title;
    private Object icon;
    @LayoutRes private int defaultLayoutRes = R.layout.snc_item_button_icon;
    private int customLayoutRes = 0;
    private String fontAttrs = "regular";
    private Map fontStyleMap = new HashMap<String, String>();
    private int iconTint = 0;                   //color attributs can be a color, a resource (color or drawable)
    private int textColor = 0;                  //color attributs can be a color, a resource (color or drawable)
    private int iconWidth = 0;
    private int iconHeight = 0;

    /*
     * Views
     */
    private ViewGroup containerView;
    private SNCTextView textView;
    private ImageView iconView;

    /**
     * Constructor with default values
     *
     * @param context the context
     */

    public SNCButtonIconView(Context context) {
        super(context);
        inflateLayout();
        init();
    }

    /**
     * Constructor
     *
     * @param context the context
     * @param layoutRes  the layout res
     * @param title the title
     * @param icon the icon
     */
    public SNCButtonIconView(Context context, int layoutRes, String title, Object icon) {
        super(context);
        this.customLayoutRes = layoutRes;
        this.icon = icon;
        this.title = title;
        inflateLayout();
        init();
    }

    /**
     * Constructor from attributs XML
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SNCButtonIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.SNCButtonIconView));
        inflateLayout();
        init();
    }

    /**
     * Init attributs from XML (title, width, height, color, icon...)
     * - customLayout (optional): allow to override the default layout
     * - title: the text to display
     * - icon: drawable resource id
     * - iconWidth or iconHeight: width and height are in DP
     * - textFont: key looked up in the font style map
     * - iconTint: can be used with color resource or direct color
     * - textColor: can be used with color resource or direct color
     * @param typedArray data attrs from XML
     */
    private void initAttrs(TypedArray typedArray) {
        try {
            // Absent customLayout falls back to the default layout id, which is positive and
            // inflated directly.
            this.customLayoutRes = typedArray.getResourceId(R.styleable.SNCButtonIconView_customLayout, defaultLayoutRes);
            this.title = typedArray.getString(R.styleable.SNCButtonIconView_text);
            // Absent icon falls back to R.drawable.ic_snc_square_orange, boxed as an Integer so
            // setIcon treats it as a resource.
            this.icon = typedArray.getResourceId(R.styleable.SNCButtonIconView_icon, R.drawable.ic_snc_square_orange);
            // getDimensionPixelSize already returns pixels.
            this.iconWidth = typedArray.getDimensionPixelSize(R.styleable.SNCButtonIconView_iconWidth, 0);
            this.iconHeight = typedArray.getDimensionPixelSize(R.styleable.SNCButtonIconView_iconHeight, 0);
            // The font key stays "regular" when the attribute is absent.
            if(typedArray.getString(R.styleable.SNCButtonIconView_textFont) != null) {
                this.fontAttrs = typedArray.getString(R.styleable.SNCButtonIconView_textFont);
            }
            // Colors are resolved to color values (from resource or direct color)
            this.iconTint = typedArray.getColor(R.styleable.SNCButtonIconView_iconTint, 0);
            this.textColor = typedArray.getColor(R.styleable.SNCButtonIconView_textColor, 0);
            typedArray.recycle();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Inflate layout view (default layout when no custom layout is set)
     */
    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(customLayoutRes > 0 ? customLayoutRes : defaultLayoutRes, this, true);
    }


    /**
     * Initialization of views (container, font, title, icon)
     * and forwards container clicks to this view
     */
    protected void init() {
        try {
            if(findViewById(R.id.container) != null) {
                this.containerView = (ViewGroup)findViewById(R.id.container);
            }
            // The text view is looked up here, because setTitle assigns the field later.
            if(!fontStyleMap.isEmpty() && fontStyleMap.get(fontAttrs) != null) {
                setFont(findViewById(R.id.text), (String) fontStyleMap.get(this.fontAttrs));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        // This runs even after a failure above, and a null title leaves the layout's text in
        // place.
        this.setTitle(title);
        this.setIcon(icon);

        // This throws if the layout has no container view; clicks on it are forwarded to this
        // view's own click listener.
        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick();
            }
        });
    }

    /**
     * Set font to TextView
     *
     * @param textView the textView to customize
     * @param font the path font
     */
    private void setFont(SNCTextView textView, String font) {
        if (font != null && textView != null) {
            try {
                Typeface tf = TYPEFACE_CACHE.get(font);
                if (tf == null) {
                    // Assets that fail to load are logged and not cached, so each later call tries
                    // to load them again.
                    tf = Typeface.createFromAsset(getContext().getAssets(), font);
                    TYPEFACE_CACHE.put(font, tf);
                }
                textView.setTypeface(tf);
            } catch (Exception e) {
                Log.e("FONT", font + " not found", e);
            }
        }
    }

    private void setTypeface(Typeface typeface) {
    }

    /**
     * Set title in TextView
     *
     * @param title - title
     */
    public void setTitle(String title) {
        if(this.findViewById(R.id.text) != null) {
            this.textView = (SNCTextView) this.findViewById(R.id.text);
            if(title != null) {
                this.textView.setText(title);
                // Text color
                if(textColor != 0) {
                    textView.setTextColor(textColor);
                }
            }
        }
    }

    /**
     * Set text padding
     *
     * @param left the left
     * @param top the top
     * @param right the right
     * @param bottom the bottom
     */
    private void setTextPadding(int left, int top, int right, int bottom) {
        // This throws if setTitle found no text view.
        this.textView.setPadding(left, top, right, bottom);
    }

    /**
     * can handle differents param types for image icon
     * - Integer: resource id
     * - String: loaded through SNCTools
     *
     * @param icon the icon
     */
    public void setIcon(Object icon) {
        if(this.findViewById(R.id.icon) != null) {
            this.iconView = (ImageView) this.findViewById(R.id.icon);
            if(icon instanceof Integer) {
                setIconView((Integer)icon);
            } else if(icon instanceof String) {
                setIconView((String)icon);
            }
            // The icon view is made visible even when the icon is null or of an unsupported type.
            this.iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load icon image from resource id, apply tint if set
     * and resize when width and height are set
     *
     * @param iconView the drawable resource id
     */
    private void setIconView(Integer iconView) {
        if(this.iconView != null) {
            this.iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconView));
            if(this.iconTint != 0) {
                this.iconView.setColorFilter(this.iconTint);
            }
            // The size is changed only when both width and height are non-zero.
            if(iconWidth != 0 && iconHeight != 0) {
                ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
                layoutParams.width = iconWidth;
                layoutParams.height = iconHeight;
                this.iconView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Load icon image from a string through SNCTools
     *
     * @param iconView the icon
     */
    private void setIconView(@NonNull String iconView) {
        // This uses the iconView field that setIcon has just assigned.
        SNCTools.setIcon(getContext(), this.iconView, iconView, "", false);
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public SNCTextView getTextView() {
        return textView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public int getCustomLayoutRes() {
        return customLayoutRes;
    }

    public void setCustomLayoutRes(int customLayoutRes) {
        this.customLayoutRes = customLayoutRes;
    }

    public Object getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    protected Map getFontStyleMap() {
        return fontStyleMap;
    }

    /**
     * The map should be set before init runs; setting it afterwards changes no font already shown.
     */
    protected void setFontStyleMap(Map fontStyleMap) {
        this.fontStyleMap = fontStyleMap;
    }
}
