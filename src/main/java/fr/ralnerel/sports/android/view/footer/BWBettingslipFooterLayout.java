package fr.ralnerel.sports.android.view.footer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.callback.SNCEditStakeListener;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlip;
import com.mivotix.mobile.android_sdk.entity.SNCPlayer;
import com.mivotix.mobile.android_sdk.entity.SNCUserFreebetV2;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCBettingslipHelper;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBettingslipFooter;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.helper.BWBettingslipHelper;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.BWFreebetLayout;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Behaviour shared by the simple, combined and system slip footers: odds-change acceptance,
 * submission through BWBettingslipHelper, and a submit button that stays disabled while a stake is
 * being edited, a submission is running or a betting rule of the selected type is broken (the
 * button then shows that rule), and the player's freebets where the layout has them. The view
 * fields are set by each subclass's _ViewBinding and may be null.
 */
public abstract class BWBettingslipFooterLayout extends SNCBettingslipFooter {

    /**
     * These are package-private so the _ViewBinding classes in this package can assign them.
     */
    TextView totalStakeText;
    BWTextView potentialProfitTotalText;
    BWButtonView submitBetslipBtn;
    SwitchCompat oddsVariationAcceptanceSwitch;
    private final SwitchCompat freebetSwitch;
    private final BWFreebetLayout freebetLayout;

    /**
     * Subclasses read this to avoid overwriting a stake field while it is being typed in.
     */
    protected boolean editing = false;
    private boolean submitting = false;

    /**
     * A stake typed or stepped in the footer's field is written to the slip with the given setter,
     * which refreshes the totals.
     */
    static void initStakeEditor(BWEditStakeView editStakeView, double minStake, Consumer<Double> setStake) {
        editStakeView.setMinStakeAmount(minStake);
        editStakeView.setActionListener(new SNCEditStakeListener() {
            @Override
            public void afterStakeChanged(Double newStake) {
                // The stake is written before the event is posted, so anything reacting to the
                // event sees the new value.
                setStake.accept(newStake);
                EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
            }

            @Override
            public void onDecrement(Double newStake) {
            }

            @Override
            public void onIncrement(Double newStake) {
            }

            @Override
            public void onValidation(Double newStake) {
            }

            @Override
            public void onEdit() {
            }
        });
    }

