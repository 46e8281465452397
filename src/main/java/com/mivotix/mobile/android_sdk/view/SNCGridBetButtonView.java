package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.callback.SNCViewListener;
import com.mivotix.mobile.android_sdk.entity.SNCGridItem;
import com.mivotix.mobile.android_sdk.manager.SNCGridManager;

/**
 * =================================================================================================
 * CLASS
 * =================================================================================================
 */
public class SNCGridBetButtonView extends SNCConstraintLayout implements View.OnClickListener {

    private static String TAG = "SNCGridBetButtonView";

    /**
     * =================================================================================================
     * PRIVATE PROPERTIES
     * =================================================================================================
     */

    /**
     * Do not apply alpha when the view state change in disabled
     */
    private boolean applyAlphaWhenDisabled = false;

    /**
     * Layout id to inflate, read from XML
     */
    private int customLayout;

    /**
     * Layout id inflated when no custom layout is given
     */
    private int defaultLayout = R.layout.snc_item_grid_bet_button_view;

    /**
     * Alpha value when state change to disabled
     * **Disabled case by default in XML**
     * * must change applyAlphaWhenDisabled to true**
     */
    private float customDisabledAlphaValue;
    private float defaultDisabledAlphaValue = 0.7f;

    /**
     * Bound grid item model
     */
    private SNCGridItem gi;

    /**
     * TextView for label of the grid item
     */
    private SNCTextView labelText;

    /**
     * Just a container view for styling
     */
    private SNCConstraintLayout containerView;

    /**
     * Callback for click action
     */
    private SNCViewListener listener;



    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    /**
     * Constructor
     *
     * @param context The system context
     */
    public SNCGridBetButtonView(Context context, int customLayout) {
        // Passing null attrs means no XML attributes are read, so applyAlphaWhenDisabled stays
        // false and customDisabledAlphaValue uses the default until the setters are called.
        super(context, null);
        this.customDisabledAlphaValue = defaultDisabledAlphaValue;
        // The layout must be inflated before initViews, which looks its children up by id.
        this.inflateLayout(customLayout);
        initViews();
    }

    /**
     * Constructor
     *
     * @param context The system context
     */
    public SNCGridBetButtonView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The styled attributes are read before inflating so the XML customLayout decides which
        // layout is inflated.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SNCGridBetButtonView);
        this.customLayout = styledAttributes.getResourceId(R.styleable.SNCGridBetButtonView_customLayout, this.defaultLayout);

        /** Apply alpha when disabled initialisation **/
        applyAlphaWhenDisabled = styledAttributes.getBoolean(R.styleable.SNCGridBetButtonView_applyAlphaWhenDisabled, applyAlphaWhenDisabled);
        // When no disabledAlphaValue is given in XML, the disabled alpha falls back to 0.7.
        customDisabledAlphaValue = styledAttributes.getFloat(R.styleable.SNCGridBetButtonView_disabledAlphaValue, defaultDisabledAlphaValue);

        // The TypedArray is recycled only after every attribute has been read from it.
        styledAttributes.recycle();
        this.inflateLayout(this.customLayout);
        initViews();
    }

    /**
     * Inflate the given layout, or the default one when the id is not valid.
     */
    private void inflateLayout(int layoutId) {

        final LayoutInflater inflater = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));


        // A zero or negative id, as with an unset layout, falls back to the default layout.
        if (layoutId > 0){
            inflater.inflate(layoutId, this, true);
        } else {
            inflater.inflate(defaultLayout, this, true);
        }
    }

    /**
     * =================================================================================================
     * METHODS - INTERNAL
     * =================================================================================================
     */

    /**
     * Initialize views
     */
    private void initViews() {

        // Both children are optional, so a custom layout without these ids still inflates; the
        // matching fields then stay null and every later use checks them.
        if (findViewById(R.id.container) != null) {
            containerView = findViewById(R.id.container);
            containerView.setOnClickListener(this);
        }
        if (findViewById(R.id.text_label) != null) {
            labelText = findViewById(R.id.text_label);
        }
    }

    /**
     * Update views with grid item content
     */
    private void updateViews() {
        // Set the label text
        if (this.labelText != null) {
            // bindGI must be called before this runs, since gi and its choice are used without a
            // null check.
            this.labelText.setText(this.gi.getChoice().getLabel());
        }
        // Update state
        this.setSelected(SNCGridManager.getInstance().isGIPresent(this.gi));
    }

    /**
     * =================================================================================================
     * METHODS - PUBLIC
     * =================================================================================================
     */

    /**
     * Bind grid item
     *
     * @param gi The grid item to bind
     */
    public void bindGI(SNCGridItem gi) {
        // Binding refreshes the label and the selected state from the grid manager straight away.
        this.gi = gi;
        updateViews();
    }

    /**
     * Method call when item is clicked
     * * It needs to implement View.OnClickListener *
     *
     * @param view The clicked view
     */
    @Override
    public void onClick(View view) {
        // The click is ignored while disabled, so the grid and the listener are left untouched.
        if (isEnabled()) {
            // Add or remove grid item from the grid
            this.setSelected(SNCGridManager.getInstance().addOrRemoveGI(this.gi));

            // Execute listener (if exists)
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    /**
     * Enabling restores full alpha when alpha is applied on disable.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setClickable(enabled);

        if (applyAlphaWhenDisabled && !enabled) {
            setAlpha(customDisabledAlphaValue);
        } else if (applyAlphaWhenDisabled) {
            setAlpha(1f);
        }
    }

    /**
     * @param customDisabledAlphaValue Sets the value for alpha when state is disabled
     */
    public void setDisabledAlphaValue(float customDisabledAlphaValue) {
        // The new alpha is applied only on the next setEnabled(false) call.
        this.customDisabledAlphaValue = customDisabledAlphaValue;
    }

    /**
     * Change the background state to negative
     *
     * @param state true/false
     */
    @Override
    public void setNegative(boolean state) {
        // The state is also pushed to the container and label so their own drawable states change
        // with this view.
        super.setNegative(state);
        if (containerView != null) {
            containerView.setNegative(state);
        }
        if (labelText != null) {
            labelText.setNegative(state);
        }
    }

    /**
     * Change the background state to positive
     *
     * @param state true/false
     */
    @Override
    public void setPositive(boolean state) {
        super.setPositive(state);
        if (containerView != null) {
            containerView.setPositive(state);
        }
        if (labelText != null) {
            labelText.setPositive(state);
        }
    }

    /**
     * Change the background state to normal
     *
     * @param state true/false
     */
    @Override
    public void setNormal(boolean state) {
        super.setNormal(state);
        if (containerView != null) {
            containerView.setNormal(state);
        }
        if (labelText != null) {
            labelText.setNormal(state);
        }
    }

    /**
     * Getters and setters
     */
    public SNCGridItem getGi() {
        return gi;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public SNCTextView getLabelText() {
        return labelText;
    }
    public void setListener(SNCViewListener listener) {
        this.listener = listener;
    }

    public void setApplyAlphaWhenDisabled(boolean applyAlphaWhenDisabled) {
        this.applyAlphaWhenDisabled = applyAlphaWhenDisabled;
    }
}
