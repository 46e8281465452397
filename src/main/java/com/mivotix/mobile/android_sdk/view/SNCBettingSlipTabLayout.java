package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.mobile.android_sdk.R;

/**
 * Custom {@link LinearLayout}
 * whose child views act as tabs:
 * selecting a tab deselects the others and notifies the listener
 */
public class SNCBettingSlipTabLayout extends LinearLayout {

    /*
     * PARAMS
     */
    private String TAG = SNCBettingSlipTabLayout.class.getSimpleName();

    public interface OnActionListener {
        public void onTabSelected(int position);
    }

    /*
     * ATTRS
     */
    private OnActionListener onActionListener;
    /**
     * The inflater is fetched during field initialisation, which runs after the super constructor,
     * so getContext() is already set.
     */
    private LayoutInflater mInflater =  (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

    /**
     * Instantiates a new Snc betting slip tab layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SNCBettingSlipTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCBettingSlipTabLayout);
        initAttrs(typedArray);
    }

    /**
     * Customize tabs behavior and create listener (OnTabClickListener)
     *
     */
    public void init() {
        /*
         * Customize tabs behaviors
         */
        for(int index = 0; index < getChildCount(); index++) {
            // The index is copied into a final local because the anonymous listener captures it.
            final int tabPosition = index;
            /*
             * Set tab onClickListener and select position
             */
            getChildAt(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isEnabled()) {
                        // Tapping the selected tab again does nothing and does not notify the
                        // listener.
                        if(!getTab(tabPosition).isSelected()) {
                            setTabSelected(tabPosition);
                            if(onActionListener != null) {
                                onActionListener.onTabSelected(tabPosition);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Gets on action listener.
     *
     * @return the on action listener
     */
    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    /**
     * Sets on action listener.
     *
     * @param onActionListener the on action listener
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * initialize attributes with data inside typedArray
     *
     * @param typedArray tag (XML)
     */
    private void initAttrs(final TypedArray typedArray) {

    }

    /**
     * get tab (view group) by position
     *
     * @param tabPosition index of child
     * @return view group associated to a tab
     */
    public View getTab(int tabPosition) {
        if(getChildAt(tabPosition) != null) {
            // This cast throws if a child is a plain View rather than a ViewGroup.
            return (ViewGroup)getChildAt(tabPosition);
        }
        return null;
    }

    /**
     * enable and select the tab at position, and deselect the other enabled tabs
     *
     * @param tabPosition index of child
     */
    public void setTabSelected(int tabPosition) {
        // A position outside the children is ignored; the other tabs are still deselected.
        if(getTab(tabPosition) != null) {
            // The chosen tab is enabled first, so selecting a disabled tab brings it back.
            getTab(tabPosition).setEnabled(true);
            getTab(tabPosition).setSelected(true);
        }
        // Deselect others tabs from the same parent
        for(int index = 0; index < getChildCount(); index++) {
            if(tabPosition != index) {
                setTabUnselected(index);
            }
        }
    }

    /**
     * select the tab and notify the listener
     * @param tabPosition index of child
     */
    public void selectTab(int tabPosition) {
        // Unlike a tap, this notifies the listener even when the tab is already selected.
        setTabSelected(tabPosition);
        if(onActionListener != null) {
            onActionListener.onTabSelected(tabPosition);
        }
    }

    /**
     * disable tab at position
     *
     * @param tabPosition index of child
     */
    public void setTabDisabled(int tabPosition) {
        if(getTab(tabPosition) != null) {
            getTab(tabPosition).setEnabled(false);
        }
    }

    /**
     * enable tab at position
     *
     * @param tabPosition index of child
     */
    public void setTabEnabled(int tabPosition) {
        if(getTab(tabPosition) != null) {
            getTab(tabPosition).setEnabled(true);
        }
    }

    /**
     * deselect tab at position
     *
     * @param tabPosition index of child
     */
    private void setTabUnselected(int tabPosition) {
        // Disabled tabs keep their selected state, so more than one tab can look selected.
        if(getChildAt(tabPosition) != null && getChildAt(tabPosition).isEnabled()) {
            getChildAt(tabPosition).setSelected(false);
        }
    }

    /**
     * get count of all tabs
     *
     * @return number of tabs (child views)
     */
    public int getTabCount() {
        return getChildCount();
    }
}
