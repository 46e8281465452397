/*
 * Renders one bet-history row from a stake: bindStake stores the stake and configure pushes its
 * reference, date, type, money values, odds, freebet icon, bonus, cashout controls, state and
 * choice container into the row's views through the public setters. Some setters take text already
 * formatted by configure, while setState and setFreebet read the stored stake themselves, so a
 * stake must be bound before configure runs or those reads throw a NullPointerException. Row
 * clicks and cashout-button clicks are forwarded to the listener interfaces declared at the
 * bottom, carrying the stake or its cashout values.
 */
package com.mivotix.mobile.android_sdk.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCBetStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCStakeBonus;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds one SNCStake into a bet-history row; each bind replaces the stored stake, and
 * configure() redraws every field from it.
 */
public class SNCBetsHistoryViewHolder extends BaseViewHolder {
    public interface OnStakeChoiceCallback {
        void onStakeChoice(View view, SNCBetStake betStake);

        void onStakeChoiceActive(View view, SNCBetStake betStake);

        void onStakeChoiceCancelled(View view, SNCBetStake betStake);

        void onStakeChoiceInactive(View view, SNCBetStake betStake);

        void onStakeChoiceLost(View view, SNCBetStake betStake);

        void onStakeChoiceSuspended(View view, SNCBetStake betStake);

        void onStakeChoiceWon(View view, SNCBetStake betStake);
    }

    /**
     * setState calls exactly one of these methods per call, chosen from the stake's state code,
     * and passes the stake's type to it.
     */
    public interface OnStakeStateListener {
        void onDefault(int stakeType);

        void onStakeCancelled(int stakeType);

        void onStakeClosed(int stakeType, boolean profit, boolean cashout);

        void onStakeInProgress(int stakeType);
    }

    public interface OnStakeType {
        void onStakeCombined(int nbCombinations);

        void onStakeSimple(int nbCombinations);

        void onStakeSystem(int type, boolean duplicate, boolean property);
    }

    /**
     * Taken from the item view, so string resources are resolved with the row's own context.
     */
    protected Context context;
    /**
     * May stay null, in which case a row click does nothing.
     */
    private OnClickListener onClickListener;
    /**
     * Null until the first bindStake call; configure, setState and setFreebet read it directly.
     */
    private SNCStake stake;

    public SNCBetsHistoryViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void bindStake(final SNCStake betStake) {
        // Each bind replaces the stored stake, so a recycled holder shows the stake it was last
        // bound to.
        stake = betStake;
        configure();
    }

    public void configure() {
        setReference(stake.getReference());

        // The pattern yields day, English short month and 24-hour time, for example "05 Mar
        // 14:30".
        setDate(SNCTools.formatDate(stake.getTimestamp(), new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)));

        // getSystemCombinations() must not return null, since its size is read here.
        setType(stake.getType(), stake.getSystem(), stake.getSystemCombinations().size());

        // Money values use the euro sign and a comma separator; the two flags are passed through
        // to SNCTools unchanged.
        setProfit(SNCTools.getMoneyFormat(stake.getProfit(), "€", ",", true, true));

        setAmount(SNCTools.getMoneyFormat(stake.getAmount(), "€", ",", true, true));

        setOdd(SNCTools.getDecimalFormat().format(stake.getOdds()));

        setFreebet();
        // Must run after setProfit: when the stake has a bonus, setBonus rewrites the same profit
        // TextView with the bonus text, replacing the profit just set.
        setBonus(stake.getBonus());
        // setCashout decides between the cashed-out indicator and the cashout button from the
        // cashout date passed here.
        setCashout(stake.getReference(),
            stake.getCashoutDate(),
            stake.getGambleId(),
            stake.getCashoutValue(),
            stake.getCashoutValueDisplay(),
            new OnCashoutListener() {
                @Override
                public void onClick(View view, String reference, long cashoutDate, long gambleId, double cashoutValue, double cashoutValueDisplay) {
                }
            });

        setState(new OnStakeStateListener() {
            @Override
            public void onDefault(int stakeType) {
            }

            @Override
            public void onStakeCancelled(int stakeType) {
            }

            @Override
            public void onStakeClosed(int stakeType, boolean profit, boolean cashout) {
            }

            @Override
            public void onStakeInProgress(int stakeType) {
            }
        });

        addStakeChoiceList(R.layout.snc_item_stake_choice_row, new OnStakeChoiceCallback() {
            @Override
            public void onStakeChoice(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceActive(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceCancelled(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceInactive(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceLost(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceSuspended(View view, SNCBetStake betStake) {
            }

            @Override
            public void onStakeChoiceWon(View view, SNCBetStake betStake) {
            }
        });

        // The row click reads the stored stake when the click happens, so it follows the stake
        // from the latest bindStake call.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v, stake);
                }
            }
        });
    }

    public void setDate(String date) {
        TextView textView = (TextView) getView(R.id.text_stake_date_time);
        textView.setText(date);
        textView.setVisibility(View.VISIBLE);
    }

    public void setReference(String reference) {
        TextView textView = (TextView) getView(R.id.text_stake_reference);
        textView.setText(reference);
        textView.setVisibility(View.VISIBLE);
    }

