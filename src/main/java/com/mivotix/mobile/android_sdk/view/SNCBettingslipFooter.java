package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class SNCBettingslipFooter extends LinearLayout {

    private static String TAG = SNCBettingslipFooter.class.getSimpleName();

    /*
     * Attributs
     */
    protected String messageError;

    /**
     * Instantiates a new Snc bs footer.
     *
     * @param context the context
     */
    public SNCBettingslipFooter(Context context) {
        super(context);
    }

    /**
     * Inflate view from layout id (XML)
     *
     * @param layout the layout id
     */
    protected void inflateLayout(int layout) {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout is attached as children of this footer.
        layoutInflater.inflate(layout, this, true);
    }

    /**
     * Initialize views, attributs and data
     */
    protected void initViews() {
        // Subclasses put their view and data work in refreshViewData; initViews and update both
        // call it.
        this.refreshViewData();
    }

    /**
     * Update view
     */
    public void update() {
        this.refreshViewData();
    }

    /**
     * Update view
     */
    protected void refreshViewData() {

    }
}
