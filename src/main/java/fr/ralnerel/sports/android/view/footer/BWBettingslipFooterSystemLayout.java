/*
 * Shows the footer for a system bet: a spinner of k-of-n systems, the stake per combination, the
 * total stake and the potential profit. The list of possible systems is read once in the
 * constructor. initCombinations labels the systems and writes the chosen one to the slip. Picking
 * another system in the spinner updates the slip and posts SNCBettingSlipDataUpdatedEvent. When
 * the list is empty, the stake rows are hidden and the submit button shows that no system is
 * available.
 */
package fr.ralnerel.sports.android.view.footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlip;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCSystemCombination;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCBettingslipBonusManager;
import com.mivotix.mobile.android_sdk.manager.SNCGameManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Footer of the system-bet slip: choice of the k-of-n system, stake per combination, total stake
 * (stake x combinations) and potential gain. The first system is selected unless the slip's
 * current one is still offered.
 */
public class BWBettingslipFooterSystemLayout extends BWBettingslipFooterLayout {

    @Nullable
    @BindView(R.id.edit_stake)
    BWEditStakeView editStakeView;
    @Nullable
    @BindView(R.id.row_total_potential_profit)
    ViewGroup potentialProfitTotalRow;
    @Nullable
    @BindView(R.id.row_stake)
    ViewGroup stakeRow;
    @BindView(R.id.spinner_combinations)
    Spinner combinationsSpinner;

    private final List<SNCSystemCombination> combinations;

    public BWBettingslipFooterSystemLayout(Context context) {
        super(context, R.layout.layout_bettingslip_footer_system);
        // Must be assigned before initCombinations, which reads it.
        combinations = SNCGameManager.getSingletonInstance().getPossibilitySystem();
        initCombinations(context);
        if (editStakeView != null) {
            initStakeEditor(editStakeView, SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinStake(),
                    stake -> SNCBettingSlipManager.getInstance().getBettingSlip().setStakeSystem(stake));
        }
        initViews();
    }

    private void initCombinations(Context context) {
        final SNCBettingSlip bettingSlip = SNCBettingSlipManager.getInstance().getBettingSlip();
        int selected = 0;
        for (int i = 0; i < combinations.size(); i++) {
            SNCSystemCombination combination = combinations.get(i);
            // Each shared combination object gets a display label: id X with 3 combinations
            // becomes "X (3 combinaisons)".
            combination.setLabel(combination.getId() + " (" + combination.getCombinationCount() + " combinaisons)");
            // Compared by id, so a system stored in the slip from an earlier list still matches an
            // equal entry here.
            if (bettingSlip.getSystemCombinationSelected() != null
                    && combination.getId().equals(bettingSlip.getSystemCombinationSelected().getId())) {
                selected = i;
            }
        }
        combinationsSpinner.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner_combinations, R.id.text, combinations));
        // With no systems, nothing is written to the slip and no listener is attached.
        if (combinations.isEmpty()) {
            return;
        }
        // Always written back, so the slip holds this exact list object: either the matched one or
        // the first one.
        bettingSlip.setSystemCombinationSelected(combinations.get(selected));
        combinationsSpinner.setSelection(selected);
        // The listener is attached after setSelection. The reference check below keeps the
        // spinner's initial selection callback from posting an update.
        combinationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reference comparison: after the write-back above, the initial position matches
                // and is skipped.
                if (bettingSlip.getSystemCombinationSelected() != combinations.get(position)) {
                    bettingSlip.setSystemCombinationSelected(combinations.get(position));
                    EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void refreshViewData() {
        // The combined bonus must not travel with a system bet.
        SNCBettingslipBonusManager.getInstance().disableBonus();
        refreshFreebets();
        // Without systems, the stake and profit rows are hidden and their values are not
        // refreshed.
        boolean available = !combinations.isEmpty();
        if (stakeRow != null) {
            stakeRow.setVisibility(available ? View.VISIBLE : View.GONE);
        }
        if (potentialProfitTotalRow != null) {
            potentialProfitTotalRow.setVisibility(available ? View.VISIBLE : View.GONE);
        }
        if (available) {
            // A stake being typed is not overwritten.
            if (editStakeView != null && !editing) {
                editStakeView.setStake(SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSystem());
            }
            setMoneyText(totalStakeText, getTotalStake());
            setMoneyText(potentialProfitTotalText, SNCBettingSlipManager.getInstance().getSystemPotentialProfit());
        }
        updateSubmitButton();
    }

    @Override
    protected double getTotalStake() {
        // Returns 0 without asking the manager when no system exists.
        return combinations.isEmpty() ? 0 : SNCBettingSlipManager.getInstance().getSystemTotalStake();
    }

    @Override
    protected String getRuleError() {
        if (combinations.isEmpty()) {
            // Returned before checkRules, so this message wins and keeps the button disabled.
            return "Aucun système disponible";
        }
        // Bet type 2 identifies the system bet to checkRules.
        return checkRules(2, SNCGameManager.getSingletonInstance().isSystemable());
    }
}
