/*
 * Shows an empty-state placeholder by inflating either a caller-supplied layout or snc_item_empty
 * into this FrameLayout, then sets the label text through the text_empty_label child.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivotix.mobile.android_sdk.R;

public class SNCEmptyLayout extends FrameLayout {
    private static final String TAG = SNCEmptyLayout.class.getSimpleName();
    private int customLayoutId;
    private int defaultLayoutId = R.layout.snc_item_empty;

    public SNCEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SNCEmptyLayout(Context context, String defaultText) {
        super(context);
        init();
        if (defaultText != null){
            setText(defaultText);
        }
    }

    /**
     * customLayoutId must be assigned before init, since init picks the layout from it; the other
     * constructors leave it at 0 and get the default.
     */
    public SNCEmptyLayout(Context context, int customLayoutId, String defaultText) {
        super(context);
        this.customLayoutId = customLayoutId;
        init();
        if (defaultText != null){
            setText(defaultText);
        }
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(customLayoutId > 0){
            inflater.inflate(customLayoutId, this, true);
        }else{
            inflater.inflate(defaultLayoutId, this, true);
        }
    }

    /**
     * Expects an SNCTextView with id text_empty_label in the inflated layout; a missing or
     * differently typed view is logged and no text is set.
     */
    public void setText(String txt){
        try{
            SNCTextView emptyTv = (SNCTextView) findViewById(R.id.text_empty_label);
            emptyTv.setText(txt);
        }catch(Exception e){
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    /**
     * Changes only the stored id; the layout already inflated is not replaced.
     */
    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
