/*
 * A subclass of the SDK grid bet button that adds nothing. Its constructors pass either XML
 * attributes or a grid bet type to the parent.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCGridBetButtonView;

public class BWGridBetButtonView extends SNCGridBetButtonView {

    public BWGridBetButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BWGridBetButtonView(Context context, int gridBetType) {
        super(context, gridBetType);
    }


}
