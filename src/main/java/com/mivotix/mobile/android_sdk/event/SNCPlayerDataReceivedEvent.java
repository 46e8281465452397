/*
 * Deprecated immutable event carrying one SNCPlayer, set at construction and read through
 * getPlayer.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCPlayer;

@Deprecated
public class SNCPlayerDataReceivedEvent extends SNCBaseEvent {
    
    private SNCPlayer player;

    public SNCPlayerDataReceivedEvent(SNCPlayer player) {
        this.player = player;
    }

    public SNCPlayer getPlayer() {
        return player;
    }
}
