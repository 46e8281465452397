/*
 * Event reporting a user's answer to a dialog as a confirm flag plus raw key/value parameter
 * pairs. The constructor scans the pairs once and derives two values from them: an action string,
 * expected to match one of the ACTION_ constants, and a type that is either TYPE_DEPOSIT or empty.
 * Getters expose confirm, action and type; params is stored but has no accessor.
 */
package com.mivotix.mobile.android_sdk.event;

import androidx.core.util.Pair;

import java.util.List;

public class SNCUserDialogConfirmedEvent extends SNCBaseEvent {

    // Actions possible
    public static final String ACTION_CONFIRM_LOGOUT = "confirmLogOut";
    public static final String ACTION_CONFIRM_FINGERPRINT = "confirmFingerprint";
    public static final String ACTION_CLOSE_SESSION = "closeSession";
    public static final String ACTION_CLEAR_BETTINGSLIP = "clearBettingSlip";
    public static final String ACTION_DISCONNECT_USER = "disconnectUser";
    public static final String ACTION_OPEN_PAGE = "openPage";
    public static final String ACTION_OPEN_DIALOG = "openDialog";
    public static final String ACTION_CONFIRM_LOYALTY_CONVERT = "confirmLoyaltyConvert";
    public static final String ACTION_CONFIRM_WITHDRAWAL = "confirmWithdrawal";
    public static final String ACTION_CONFIRM_CLOSE_ACCOUNT = "confirmCloseAccount";
    public static final String ACTION_CONFIRM_SELF_EXCLUSION = "confirmSelfExclusion";
    public static final String ACTION_CONFIRM_GET_BACK_BONUS = "confirmGetBackBonus";
    public static final String ACTION_CONFIRM_BETSLIP_SUBMISSION = "confirmBetslipSubmission";
    public static final String ACTION_CONFIRM_CASHOUT_SUBMISSION = "confirmCashoutSubmission";
    public static final String ACTION_CONFIRM_GRID = "confirmGrid";
    public static final String ACTION_CONFIRM_REMOVE_BONUS = "removeBonus";
    public static final String ACTION_CONFIRM_REMOVE_FREEBET = "removeFreebet";

    // Types possible
    public static final String TYPE_DEPOSIT = "deposit";

    private final boolean confirm;
    private List<Pair<String, String>> params;
    private String action;
    private String type;

    public SNCUserDialogConfirmedEvent(boolean confirm, List<Pair<String, String>> params) {
        // Both start empty, so their getters return "" rather than null when no pair carries the
        // matching key.
        this.action = "";
        this.type = "";
        this.confirm = confirm;
        this.params = params;

        // A null params list, or any pair whose first is null, throws NullPointerException here.
        // When several pairs have the key action, the last one wins: [(action, openPage), (action,
        // openDialog)] yields openDialog.
        for(Pair<String, String> param: params) {
            if(param.first.equals("action")) {
                this.action = param.second;
            }

            // Any type value other than deposit leaves type empty, so (type, withdrawal) gives "".
            // A null second on a type pair throws.
            if(param.first.equals("type") && param.second.equals(TYPE_DEPOSIT)) {
                this.type = TYPE_DEPOSIT;
            }
        }
    }

    public String getAction() {
        return action;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public String getType() {
        return type;
    }
}
