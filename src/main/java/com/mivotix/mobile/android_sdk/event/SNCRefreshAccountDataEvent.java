package com.mivotix.mobile.android_sdk.event;

/**
 * Asks for the account data (player, balances) to be fetched again, optionally behind a
 * progress dialog.
 */
public class SNCRefreshAccountDataEvent extends SNCBaseEvent {

    private boolean showDialog;

    /**
     * true asks for a progress dialog during the fetch; false refreshes without one.
     */
    public SNCRefreshAccountDataEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