    BWBettingslipFooterLayout(Context context, int layoutId) {
        super(context);
        setOrientation(VERTICAL);
        // The layout must be inflated before binding, or the lookups find nothing.
        inflateLayout(layoutId);
        // ButterKnife picks the binding of the runtime class, so subclass fields are set before
        // the subclass constructor body runs.
        ButterKnife.bind(this);

        if (oddsVariationAcceptanceSwitch != null) {
            // The state is set before the listener is attached, so the initial value is not
            // written back to the slip.
            oddsVariationAcceptanceSwitch.setChecked(SNCBettingSlipManager.getInstance().getBettingSlip().isAcceptVariationRating());
            oddsVariationAcceptanceSwitch.setOnCheckedChangeListener((button, isChecked) ->
                    SNCBettingSlipManager.getInstance().getBettingSlip().setAcceptVariationRating(isChecked));
        }
        if (submitBetslipBtn != null) {
            submitBetslipBtn.setOnClickListener(v -> submit());
        }
        // These are looked up directly rather than bound. Only a layout that has both views offers
        // freebets.
        freebetSwitch = findViewById(R.id.switch_freebet);
        freebetLayout = findViewById(R.id.layout_freebets);
        if (freebetSwitch != null && freebetLayout != null) {
            freebetSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                SNCBettingSlip slip = SNCBettingSlipManager.getInstance().getBettingSlip();
                // Ignores changes that already match the slip, such as the setChecked in
                // refreshFreebets. It also ignores turning on with no freebet chosen.
                if (isChecked == slip.isFreebetTicketActivated() || freebetLayout.getFreebetViewSelected() == null) {
                    return;
                }
                // Switching off keeps the selected freebet; stakeOrFreebet ignores it while not
                // activated.
                slip.setFreebetActivated(isChecked);
                if (isChecked) {
                    slip.setFreebetSelected(freebetLayout.getFreebetViewSelected().getFreebet());
                }
                EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
            });
            freebetLayout.setOnActionListener(freebet -> SNCBettingSlipManager.getInstance().getBettingSlip().setFreebetSelected(freebet));
        }
    }

    /**
     * Offers the logged player's freebets that SNCBettingslipHelper allows for the slip; the one
     * checked while the freebet switch is on is the slip's freebet. When the allowed list changes,
     * or in a footer without freebets, the slip is left without a freebet.
     */
    protected void refreshFreebets() {
        SNCBettingSlip slip = SNCBettingSlipManager.getInstance().getBettingSlip();
        SNCPlayer player = SNCSessionManager.getInstance().getPlayer();
        // The list is empty when the footer has no freebet layout or no player is logged in.
        List<SNCUserFreebetV2> allowed = freebetLayout == null || player == null ? new ArrayList<>()
                : SNCBettingslipHelper.getFreebetAllowedList(player.getFreebets());
        slip.setFreebetAllowedList(allowed);
        if (freebetLayout == null || freebetSwitch == null) {
            slip.setFreebetActivated(false);
            return;
        }
        // Ids are compared in order, so a reordered list also counts as a change. That resets the
        // list and deactivates the freebet.
        if (!ids(freebetLayout.getFreebetList()).equals(ids(allowed))) {
            freebetLayout.setFreebetList(allowed);
            slip.setFreebetActivated(false);
        }
        freebetSwitch.setChecked(slip.isFreebetTicketActivated());
        freebetSwitch.setVisibility(allowed.isEmpty() ? View.GONE : View.VISIBLE);
        // The freebet list is visible only while a freebet is activated.
        freebetLayout.setVisibility(slip.isFreebetTicketActivated() ? View.VISIBLE : View.GONE);
    }

    private static List<Integer> ids(List<SNCUserFreebetV2> freebets) {
        List<Integer> ids = new ArrayList<>();
        for (SNCUserFreebetV2 freebet : freebets) {
            ids.add(freebet.getId());
        }
        return ids;
    }

    /**
     * The stake actually played: the selected freebet's amount while a freebet is used.
     */
    protected double stakeOrFreebet(double stake) {
        SNCBettingSlip slip = SNCBettingSlipManager.getInstance().getBettingSlip();
        // For example, with a stake of 20 and an activated freebet of 5, the result is 5.
        return slip.isFreebetTicketActivated() && slip.getFreebetSelected() != null ? slip.getFreebetSelected().getAmount() : stake;
    }

    /**
     * Stake on the slip for this footer's bet type, shown on the submit button.
     */
    protected abstract double getTotalStake();

    /**
     * The broken rule to show, or null when the slip may be submitted.
     */
    protected abstract String getRuleError();

    /**
     * Called with false while a stake field is being edited, and with true once editing ends.
     */
    public void setSubmissionEnabled(boolean enabled) {
        // While editing, the button is disabled; it is refreshed right away.
        editing = !enabled;
        updateSubmitButton();
    }

    /**
     * Checks, in order, the bet type's availability and the limits of SNCBettingSlipManager for
     * the selected type: odds, number of selections, stake, winnings.
     */
    protected String checkRules(int betType, boolean betTypeAllowed) {
        SNCBettingSlipManager manager = SNCBettingSlipManager.getInstance();
        // The first failing rule wins. With too few selections and too low a stake, only the
        // selections message is shown.
        if (!betTypeAllowed) {
            return "Type de pari indisponible pour ces sélections";
        }
        if (!manager.isAllOddsValid()) {
            return "Cote minimale non atteinte";
        }
        if (manager.isMinBetsPrematchReached() || manager.isMinBetsLiveReached()) {
            return "Nombre de sélections insuffisant";
        }
        // Only this check depends on the bet type.
        if (manager.isMaxBetsPrematchReached() || manager.isMaxBetsLiveReached() || manager.isMaxBetsReached(betType)) {
            return "Nombre maximum de sélections dépassé";
        }
        if (manager.isMinStakePrematchReached() || manager.isMinStakeLiveReached()) {
            return "Mise minimale non atteinte";
        }
        if (manager.isMaxStakePrematchReached() || manager.isMaxStakeLiveReached()) {
            return "Mise maximale dépassée";
        }
        if (manager.isMaxWinningPrematchReached() || manager.isMaxWinningLiveReached()) {
            return "Gain maximum dépassé";
        }
        return null;
    }

    protected void updateSubmitButton() {
        // messageError is set even without a button, because submit reads it.
        messageError = getRuleError();
        if (submitBetslipBtn == null) {
            return;
        }
        boolean enabled = messageError == null && !editing && !submitting;
        submitBetslipBtn.setEnabled(enabled);
        submitBetslipBtn.setAlpha(enabled ? 1f : 0.5f);
        // A broken rule replaces the amount on the button.
        submitBetslipBtn.setText(messageError != null ? messageError : "Parier " + formatMoney(getTotalStake()));
    }

    protected void setMoneyText(TextView textView, double amount) {
        if (textView != null) {
            textView.setText(formatMoney(amount));
        }
    }

    private String formatMoney(double amount) {
        return SNCTools.getMoneyFormat(amount, "\u20AC", ".", true, true);
    }

    /**
     * A logged-out player is sent to the login sheet, which reopens the slip afterwards. The rules
     * are checked again right before sending.
     */
    private void submit() {
        if (!SNCSessionManager.getInstance().isLogged()) {
            EventBus.getDefault().post(new SNCOpenLoginEvent("GoToBettingSlip"));
            return;
        }
        // Recomputes messageError from the current slip before the checks below.
        refreshViewData();
        // Ignores taps during editing, on a broken rule, or while a submission is running.
        if (messageError != null || editing || submitting) {
            return;
        }
        BWBettingslipHelper.submit(getContext(), new BWBettingslipHelper.OnSubmissionListener() {
            @Override
            public void onSubmission() {
                // submitting stays true from here until the result is reported.
                submitting = true;
                updateSubmitButton();
            }

            @Override
            public void onResult(boolean isSuccess) {
                // post runs the reset on the view's UI thread, whatever thread delivers the
                // result.
                post(() -> {
                    submitting = false;
                    updateSubmitButton();
                });
            }
        });
    }
}
