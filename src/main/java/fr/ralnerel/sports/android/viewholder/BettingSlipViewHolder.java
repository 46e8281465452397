/*
 * Binds one betting slip item to a recycled row: sport icon, live marker, event, question and
 * choice labels, odds, trend arrows, and a stake editor that appears only for simple bets. The
 * constructor looks up the views once, and setupBSI runs on every bind. Each bind attaches new
 * stake and remove listeners that capture the current item and replace the previous ones. Stake
 * edits and removals write to the shared SNCBettingSlipManager singleton and are announced on the
 * default EventBus, and subscribers elsewhere react to those events.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.callback.SNCEditStakeListener;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * View Holder for Betting Slip Item used with RecyclerView.
 */
public class BettingSlipViewHolder extends BaseViewHolder {

    @BindView(R.id.choices_layout)
    LinearLayout choicesLayout;

    @BindView(R.id.text_bet_title)
    BWTextView betTitleView;

    @BindView(R.id.text_bet_question)
    BWTextView betQuestionView;

    @BindView(R.id.icon_bet_sport)
    ImageView betIconSport;

    @BindView(R.id.icon_betslip_live)
    View betslipLiveIndicatorText;

    @BindView(R.id.text_bet_actor)
    BWTextView betActorView;

    @BindView(R.id.text_bet_odd)
    BWTextView betOddView;

    @BindView(R.id.icon_bet_remove)
    ImageView betRemoveView;

    @BindView(R.id.layout_bet_simple)
    ViewGroup betSimpleLayout;

    @BindView(R.id.text_bet_amount)
    BWEditStakeView simpleEditStakeView;

    @BindView(R.id.text_bet_potential_profit)
    BWTextView betSimplePotentialProfitView;

    @BindView(R.id.icon_bet_tendency_down)
    ImageView tendencyDownView;

    @BindView(R.id.icon_bet_tendency_up)
    ImageView tendencyUpView;

    /**
     * Taken from the item view so icon loading in setupBSI has a Context without needing a parent.
     */
    private Context context;

    public BettingSlipViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Fills every @BindView field from itemView; setupBSI depends on these fields, so binding
        // must happen here before any bind call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called for each bind of a recycled holder. Visibility toggles and listeners are set on every
     * call, but text fields are written only when the item supplies a value, so otherwise they
     * keep what the view already showed.
     */
    public void setupBSI(final SNCBettingSlipItem bsi) {

        if (bsi.getIcon() != null) {
            // Loads the item's icon by name, with "ic_sport_default" as the fallback name; a null
            // icon leaves the previous image in place.
            SNCTools.setIcon(context, betIconSport, bsi.getIcon(), "ic_sport_default", true);
        }

        // Set in both branches so a recycled row never keeps the live marker from an earlier item.
        if (bsi.isBetLive()) {
            betslipLiveIndicatorText.setVisibility(View.VISIBLE);
        }
        else {
            betslipLiveIndicatorText.setVisibility(View.GONE);
        }

        // Simple Bet
        if (SNCBettingSlipManager.getInstance().getTypeSelected() == 0 &&
                !(SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated() &&
                        SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated())) {
            // Reached only when the slip's selected type is 0 and the freebet ticket is not
            // activated; otherwise the whole simple-stake block is hidden.
            simpleEditStakeView.setStake(bsi.getStake());
            // Potential profit is odds times stake, e.g. odds 2.5 with stake 10 gives 25.0, shown
            // with the euro sign and "." as the decimal separator.
            double simplePotentialProfit = bsi.getOdds() * bsi.getStake();
            betSimplePotentialProfitView.setText(SNCTools.getMoneyFormat(simplePotentialProfit, "\u20AC", ".", true, true));
            betSimpleLayout.setVisibility(View.VISIBLE);
        }
        else {
            betSimpleLayout.setVisibility(View.GONE);
        }

        // Title : Event Name
        if (bsi.getEventTitle() != null) {
            betTitleView.setText(bsi.getEventTitle());
        }

        // Bet Label : Bet Title
        if (bsi.getQuestion() != null) {
            betQuestionView.setText(bsi.getQuestion());
        }

        // Choice Label : Choice Title
        if (bsi.getChoiceLabel() != null) {
            betActorView.setText(bsi.getChoiceLabel());
        }

        // Odds
        if (bsi.getOdds() > 0) {
            // Odds of zero or below leave the odds text unchanged.
            betOddView.setText(SNCTools.getDecimalFormat(bsi.getOdds(), '.'));
        }

        // Available for Simple bet
        simpleEditStakeView.setActionListener(new SNCEditStakeListener() {
            @Override
            public void afterStakeChanged(Double value) {
                // Caps the stake at the freebet balance only when the player is logged in and the
                // freebet balance is activated. For example, with a balance of 5 and an entry of
                // 8, the slip's simple stake, the item and the editor are all set to 5.
                if (SNCSessionManager.getInstance().isLogged() && SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetBalanceActivated()
                        && value > SNCSessionManager.getInstance().getPlayer().getBalanceFreebet()) {
                    SNCBettingSlipManager.getInstance().getBettingSlip().setStakeSimple(SNCSessionManager.getInstance().getPlayer().getBalanceFreebet());
                    bsi.setStake(SNCSessionManager.getInstance().getPlayer().getBalanceFreebet());
                    simpleEditStakeView.setStake(SNCSessionManager.getInstance().getPlayer().getBalanceFreebet());
                }
                else {
                    // Without the cap, the entered value goes both to the slip-wide simple stake
                    // and to this item.
                    SNCBettingSlipManager.getInstance().getBettingSlip().setStakeSimple(value);
                    bsi.setStake(value);
                }

                // Posted after either branch so subscribers can recompute the slip from the
                // updated stakes.
                EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());

            }

            // The remaining callbacks do nothing; only afterStakeChanged changes state.
            @Override
            public void onEdit() {

            }

            @Override
            public void onDecrement(Double value) {

            }

            @Override
            public void onIncrement(Double value) {

            }

            @Override
            public void onValidation(Double value) {

            }
        });


        // Tendency UP / DOWN
        switch (bsi.getTrend()) {

            // "+" shows only the up arrow, "-" only the down arrow, and any other trend hides
            // both. The trend must not be null, because a switch on a null String throws
            // NullPointerException.
            case "+": {
                tendencyDownView.setVisibility(View.GONE);
                tendencyUpView.setVisibility(View.VISIBLE);
                break;
            }

            case "-": {
                tendencyDownView.setVisibility(View.VISIBLE);
                tendencyUpView.setVisibility(View.GONE);
                break;
            }

            // Both arrows are hidden explicitly so a recycled row never keeps an arrow from an
            // earlier item.
            default: {
                tendencyDownView.setVisibility(View.GONE);
                tendencyUpView.setVisibility(View.GONE);
                break;
            }

        }


        // Settings Remove Action
        betRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the captured item from the manager with false as the flag, then posts
                // the removal event before the data-updated event, so subscribers see them in that
                // order.
                SNCBettingSlipManager.getInstance().removeBSI(bsi, false);
                EventBus.getDefault().post(new SNCBetRemovedEvent());
                EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
            }
        });


    }

}
