/*
 * Customises the SDK empty-state layout. It uses the app's own empty item layout and stretches to
 * full width whenever its text is set.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mivotix.mobile.android_sdk.view.SNCEmptyLayout;

import fr.ralnerel.sports.android.R;

public class BWEmptyLayout extends SNCEmptyLayout {

    private static final String TAG = "BWEmptyLayout";

    public BWEmptyLayout(Context context, AttributeSet attr) {
        super(context, attr);
        setCustomLayoutId(R.layout.ope_item_empty);
    }

    public BWEmptyLayout(Context context, String text) {
        super(context, text);
        setCustomLayoutId(R.layout.ope_item_empty);
    }

    /**
     * This constructor sets no custom layout id, so it keeps whatever layout the parent chooses
     * for the given type.
     */
    public BWEmptyLayout(Context context, int type, String text) {
        super(context, type, text);
    }


    @Override
    public void setText(String text) {
        super.setText(text);

        // The width fills the parent and the height wraps the content. This is applied after the
        // parent has set the text.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
