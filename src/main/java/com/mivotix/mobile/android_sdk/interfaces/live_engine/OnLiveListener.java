/*
 * Callbacks for one live event: parsed odds and match data, each with its event id and a cash-out
 * flag, plus a finished flag.
 */
package com.mivotix.mobile.android_sdk.interfaces.live_engine;

import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsData;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveMatchData;

import java.util.List;

public interface OnLiveListener {
    public void onOdds(List<SNCLiveOddsData> listOdds, String eventId, boolean cashOutAvailable);
    public void onMatchInfos(SNCLiveMatchData matchStatusInfo, String eventId, boolean cashOutAvailable);
    public void onMatchStatus(boolean isFinished);
}
