package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.mobile.android_sdk.R;

/**
 * This {@link FrameLayout} displays the app version name, version code and flavor
 */
public class SNCAppVersionView extends FrameLayout {

    private static final String TAG = SNCAppVersionView.class.getSimpleName();

    /*
     * Views
     */
    private SNCTextView versionNameText;
    private SNCTextView versionCodeText;
    private SNCTextView flavorText;


    /*
     * Attributes
     */
    private int defaultLayoutId = R.layout.snc_item_app_version;
    private int customLayoutId;
    private String versionName;
    private int versionCode;
    private String flavor;
    private String buildType;

    /**
     * Instantiates a new Snc app version view.
     *
     * @param context the context
     */
    public SNCAppVersionView(Context context) {
        super(context);
        inflate();
    }

    /**
     * Instantiates a new Snc app version view.
     *
     * @param context the context
     * @param layout the layout
     * @param name the version name
     * @param code the version code
     * @param flavor the flavor
     */
    public SNCAppVersionView(@NonNull Context context, int layout, String name, int code, String flavor) {
        super(context);
        this.customLayoutId = layout;
        this.versionName = name;
        this.versionCode = code;
        this.flavor = flavor;
        inflate();
    }

    /**
     * Instantiates a new Snc app version view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SNCAppVersionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCAppVersionView);
        if(typedArray.hasValue(R.styleable.SNCAppVersionView_customLayout)) {
            this.customLayoutId = typedArray.getResourceId(
                    R.styleable.SNCAppVersionView_customLayout,
                    defaultLayoutId);
        }
        inflate();
    }

    /**
     * Inflate layout view
     */
    private void inflate() {
        // The layout is chosen once, at construction; changing customLayoutId afterwards does not
        // re-inflate.
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Zero means no custom layout, so the default layout is used; an XML value equal to the
        // default also lands here.
        if (customLayoutId > 0) {
            layoutInflater.inflate(customLayoutId, this, true);
        } else {
            layoutInflater.inflate(defaultLayoutId, this, true);
        }
        // This runs inside every constructor, so the one-argument and XML constructors see a null
        // name and a zero code, and the layout's own text is kept.
        initViews();
    }

    /**
     * Set data (version name, version code, flavor)
     *
     */
    private void initViews() {
        // Each field is written only when it has a value and the layout contains the view, so
        // custom layouts may leave any of the three views out.
        if(versionName != null && this.findViewById(R.id.text_version_name) != null) {
            ((SNCTextView) this.findViewById(R.id.text_version_name)).setText("v" + versionName);
        }
        // A code of zero or below counts as unset; a code of 12 is shown as "(12)".
        if(versionCode > 0 && this.findViewById(R.id.text_version_code) != null) {
            ((SNCTextView) this.findViewById(R.id.text_version_code)).setText("(" + versionCode + ")");
        }
        if(flavor != null && this.findViewById(R.id.text_flavor) != null) {
            ((SNCTextView) this.findViewById(R.id.text_flavor)).setText(flavor);
        }
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    /**
     * This only stores the id; it takes effect only for a later inflate, which the shown
     * constructors have already done.
     */
    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

}
