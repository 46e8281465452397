package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivotix.mobile.android_sdk.entity.SNCBetStake;

import fr.ralnerel.sports.android.R;

/**
 * Row of Grid Bet
 *
 */
public class SNCGridBetHistoryRowLayout extends LinearLayout {

    private static final String TAG = SNCGridBetHistoryRowLayout.class.getSimpleName();


    private int layoutId;
    private ViewGroup containerView;
    private BWGridBetButtonView choiceBtn1;
    private BWGridBetButtonView choiceBtn2;
    private BWGridBetButtonView choiceBtn3;
    private int position;

    /**
     * Constructor specifying the id of the layout to be inflated
     *
     * @param cntxt
     * @param layoutId
     */
    public SNCGridBetHistoryRowLayout(Context cntxt, int layoutId) {
        // The inflated layout must contain button_grid_choice_1 to 3, because both init methods
        // use all three buttons without null checks.
        super(cntxt);
        this.layoutId = layoutId;
        initViews();
    }

    /**
     * Method setPosition
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * methode initialisant laffichage dune ligne pour l'historique des MGL
     *
     * @param isResult si le resultat est trouve
     * @param i        l'indice de la ligne
     * @param stake1   la choice1 de la ligne
     * @param stake2   la choice2 de la ligne
     * @param stake3   la choice3 de la ligne
     */
    public void initRow(boolean isResult, int i, SNCBetStake stake1, SNCBetStake stake2, SNCBetStake stake3) {
        // Every button is disabled, so a history row only shows choices and never accepts a tap.
        setPosition(i);

        choiceBtn1.getLabelText().setText(stake1.getLabel());
        choiceBtn1.setSelected(stake1.isSelected());
        choiceBtn1.setEnabled(false);

        choiceBtn2.getLabelText().setText(stake2.getLabel());
        choiceBtn2.setSelected(stake2.isSelected());
        choiceBtn2.setEnabled(false);


        choiceBtn3.getLabelText().setText(stake3.getLabel());
        choiceBtn3.setSelected(stake3.isSelected());
        choiceBtn3.setEnabled(false);


        // Without a result, the positive and negative states are left as they were. A recycled row
        // can therefore keep the marks from an earlier bet.
        if (isResult) {
            choiceBtn1.setPositive(stake1.isCorrect());
            choiceBtn2.setPositive(stake2.isCorrect());
            choiceBtn3.setPositive(stake3.isCorrect());

            // Negative is always the inverse of positive, so each button shows exactly one of the
            // two marks.
            choiceBtn1.setNegative(!stake1.isCorrect());
            choiceBtn2.setNegative(!stake2.isCorrect());
            choiceBtn3.setNegative(!stake3.isCorrect());
        }
    }

    /**
     * Methode pour initialiser la ligne contenant le resultat
     *
     * @param i      indce de la ligne
     * @param stake1 stake1
     * @param stake2 stake2
     * @param stake3 stake3
     */
    public void initResultRow(int i, SNCBetStake stake1, SNCBetStake stake2, SNCBetStake stake3) {
        // Unlike initRow, this marks only correct choices as positive and never calls setNegative.
        setPosition(i);
        //choice1
        choiceBtn1.getLabelText().setText(stake1.getLabel());
        choiceBtn1.setSelected(stake1.isSelected());
        choiceBtn1.setEnabled(false);

        //choice2
        choiceBtn2.getLabelText().setText(stake2.getLabel());
        choiceBtn2.setSelected(stake2.isSelected());
        choiceBtn2.setEnabled(false);

        //choice3
        choiceBtn3.getLabelText().setText(stake3.getLabel());
        choiceBtn3.setSelected(stake3.isSelected());
        choiceBtn3.setEnabled(false);

        choiceBtn1.setPositive(stake1.isCorrect());
        choiceBtn2.setPositive(stake2.isCorrect());
        choiceBtn3.setPositive(stake3.isCorrect());
    }


    /**
     * Method initViews
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached directly to this LinearLayout, so the found views are children of
        // the row itself.
        inflater.inflate(layoutId, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (findViewById(R.id.container) != null) {
            containerView = (ViewGroup) findViewById(R.id.container);
        }

        if (findViewById(R.id.button_grid_choice_1) != null) {
            choiceBtn1 = (BWGridBetButtonView) findViewById(R.id.button_grid_choice_1);
        }

        if (findViewById(R.id.button_grid_choice_2) != null) {
            choiceBtn2 = (BWGridBetButtonView) findViewById(R.id.button_grid_choice_2);
        }

        if (findViewById(R.id.button_grid_choice_3) != null) {
            choiceBtn3 = (BWGridBetButtonView) findViewById(R.id.button_grid_choice_3);
        }
    }

}
