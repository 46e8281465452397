/*
 * RecyclerView that adds a divider decoration from XML attributes. initAttrs reads the vertical
 * spacing, the divider color and the positions to draw at into fields and a map. init then adds
 * one SNCCustomItemDecoration when the spacing is above zero and at least one position is listed.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.mobile.android_sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SNCRecyclerView extends RecyclerView {

    /**
     * =================================================================================================
     * GENERIC PROPERTIES
     * =================================================================================================
     */

    /**
     * Hash map for custom attrs
     */
    private HashMap customAttrs = new HashMap<>();

    /**
     * Default color of the divider
     */
    private int colorDivider = 0;

    /**
     * Default show divider of the recyclerView
     */
    private List<String> showDividerArray = new ArrayList<>(Arrays.asList("beginning", "middle", "end"));

    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    /**
     * Constructeur par défaut
     *
     * @param context Contexte système
     */
    public SNCRecyclerView(Context context, AttributeSet attrs) {

        super(context, attrs);

        initAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.SNCRecyclerView));
        init();
    }

    /**
     * =================================================================================================
     * METHODS INTERNAL
     * =================================================================================================
     */
    private void initAttrs(TypedArray a){

        // Stored boxed as a Float. init reads it back with casts, so the entry must stay a float.
        customAttrs.put("verticalSpaceDivider", (a.getFloat(R.styleable.SNCRecyclerView_verticalSpaceDivider, 0)));

        setColorDivider(a.getColor(R.styleable.SNCRecyclerView_colorDivider, 0));

        if (a.getString(R.styleable.SNCRecyclerView_showDivider) != null) {
            customAttrs.put("showDivider", (a.getString(R.styleable.SNCRecyclerView_showDivider)));

            // The attribute is split on the pipe character, so "beginning|end" gives the list
            // beginning, end in place of the default of all three.
            showDividerArray = Arrays.asList(((String) customAttrs.get("showDivider")).split("\\|") );
        }

        a.recycle();
    }

    protected void init() {
        // With the default spacing of 0 no decoration is added, whatever the color or positions.
        if ( ((float) customAttrs.get("verticalSpaceDivider") > 0) && (!showDividerArray.isEmpty())) {
            // The color is read once here, so calling setColorDivider after construction does not
            // change the decoration already added.
            this.addItemDecoration(
                    new SNCCustomItemDecoration(
                            getContext(),
                            getColorDivider(),
                            (float) customAttrs.get("verticalSpaceDivider"),
                            showDividerArray
                    )
            );
        }
    }

    /**
     * =================================================================================================
     * METHODS GETTERS & SETTERS
     * =================================================================================================
     */

    public void setColorDivider(int colorDivider) {
        // Only stores the color. It is used by init, which runs once in the constructor.
        this.colorDivider = colorDivider;
    }

    public int getColorDivider() {
        return colorDivider;
    }
}