    public void setType(int type, String system, int nbCombinations) {
        TextView textView = (TextView) getView(R.id.text_stake_type);
        // Type 1 maps to the simple label, 2 to the combined label, and 3 to the system label
        // followed by a space and the system value. For any other type the text is left as it was,
        // but the view is still made visible.
        switch (type) {
            case 1:
                textView.setText(context.getString(R.string.bettingslip_simple));
                break;
            case 2:
                textView.setText(context.getString(R.string.bettingslip_combined));
                break;
            case 3:
                textView.setText(context.getString(R.string.bettingslip_system) + " " + system);
                break;
        }
        textView.setVisibility(View.VISIBLE);
    }

    public void setAmount(String amount) {
        TextView textView = (TextView) getView(R.id.text_stake_amount);
        textView.setText(amount);
        textView.setVisibility(View.VISIBLE);
    }

    public void setOdd(String odd) {
        TextView textView = (TextView) getView(R.id.text_stake_odd);
        textView.setText(odd);
        textView.setVisibility(View.VISIBLE);
    }

    public void setProfit(String profit) {
        TextView textView = (TextView) getView(R.id.text_stake_profit);
        textView.setText(profit);
        textView.setVisibility(View.VISIBLE);
    }

    public void setBonus(SNCStakeBonus stakeBonus) {
        // With a null bonus the profit text written by setProfit stays; otherwise the bonus amount
        // is formatted with "%" as its symbol and inserted into the placeholder string.
        if (stakeBonus != null) {
            TextView textView = (TextView) getView(R.id.text_stake_profit);
            textView.setText(context.getString(R.string.placeholder_stake_combined_bonus, SNCTools.getMoneyFormat(stakeBonus.getAmount(), "%", ",", true, true)));
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setState(OnStakeStateListener listener) {
        // States 0 and 1 count as in progress, 2 as closed, 3 and 4 as cancelled, and anything
        // else goes to onDefault.
        switch (stake.getState()) {
            case 0:
            case 1:
                listener.onStakeInProgress(stake.getType());
                break;
            case 2:
                // Both flags use strict comparisons: with state 2, profit 0 and cashout date 0 the
                // listener gets onStakeClosed(type, false, false), so a zero profit counts as no
                // profit.
                listener.onStakeClosed(stake.getType(), (stake.getProfit() > 0), (stake.getCashoutDate() > 0));
                break;
            case 3:
            case 4:
                listener.onStakeCancelled(stake.getType());
                break;
            default:
                listener.onDefault(stake.getType());
        }
    }

    public void addStakeChoiceList(int layout, final OnStakeChoiceCallback listener) {
        LinearLayout stakeChoiceList = (LinearLayout) getView(R.id.layout_stake_choice_list);
        // Clearing the container first keeps a rebound holder from stacking choice rows on top of
        // those from the previously bound stake.
        stakeChoiceList.removeAllViews();

        List<SNCBetStake> stakeChoices = new ArrayList<>();
    }

    public void setFreebet() {
        View view = getView(R.id.icon_stake_freebet_indicator);
        // The null check lets layouts without the freebet icon use this holder; GONE also frees
        // the icon's space when the stake is not a freebet.
        if (view != null) {
            if (stake.isFreebets()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setCashout(final String reference, final long cashoutDate, final long gambleId, final double cashoutValue, final double cashoutValueDisplay, final OnCashoutListener onCashoutListener) {
        View view = getView(R.id.icon_stake_cashout_indicator);
        // A positive cashout date marks the stake as already cashed out, so only the indicator is
        // shown; in that branch the submission button is not touched and keeps its previous
        // visibility.
        if (cashoutDate > 0) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            final SNCButtonView stakeCashoutSubmissionBtn = (SNCButtonView) getView(R.id.button_stake_cashout_submission);
            if (stakeCashoutSubmissionBtn != null) {
                // When the display value is zero or negative the button keeps whatever text it
                // already had.
                if (cashoutValueDisplay > 0) {
                    stakeCashoutSubmissionBtn.setText(context.getString(R.string.placeholder_stake_cashout, SNCTools.getMoneyFormat(cashoutValueDisplay, "€", ",", true, true)));
                }
                // The listener captures the values passed to this call, so a click reports the
                // values from the last setCashout, not any later change to the stake.
                stakeCashoutSubmissionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCashoutListener != null) {
                            onCashoutListener.onClick(stakeCashoutSubmissionBtn, reference, cashoutDate, gambleId, cashoutValue, cashoutValueDisplay);
                        }
                    }
                });
                stakeCashoutSubmissionBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Can be set before or after configure, because the row's click handler reads this field only
     * when the click happens.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Context getContext() {
        return context;
    }

    public SNCStake getStake() {
        return stake;
    }

    /**
     * Receives the clicked row view and the stake stored at the moment of the click.
     */
    public interface OnClickListener {
        void onClick(View v, SNCStake stake);
    }

    /**
     * Receives the cashout button and the cashout values captured when setCashout last ran for
     * this holder.
     */
    public interface OnCashoutListener {
        void onClick(final View view, final String reference, final long cashoutDate, final long gambleId, final double cashoutValue, final double cashoutValueDisplay);
    }

    public interface OnTypeListener {
        void onCombined();

        void onSimple();

        void onSystem();
    }
}
