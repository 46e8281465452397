/*
 * A plain View subclass that adds no behaviour; each of its three constructors passes its
 * arguments straight to View.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SNCView extends View {

    public SNCView(Context context) {
        super(context);
    }

    public SNCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SNCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
