/*
 * Builds the live-score holder for an event and attaches the scoreboard configuration that
 * SNCConfiguration holds for the event's sport. SNCLiveManager.addEvent calls getLive once for
 * each event it adds.
 */
package com.mivotix.mobile.android_sdk.entity.live;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationLivesScoreboard;

import java.io.Serializable;

public class SNCLiveFactory implements Serializable {

    public SNCLiveFactory() {
    }

    public SNCSportLive getLive(int sportId){
        SNCSportLive snc;
        snc = new SNCSportLive();
        // Scoreboard keys are strings, so sport id 1 looks up "1". With no lives configuration or
        // no matching key, the returned SNCSportLive has no sport config set.
        if (SNCConfiguration.getInstance().getLives() != null && SNCConfiguration.getInstance().getLives().getScoreboard().containsKey(String.valueOf(sportId))) {
            snc.setSportConfig((SNCConfigurationLivesScoreboard) SNCConfiguration.getInstance().getLives().getScoreboard().get(String.valueOf(sportId)));
        }
        return snc;
    }
}
