/*
 * A subclass of the SDK bet button that adds no behaviour. Both constructors only pass their
 * arguments to the matching SNCBetButtonView constructors.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

public class BWBetButtonView extends SNCBetButtonView {


    public BWBetButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BWBetButtonView(Context context, int buttonType) {
        super(context, buttonType);
    }


}
