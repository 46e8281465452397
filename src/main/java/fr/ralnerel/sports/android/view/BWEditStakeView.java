/*
 * A subclass of the SDK stake editing view. Its only constructor passes context and attributes to
 * the parent.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCEditStakeView;

public class BWEditStakeView extends SNCEditStakeView {


    public BWEditStakeView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
