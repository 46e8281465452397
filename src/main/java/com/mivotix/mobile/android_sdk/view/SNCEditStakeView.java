/*
 * Provides a stake-entry widget made of a text field between decrement and increment buttons,
 * inflated from a layout that holds the ids button_stake_increment, button_stake_decrement and
 * text_stake_value. A confirmed keyboard entry, a button press and Back all end in setStake, which
 * clamps the amount to the min/max limits, writes formatted money text and records currentStake.
 * The buttons step through fixed ladders of amounts, then parse the displayed text back and report
 * it to the SNCEditStakeListener. That listener must be set with setActionListener before any
 * interaction, because every handler calls it without a null check. Touch, focus and leaving edit
 * mode are also posted on the default EventBus as SNCEditStakeTouchedEvent and
 * SNCEditStakeFocusedEvent.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.callback.SNCEditStakeListener;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCEditStakeFocusedEvent;
import com.mivotix.mobile.android_sdk.event.SNCEditStakeTouchedEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import org.greenrobot.eventbus.EventBus;

public class SNCEditStakeView extends LinearLayout {

    private static final String TAG = SNCEditStakeView.class.getSimpleName();
    private SNCEditStakeListener listener;
    /**
     * Last committed amount, written only by setStake; it stays 0 until the first setStake call,
     * since initViews never sets it.
     */
    private double currentStake = 0;
    /**
     * Limits are read from the configuration singleton when the view is built. setStake clamps
     * against min and max, and uses the default only for a NaN input, which fails every
     * comparison.
     */
    protected double defaultStakeAmount = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake();
    protected double minStakeAmount = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinStake();
    protected double maxStakeAmount = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMaxStake();
    /**
     * Formatting values passed to SNCTools.getMoneyFormat by setStake; the attribute constructor
     * can replace them, while the layout-id constructor keeps them.
     */
    private String decimalSeparator = ",";
    private String currencySymbol = "€";
    private int defaultLayout = R.layout.snc_item_edit_stake_view;
    /**
     * Left false by the layout-id constructor; the attribute constructor defaults it to true.
     */
    private boolean includeSpaceCurrency;

    private SNCTextView incrementButton;
    private SNCTextView decrementButton;
    private SNCEditTextView stakeValueText;
    /**
     * Keys into each child view's font style map, resolved by initFont; a null key leaves that
     * child's font unchanged.
     */
    private String decrementTextFontAttrs;
    private String incrementTextFontAttrs;
    private String amountTextFontAttrs;

    /**
     * Uses layoutId when it is positive, otherwise the default layout, and leaves every formatting
     * field at its default.
     */
    public SNCEditStakeView(Context context, int layoutId) {
        super(context);
        inflateLayout(layoutId);
        this.incrementButton =  findViewById(R.id.button_stake_increment);
        this.decrementButton =  findViewById(R.id.button_stake_decrement);
        this.stakeValueText =  findViewById(R.id.text_stake_value);
        initViews();
    }

    public SNCEditStakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font keys must be read before initViews runs, because initFont inside it resolves them.
        final TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SNCEditStakeView);
        inflateLayout(t.getResourceId(R.styleable.SNCEditStakeView_customLayout, defaultLayout));
        this.includeSpaceCurrency = t.getBoolean(R.styleable.SNCEditStakeView_includeSpaceCurrency, true);
        if (t.getString(R.styleable.SNCEditStakeView_decimalSeparator) != null) {
            this.decimalSeparator = t.getString(R.styleable.SNCEditStakeView_decimalSeparator);
        }
        if (t.getString(R.styleable.SNCEditStakeView_currencySymbol) != null) {
            this.currencySymbol = t.getString(R.styleable.SNCEditStakeView_currencySymbol);
        }
        if (t.getString(R.styleable.SNCEditStakeView_decrementTextFont) != null) {
            this.decrementTextFontAttrs = t.getString(R.styleable.SNCEditStakeView_decrementTextFont);
        }
        if (t.getString(R.styleable.SNCEditStakeView_incrementTextFont) != null) {
            this.incrementTextFontAttrs = t.getString(R.styleable.SNCEditStakeView_incrementTextFont);
        }
        if (t.getString(R.styleable.SNCEditStakeView_amountTextFont) != null) {
            this.amountTextFontAttrs = t.getString(R.styleable.SNCEditStakeView_amountTextFont);
        }
        // Children can only be found after inflation has added them to this view.
        this.incrementButton =  findViewById(R.id.button_stake_increment);
        this.decrementButton =  findViewById(R.id.button_stake_decrement);
        this.stakeValueText =  findViewById(R.id.text_stake_value);
        initViews();
        }

    /**
     * Inflates with attachToRoot true, so the layout's contents become children of this
     * LinearLayout; a zero or negative id selects the default layout.
     */
    private void inflateLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutId > 0){
            inflater.inflate(layoutId, this, true);
        }
        else{
            inflater.inflate(defaultLayout, this, true);
        }
    }

    private void initViews() {

        initFont();

        setDefaultStakeAmount(defaultStakeAmount);
        setMinStakeAmount(minStakeAmount);

        // Caps typed length. The text is measured after removing a literal "€" and surrounding
        // spaces, so "12,50 €" counts as 5 characters.
        stakeValueText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String txt  = ((EditText)v).getText().toString();
                txt = txt.replace("€", "");
                txt = txt.trim();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back reports the configured default stake as the validated value, not the
                    // typed text.
                    listener.onValidation(SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake());
                    EventBus.getDefault().post(new SNCEditStakeTouchedEvent(false));
                } else if (event.isPrintingKey()) {
                    // limit the input length, allowing more characters when a decimal part is present
                    if (txt.contains(",") || txt.contains(".")) {
                        // Returning true consumes the key, so typing stops at 9 characters with a
                        // decimal part or 6 without, e.g. "123456" accepts no more digits. Only
                        // printing keys are consumed, so delete and Enter still work at the limit.
                        if (txt.length() >= 9) {
                            return true;
                        }
                    } else {
                        if (txt.length() >= 6) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        setupStakeEditText();

        setupIncrementBtn();

        setupDecrementBtn();
    }

    private void initFont(){

        if(incrementButton != null && incrementTextFontAttrs != null) {
            String fontName = (String) incrementButton.getFontStyleMap().get(incrementTextFontAttrs);
            this.incrementButton.setFont(fontName);
        }

        if(decrementButton != null && decrementTextFontAttrs != null) {
            String fontName = (String) decrementButton.getFontStyleMap().get(decrementTextFontAttrs);
            this.decrementButton.setFont(fontName);
        }

        if(stakeValueText != null && amountTextFontAttrs != null) {
            String fontName = (String) stakeValueText.getFontStyleMap().get(amountTextFontAttrs);
            this.stakeValueText.setFont(fontName);
        }
    }

    private void setupStakeEditText() {

        stakeValueText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                String newStakeAmountString = v.getText().toString();

                // Hardware Enter arrives as IME_NULL with a key event and is checked for
                // ACTION_DOWN so the commit runs once per press; Next and Done from the soft
                // keyboard commit directly.
                if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN ||
                        actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    setStake(getStakeDoubleFormat(newStakeAmountString));
                    // The clamped currentStake is reported, not the raw entry; with a maximum of
                    // 1000, typing 50000 reports 1000.
                    listener.onValidation(currentStake);
                    listener.afterStakeChanged(currentStake);
                    exitEditMode();
                }
                // Returning false lets the default editor action run as well.
                return false;
            }
        });

        // Touch fires for every motion event of a gesture, so onEdit, clear and the event can run
        // several times. Returning false keeps the EditText's own handling, so it still takes
        // focus. The cleared field is empty while the user types, and currentStake keeps the last
        // committed value until a commit or Back.
        stakeValueText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onEdit();
                clear();
                EventBus.getDefault().post(new SNCEditStakeTouchedEvent(true));
                return false;
            }
        });

        stakeValueText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EventBus.getDefault().post(new SNCEditStakeFocusedEvent(hasFocus));
            }
        });
    }

    private void setupDecrementBtn() {
        decrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrementValue();
                // The reported amount is parsed back from the formatted text rather than taken
                // from currentStake; for text such as "15,00 €" the parse gives 15.0.
                double s = getStakeDoubleFormat(stakeValueText.getText().toString());
                listener.onDecrement(s);
                listener.afterStakeChanged(s);
                exitEditMode();
            }
        });
    }

    private void setupIncrementBtn() {
        incrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementValue();
                double s = getStakeDoubleFormat(stakeValueText.getText().toString());
                listener.onIncrement(s);
                listener.afterStakeChanged(s);
                exitEditMode();
            }
        });
    }

    private boolean checkLimit(double stake) {
        boolean result = true;
        return result;
    }

    private void clear() {
        if (stakeValueText.getText() != null) {
            stakeValueText.getText().clear();
        }
    }

    /**
     * Moves to the next rung. Below 1 goes to 1, and from 1 to under 5 adds 1 (3.5 becomes 4.5).
     * Above that it rounds up to the next of 10, 15, 20, 30, 40, 50, 100 and so on up to 5000, and
     * anything at or above 5000 jumps to 10000. A value exactly on a rung moves up one, so 10
     * becomes 15. setStake still clamps the result to the maximum.
     */
    protected void incrementValue() {

        double value = 0;
        double currentStake = this.currentStake;

        // Zero or negative is re-applied unchanged, and setStake lifts it to minStakeAmount when
        // that is positive.
        if (currentStake <= 0) {
            value = currentStake;
            setStake(value);
            return;
        }
        if (currentStake < 1)
            value = 1;
        else if (currentStake < 5)
            value = currentStake + 1;
        else if (currentStake < 10)
            value = 10;
        else if (currentStake < 15)
            value = 15;
        else if (currentStake < 20)
            value = 20;
        else if (currentStake < 30)
            value = 30;
        else if (currentStake < 40)
            value = 40;
        else if (currentStake < 50)
            value = 50;
        else if (currentStake < 100)
            value = 100;
        else if (currentStake < 150)
            value = 150;
        else if (currentStake < 200)
            value = 200;
        else if (currentStake < 300)
            value = 300;
        else if (currentStake < 400)
            value = 400;
        else if (currentStake < 500)
            value = 500;
        else if (currentStake < 1000)
            value = 1000;
        else if (currentStake < 1500)
            value = 1500;
        else if (currentStake < 2000)
            value = 2000;
        else if (currentStake < 3000)
            value = 3000;
        else if (currentStake < 4000)
            value = 4000;
        else if (currentStake < 5000)
            value = 5000;
        else
            value = 10000;

        setStake(value);
    }

    /**
     * Mirrors the increment ladder with inclusive bounds, so a value on a rung drops one rung (10
     * becomes 5) and one between rungs drops to the rung below (12 becomes 10). From above 1 up to
     * 5 it subtracts 1, so 3.5 becomes 2.5.
     */
    protected void decrementValue() {
        double value = 0;
        double currentStake = this.currentStake;

        // Only exact zero returns early; a negative amount falls into the first branch below.
        if (currentStake == 0) {
            value = currentStake;
            setStake(value);
            return;
        }
        // At or below 1, the minimum is read again from the configuration rather than from the
        // minStakeAmount field.
        if (currentStake <= 1)
            value = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinStake();
        else if (currentStake <= 5)
            value = currentStake - 1;
        else if (currentStake <= 10)
            value = 5;
        else if (currentStake <= 15)
            value = 10;
        else if (currentStake <= 20)
            value = 15;
        else if (currentStake <= 30)
            value = 20;
        else if (currentStake <= 40)
            value = 30;
        else if (currentStake <= 50)
            value = 40;
        else if (currentStake <= 100)
            value = 50;
        else if (currentStake <= 150)
            value = 100;
        else if (currentStake <= 200)
            value = 150;
        else if (currentStake <= 300)
            value = 200;
        else if (currentStake <= 400)
            value = 300;
        else if (currentStake <= 500)
            value = 400;
        else if (currentStake <= 1000)
            value = 500;
        else if (currentStake <= 1500)
            value = 1000;
        else if (currentStake <= 2000)
            value = 1500;
        else if (currentStake <= 3000)
            value = 2000;
        else if (currentStake <= 4000)
            value = 3000;
        else if (currentStake <= 5000)
            value = 4000;
        else if (currentStake <= 10000)
            value = 5000;

        // Above 10000 no branch matches and value stays 0, so setStake lifts it to the minimum;
        // 12000 drops straight to minStakeAmount.
        setStake(value);
    }

    public SNCTextView getIncrementButton() {
        return incrementButton;
    }

    public SNCTextView getDecrementButton() {
        return decrementButton;
    }

    /**
     * Hides the keyboard, clears focus and posts an untouched event only while the input method
     * reports it is accepting text; otherwise nothing happens and no event is posted.
     */
    public void exitEditMode() {
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isAcceptingText()) {
            im.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            stakeValueText.clearFocus();
            EventBus.getDefault().post(new SNCEditStakeTouchedEvent(false));
        }

    }

    /**
     * Turns commas into dots, then strips everything except digits and dots, so "12,50 €" becomes
     * "12.50" and parses to 12.5. An empty result, or one with more than one dot such as
     * "1.234,50" giving "1.234.50", fails the parse and returns 0, which setStake lifts to the
     * minimum.
     */
    private double getStakeDoubleFormat(String stakeString) {
        try {
            stakeString = stakeString.replaceAll(",", ".");
            stakeString = stakeString.replaceAll("[^\\d.]", "");
            return Double.parseDouble(stakeString);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            return 0;
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Back is consumed here before the focused child can handle it. The text is rewritten from
        // currentStake, undoing any partial entry left after a touch cleared the field, and then
        // edit mode ends.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setStake(currentStake);
            exitEditMode();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Clamps into the range [minStakeAmount, maxStakeAmount], writes the formatted text and stores
     * the same value in currentStake, so text and field agree; 0.2 with a minimum of 1 shows and
     * stores 1.
     */
    public void setStake(double stake) {
        try {
            if (stake < minStakeAmount) {
                stakeValueText.setText(SNCTools.getMoneyFormat(minStakeAmount, currencySymbol, decimalSeparator, includeSpaceCurrency, true));
                currentStake = minStakeAmount;
            } else if (stake > maxStakeAmount) {
                stakeValueText.setText(SNCTools.getMoneyFormat(maxStakeAmount, currencySymbol, decimalSeparator, includeSpaceCurrency, true));
                currentStake = maxStakeAmount;
            } else if (stake >= minStakeAmount && stake <= maxStakeAmount) {
                stakeValueText.setText(SNCTools.getMoneyFormat(stake, currencySymbol, decimalSeparator, includeSpaceCurrency, true));
                currentStake = stake;
            } else {
                stakeValueText.setText(SNCTools.getMoneyFormat(defaultStakeAmount, currencySymbol, decimalSeparator, includeSpaceCurrency, true));
                currentStake = defaultStakeAmount;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public double getStake() {
        return currentStake;
    }

    public void setActionListener(SNCEditStakeListener listener) {
        this.listener = listener;
    }

    public void setDefaultStakeAmount(double defaultStakeAmount) {
        this.defaultStakeAmount = defaultStakeAmount;
    }

    /**
     * Affects only later setStake calls; the amount already shown is not re-clamped.
     */
    public void setMinStakeAmount(double minStakeAmount) {
        this.minStakeAmount = minStakeAmount;
    }
}
