/*
 * A subclass of the SDK betting slip tab layout. Its single constructor passes the context and XML
 * attributes straight to the parent.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCBettingSlipTabLayout;

public class BWBettingSlipTabLayout extends SNCBettingSlipTabLayout {
    private String TAG = BWBettingSlipTabLayout.class.getSimpleName();

    public BWBettingSlipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
