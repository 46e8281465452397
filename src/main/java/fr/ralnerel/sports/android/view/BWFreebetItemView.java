/*
 * One row of a freebet list. It inflates the row layout into itself, shows the freebet amount in
 * euros with its title, and draws a text checkbox whose mark and colour follow the checked state.
 * A click anywhere on the row is passed to the OnActionListener without the view, and the owning
 * list decides which row is checked. The position is stored so that list can tell rows apart.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mivotix.mobile.android_sdk.entity.SNCUserFreebetV2;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BWFreebetItemView extends ConstraintLayout implements View.OnClickListener {

    private static String TAG = BWFreebetItemView.class.getSimpleName();

    private ViewGroup containerView;
    private TextView textView;

    /**
     * Changed only through setChecked, which also updates the labels.
     */
    private boolean isChecked = false;

    private int position;
    private OnActionListener onActionListener;

    public int getPosition() {
        return position;
    }

    private BWTextView checkboxText;

    private SNCUserFreebetV2 freebet;

    public BWFreebetItemView(Context context) {
        super(context);
        initView();
    }

    public BWFreebetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BWFreebetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The freebet is stored before initView runs, so this is the only constructor whose row text
     * is filled at creation.
     */
    public BWFreebetItemView(Context context, SNCUserFreebetV2 freebet) {
        super(context);
        this.freebet = freebet;
        initView();
    }

    /**
     * Each child lookup is guarded, so a layout missing an id leaves that field null instead of
     * failing here.
     */
    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_row_freebet, this, true);
        if (findViewById(R.id.container) != null) {
            containerView = (ViewGroup) findViewById(R.id.container);
        }

        if (findViewById(R.id.text) != null) {
            textView = (TextView) findViewById(R.id.text);
            if(freebet != null){
                // The text is the amount formatted with a euro sign, followed by " - " and the
                // title when the freebet has one.
                String text = SNCTools.getMoneyFormat(freebet.getAmount(), "€", ".", true, true);
                if(freebet.getTitle() != null){
                    text += " - " + freebet.getTitle();
                }
                setText(text);
            }
        }
        if (findViewById(R.id.text_checkbox) != null) {
            checkboxText = (BWTextView) findViewById(R.id.text_checkbox);
        }
        // The whole row is the click target. onClick below does nothing while no listener is set.
        setOnClickListener(this);
    }



    public SNCUserFreebetV2 getFreebet() {
        return freebet;
    }

    /**
     * A null argument is ignored and keeps the current freebet. The shown text is not refreshed
     * from the new freebet.
     */
    public void bindFreebet(SNCUserFreebetV2 freebetV2){
        if(freebetV2 != null) {
            freebet = freebetV2;
        }
    }

    public interface OnActionListener{
        void onClick();
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Requires text_checkbox and text to have been found in the layout, since both are used
     * without a null check. Checked draws "x" in yellow on both labels; unchecked draws "O" in
     * white.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if(isChecked){
            checkboxText.setText("x");
            checkboxText.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_selective));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_selective));
        }else {
            checkboxText.setText("O");
            checkboxText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        if(onActionListener != null) onActionListener.onClick();
    }

    /**
     * Requires the text view to have been found in the inflated layout.
     */
    public void setText(String text){
       textView.setText(text);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
