package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

/**
 * This {@link androidx.constraintlayout.widget.ConstraintLayout} allow to bet a choice
 *  inside a betting slip manager, we can customize the label (choice name or custom), and the view style
 */
public class SNCBetButtonView extends ConstraintLayout implements View.OnClickListener {

    private static String TAG = SNCBetButtonView.class.getSimpleName();

    public enum LabelType {
        LABEL_CHOICE,
        LABEL_CUSTOM
    }

    /*
     * Views
     */
    private ViewGroup containerView;
    private SNCTextView oddText;
    private SNCTextView labelText;
    private View tendencyUpView;
    private View tendencyDownView;

    /*
     * Attributes
     */
    private int defaultLayout = R.layout.snc_item_bet_button_view;
    private int customLayout;
    private LabelType labeLType;
    private String customLabel;
    private String labelAttrs;
    private char decimalSeparator = '.';

    /*
     * Betting slip item
     */
    private SNCBettingSlipItem bsi;

    /**
     * Instantiates a new Snc bet button view.
     *
     * @param context the context
     * @param layout the layout id
     */
    public SNCBetButtonView(Context context, int layout) {
        super(context);
        inflateLayout(layout);
        initViews();
    }

    /**
     * Instantiates a new Snc bet button view.
     *
     * @param context the context
     * @param attrs the attributes
     */
    public SNCBetButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SNCBetButtonView);
        // When the attribute is absent, this falls back to the default layout.
        this.customLayout = typedArray.getResourceId(R.styleable.SNCBetButtonView_customLayout, defaultLayout);
        this.labelAttrs = typedArray.getString(R.styleable.SNCBetButtonView_label);
        // Only the first character of the attribute string is kept; an empty string would throw
        // here.
        if(typedArray.getString(R.styleable.SNCBetButtonView_decimalOddsSeparator) != null) {
            this.decimalSeparator = typedArray.getString(R.styleable.SNCBetButtonView_decimalOddsSeparator).charAt(0);
        }
        // The stored int is used as an index into LabelType, so the XML enum values must match the
        // declaration order (0 choice, 1 custom).
        this.labeLType = LabelType.values()[typedArray.getInt(R.styleable.SNCBetButtonView_choiceLabelType, LabelType.LABEL_CHOICE.ordinal())];
        typedArray.recycle();

        inflateLayout(customLayout);
        initViews();
    }

    /**
     * Inflate layout view
     *
     * @param layoutRes the layout view res id
     */
    private void inflateLayout(int layoutRes) {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutRes > 0) {
            layoutInflater.inflate(layoutRes, this, true);
        } else {
            layoutInflater.inflate(defaultLayout, this, true);
        }
    }

    /**
     * Initialization of Views (container, odd, label, arrows)
     * and update the label with the label attribute
     */
    private void initViews() {
        // Every child view is optional; a layout without one of these ids leaves that field null.
        if(this.findViewById(R.id.container) != null) {
            this.containerView = (ViewGroup)this.findViewById(R.id.container);
            this.containerView.setOnClickListener(this);
        }
        if(this.findViewById(R.id.text_label) != null) {
            this.labelText = (SNCTextView)this.findViewById(R.id.text_label);
            if(labelAttrs != null && labelAttrs.length() > 0) {
                setLabel(labelAttrs);
            }
        }
        if(this.findViewById(R.id.text_odd) != null) {
            this.oddText = (SNCTextView)this.findViewById(R.id.text_odd);
        }
        if(this.findViewById(R.id.icon_tendency_up) != null) {
            this.tendencyUpView = this.findViewById(R.id.icon_tendency_up);
        }
        if(this.findViewById(R.id.icon_tendency_down) != null) {
            this.tendencyDownView = this.findViewById(R.id.icon_tendency_down);
        }
    }

    /**
     * Update visibilty of trend arrow
     */
    public void updateTrend() {
        // Without both arrow views there is nothing to toggle; this also returns before bsi is
        // read.
        if(tendencyDownView == null || tendencyUpView == null)
            return;

        /*
         * Update trend view
         */
        switch (bsi.getTrend()) {
            // "+" shows the up arrow, "-" the down arrow, and the empty string hides both; any
            // other value leaves the arrows as they were.
            case "+" :
                if(tendencyDownView != null)
                    tendencyDownView.setVisibility(GONE);
                if(tendencyUpView != null)
                    tendencyUpView.setVisibility(VISIBLE);
                break;
            case "-" :
                if(tendencyUpView != null)
                    tendencyUpView.setVisibility(GONE);
                if(tendencyDownView != null)
                    tendencyDownView.setVisibility(VISIBLE);
                break;
            case "":
                if(tendencyDownView != null)
                    tendencyDownView.setVisibility(GONE);
                if(tendencyUpView != null)
                    tendencyUpView.setVisibility(GONE);
                break;
            default :
                break;
        }
    }

    /**
     * Update views (container, odd, label, arrows)
     * and select or deselect the betting slip item from betting slip manager
     */
    private void updateViews() {
        // Any failure here, such as bsi or containerView being null, is logged and stops the
        // remaining updates.
        try {
            if(oddText != null) {
                oddText.setText(SNCTools.getDecimalFormat(bsi.getOdds(), decimalSeparator));
            }
            // A label set by the XML attribute always wins over the choice or custom label.
            if(labelText != null && labelAttrs == null) {
                if(labeLType == LabelType.LABEL_CHOICE) {
                    setLabel(bsi.getChoiceLabel());
                } else if(labeLType == LabelType.LABEL_CUSTOM) {
                    setLabel(getCustomLabel());
                }
            }
            // Odds of 1 or below cannot be bet, so the button is deselected and disabled.
            if(bsi.getOdds() <= 1) {
                containerView.setSelected(false);
                containerView.setEnabled(false);
                containerView.setFocusable(false);
            } else {
                containerView.setEnabled(true);
                containerView.setFocusable(true);

                // Update itemView state (selected or not)
                if(bsi.isBetLive()) {
                    containerView.setSelected(SNCBettingSlipManager.getInstance().isBSILivePresent(bsi));
                } else {
                    containerView.setSelected(SNCBettingSlipManager.getInstance().isBSIPresent(bsi.getChoiceId()));
                }
            }
            // Update arrows
            updateTrend();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * Associate a SNCBettingSlipItem to this view
     * Allow to update view by using the data embedded in the BSI
     *
     * @param bsi one SNCBettingSlipItem
     */
    public void bindBSI(SNCBettingSlipItem bsi) {
        this.bsi = bsi;
        this.updateViews();
    }

    /**
     * Set the decimal separator to display when set odds value (default is '.')
     *
     * @param decimalSeparator one character (ex: ',')
     */
    protected void setDecimalSeparator(char decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    /**
     * This listener is set on the container child, but it checks the enabled state of this outer
     * view, not the container.
     */
    @Override
    public void onClick(View view) {
        if(isEnabled()) {
            // The manager is given this view's context before the toggle; the toggle's result sets
            // the selected state.
            SNCBettingSlipManager.getInstance().setContext(this.getContext());
            containerView.setSelected(SNCBettingSlipManager.getInstance().addOrRemoveBSI(bsi));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeping clickable in step with enabled stops a disabled button from taking clicks.
        super.setEnabled(enabled);
        setClickable(enabled);
    }

    /*
     * Getters and setters
     */

    public SNCBettingSlipItem getBsi() {
        return bsi;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public SNCTextView getOddText() {
        return oddText;
    }

    public SNCTextView getLabelText() {
        return labelText;
    }

    public View getTendencyDownView() {
        return tendencyDownView;
    }

    public View getTendencyUpView() {
        return tendencyUpView;
    }

    /**
     * This throws if the layout has no text_label view.
     */
    public void setLabel(String label) {
        labelText.setText(label);
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public void setLabeLType(LabelType labeLType) {
        this.labeLType = labeLType;
    }
}
