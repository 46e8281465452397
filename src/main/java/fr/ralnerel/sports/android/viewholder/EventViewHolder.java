/*
 * Fills rows of an event's bet groups. Header rows get a title, a top-odds icon and an open or
 * closed arrow. Child rows show one bet's choices, either as a list with one new button per choice
 * or as three fixed inline buttons labelled 1, X and 2. Views are bound once in the constructor,
 * and different row layouts may lack some of them, so setupBetList and setIndicator check for a
 * null view first.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.helper.SNCBetButtonViewHelper;
import com.mivotix.mobile.android_sdk.itemview.expandable.SNCEventGroupItemView;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class EventViewHolder extends BaseViewHolder {

    @BindView(R.id.text_group_title)
    SNCTextView groupTitleText;

    @BindView(R.id.icon_top_odds)
    ImageView topOddsIcon;

    @BindView(R.id.layout_choices)
    LinearLayout choicesLayout;

    @BindView(R.id.icon_group)
    ImageView indicatorText;

    @BindView(R.id.button_choice_1)
    SNCBetButtonView choice1;

    @BindView(R.id.button_choice_2)
    SNCBetButtonView choice2;

    @BindView(R.id.button_choice_3)
    SNCBetButtonView choice3;

    /**
     * Used to build choice buttons in setupBetList.
     */
    private Context context;


    public EventViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * The top-odds icon is shown only when type equals "topOdds" exactly; a null or any other type
     * hides it.
     */
    public void setupGroup(String title, String type) {
        groupTitleText.setText(title);

        if (type != null && type.equals("topOdds")) {
            topOddsIcon.setVisibility(View.VISIBLE);
        }
        else {
            topOddsIcon.setVisibility(View.GONE);
        }

    }


    public void setupBetList(SNCEvent event, SNCEventGroupItemView.EventChildIV data) {

        // Rows whose layout has no choices container return without doing anything.
        if (choicesLayout == null)
            return;

        // Clearing first keeps rebinds from stacking buttons. A bet with three choices always ends
        // with exactly three buttons, each tied to a new SNCBettingSlipItem built from the event,
        // the bet and that choice.
        choicesLayout.removeAllViews();
        for (SNCChoice choice : data.getBet().getChoices()) {

            SNCBetButtonView choiceView = new SNCBetButtonView(context, R.layout.ope_item_bet_button_list);
            choiceView.setLabeLType(SNCBetButtonView.LabelType.LABEL_CHOICE);
            choiceView.setCustomLabel(choice.getLabel());
            choiceView.bindBSI(new SNCBettingSlipItem(event, data.getBet(), choice));
            choicesLayout.addView(choiceView);
        }

    }

    /**
     * An open group shows "arrow_reduce" and a closed one "arrow_right"; nothing happens when the
     * row has no indicator view.
     */
    public void setIndicator(boolean isOpen) {
        if (indicatorText != null) {
            if (isOpen) {
                SNCTools.setIcon(indicatorText.getContext(), indicatorText, "arrow_reduce", null, false);
            }
            else {
                SNCTools.setIcon(indicatorText.getContext(), indicatorText, "arrow_right", null, false);
            }
        }
    }


    /**
     * Uses choice1 to choice3 without null checks, so the bound layout must contain all three
     * buttons. The labels are fixed to 1, X and 2, and the buttons go to configureInline in that
     * order together with View.GONE.
     */
    public void setupBetInline(SNCEvent event, SNCEventGroupItemView.EventChildIV data) {
        choice1.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
        choice1.setCustomLabel("1");

        choice2.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
        choice2.setCustomLabel("X");

        choice3.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
        choice3.setCustomLabel("2");

        ArrayList<SNCBetButtonView> choiceButtonList = new ArrayList<>(Arrays.asList(choice1, choice2, choice3));
        SNCBetButtonViewHelper.configureInline(event, data.getBet(), choiceButtonList, View.GONE);
    }


}
