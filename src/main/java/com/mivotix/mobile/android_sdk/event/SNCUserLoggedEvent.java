package com.mivotix.mobile.android_sdk.event;

import android.util.Log;

/**
 * An {@link SNCBaseEvent} that describes user logged or not
 */
public class SNCUserLoggedEvent extends SNCBaseEvent {

    private boolean logged;

    /**
     * Constructor for this event
     * @param logged is user connected or not
     */
    public SNCUserLoggedEvent(boolean logged) {
        // Logs once per event built, tagged USER, with a message that depends only on the logged
        // flag.
        this.logged = logged;

        if (logged) {
            Log.i("USER", "Connection etablished");
        } else {
            Log.i("USER", "Connection closed or failed");
        }
    }

    public boolean isLogged() {
        return logged;
    }
}
