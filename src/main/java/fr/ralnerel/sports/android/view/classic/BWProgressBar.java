/*
 * Progress bar whose indeterminate drawable is tinted from a color resource given in XML.
 */
package fr.ralnerel.sports.android.view.classic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import fr.ralnerel.sports.android.R;

public class BWProgressBar extends ProgressBar {
    private Context context;

    public BWProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SNCProgressBar);

        // Tinting happens only when the first styleable entry is set; yellow_selective is used if
        // that entry is not a resource reference.
        if (ta.getString(0) != null) {
            int color_id = ta.getResourceId(0,
                    R.color.yellow_selective);
            ta.recycle();
            setColor(color_id);
        }
    }

    public void setColor(int color) {
        // Expects a color resource id, not a color value, because it is resolved through
        // ContextCompat.getColor; SRC_IN keeps the drawable's shape and replaces its color.
        this.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
    }
}
