/*
 * Keeps one shared registry of live events keyed by SNC match id and drives the stream client that
 * updates them. Callers register events with setEventList or addEvent first, because startLives
 * subscribes only to the ids in livesMap at that moment. Its callbacks write parsed match data,
 * odds and status into those events, then notify the listener. startLive follows one match without
 * touching livesMap and hands parsed data straight to its listener. Both start methods stop the
 * previous client first, and the client reference is a single static field.
 */
package com.mivotix.mobile.android_sdk.entity.live;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsData;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsEvent;
import com.mivotix.mobile.android_sdk.eventsource.SNCMultiplexLiveClient;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLiveListener;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLivesListener;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnSSELivesListener;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SNCLiveManager implements Serializable {

    private static final String TAG = "SNCLiveManager";

    private static SNCLiveManager instance;

    /**
     * Keys are SNC match ids. Adding an event whose id is already present replaces the earlier
     * event.
     */
    private HashMap<String, SNCEvent> livesMap = new HashMap<>();

    /**
     * Static and shared by both start methods, so stop finishes whichever client was created last.
     */
    private static SNCMultiplexLiveClient liveClient;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static SNCLiveManager getInstance() {
        if (instance == null) {
            SNCLiveManager.instance = new SNCLiveManager();
        }
        return instance;
    }

    private SNCLiveManager() {
    }

    /**
     * Returns a new list of the keys, so changing the list does not touch livesMap. The order
     * follows HashMap iteration and is unspecified.
     */
    public ArrayList<String> getMatchIdList() {
        ArrayList<String> result = new ArrayList<>();
        for (String key : livesMap.keySet()) {
            result.add(key);
        }
        return result;
    }

    /**
     * Start the live update of the all lives list
     * @param liveListener
     */
    public void startLives(final OnLivesListener liveListener) {
        try {
            // Finishes any running client first, so the previous stream is stopped before the new
            // one is created.
            stop();
            // The id list is copied at this point, so events added later are not subscribed until
            // startLives runs again.
            liveClient =new SNCMultiplexLiveClient(getMatchIdList(),new OnSSELivesListener() {

                // Belongs to this listener instance, so each startLives call starts with the flag
                // at false.
                boolean firstDataReceived =false;

                @Override
                public void onEmptyMessage() {

                }

                @Override
                public void onMatchMessage(String matchId, String message) {
                    try {
                        SNCLiveMatchData data = SNCLiveMatchData.extract(message);
                        // Stores the data on the registered event before notifying the listener,
                        // so matchId must be a key of livesMap.
                        livesMap.get(matchId).getLive().setMatchData(data);
                        //the first update also triggers onFirstData
                        if (!firstDataReceived) {
                            // onFirstData comes before onMatchInfos only on the first parsed match
                            // message. Odds and status messages never set this flag.
                            liveListener.onFirstData();
                            liveListener.onMatchInfos(matchId, message);
                            firstDataReceived =true;
                        }else {
                            liveListener.onMatchInfos(matchId, message);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onOddsMessage(String matchId, String message) {
                    try {
                        List<SNCLiveOddsData> data = SNCLiveOddsEvent.extract(message);
                        livesMap.get(matchId).getLive().setOdds(data);
                        liveListener.onOdds(matchId, message);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onStatusMessage(String matchId, int code) {
                    try {
                        // Code 1 means active, and any other code, such as 0 or 2, marks the event
                        // inactive.
                        boolean active = code  == 1 ? true : false;
                        livesMap.get(matchId).getLive().setActive(active);
                        liveListener.onMatchStatus(matchId, code);
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
            });
            // Failures while creating or starting the client are logged, and the method returns
            // without rethrowing.
            liveClient.start();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Start the live update of one match only
     * @param matchId the match id based on API match id
     * @param liveListener
     */
    public void startLive(final String matchId, final OnLiveListener liveListener) {
        try {
            stop();
            // Subscribes to this one match id, and these callbacks neither read nor write
            // livesMap.
            liveClient =new SNCMultiplexLiveClient(matchId,new OnSSELivesListener() {
                boolean isFirstMatchData = true;
                boolean isFirstOddsData = true;

                @Override
                public void onEmptyMessage() {

                }

                @Override
                public void onMatchMessage(String matchId, String message) {
                    try {
                        SNCLiveMatchData data = SNCLiveMatchData.extract(message);
                        liveListener.onMatchInfos(data, message, isFirstMatchData);
                        // The flag is cleared only after both parsing and the listener call
                        // succeed. If either throws, the next match message is still reported as
                        // the first.
                        isFirstMatchData = false;
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onOddsMessage(String matchId, String message) {
                    try {
                        List<SNCLiveOddsData> data = SNCLiveOddsEvent.extract(message);
                        liveListener.onOdds(data, message, isFirstOddsData);
                        // Odds keep their own first-message flag, separate from match data, and it
                        // follows the same clear-after-success rule.
                        isFirstOddsData = false;
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }

                }

                @Override
                public void onStatusMessage(String matchId, int code) {
                    try {
                        boolean active = code  == 1 ? true : false;
                        // This listener receives only the boolean: code 1 gives true and any other
                        // code gives false.
                        liveListener.onMatchStatus(active);
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
            });
            liveClient.start();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Call this method to stop the live
     */
    public void stop() {
        // The reference is kept after finish, so a later stop calls finish on the same client
        // again.
        if (liveClient != null)
            liveClient.finish();
    }

    /**
     * livesMap has String keys, so the id is converted to its String form for the lookup.
     */
    public SNCEvent getEventByMatchId(int matchId) {
        // Returns null both when the map is empty and when no event has that id.
        if (!livesMap.isEmpty()) {
            return livesMap.get(String.valueOf(matchId));
        }
        return null;
    }

    /**
     * This method is used to calculate each event time in the sse timer
     */
    public void updateMatchTimers(){
        // Visits every registered event, whether or not a stream is running.
        for (String sseMatchId: livesMap.keySet()) {
            livesMap.get(sseMatchId).getLive().updateMatchTimer();
        }
    }

    /**
     * This method is used to calculate each event time in the sse timer
     */
    public void updateMatchTimeEventsV2(){
        for (String sseMatchId: livesMap.keySet()) {
            livesMap.get(sseMatchId).getLive().updateMatchTimeV2();
        }
    }

    public void setEventList(List<SNCEvent> events){
        // Clears the map first, so it holds exactly the given events. When two events share a
        // match id, the later one in the list wins.
        livesMap.clear();
        for (SNCEvent event: events
        ) {
            addEvent(event);
        }
    }

    public void addEvent(SNCEvent event){
        // Attaches a freshly built live-sport object on every add, replacing any set on the event
        // before.
        event.setLiveSport(new SNCLiveFactory().getLive(event.getSportId()));
        // Visibility is computed before the event is stored, using the login state at this moment.
        // A later login does not recompute it.
        initScoreboardVisibility(event);
        if (event.getSNCMatchId() != null) {
            livesMap.put(event.getSNCMatchId(), event);
        }else {
            livesMap.put(event.getSNCMatchId(), event);
        }

    }

    /**
     * Leaves the event's scoreboard flag unchanged when no events customization is configured. For
     * example, a guest event with sport id 1 whose hide-by-sport list holds 1 gets false whatever
     * the other lists contain. An event with sport id 0 skips that list.
     */
    private void initScoreboardVisibility(SNCEvent event) {
        if (SNCConfiguration.getInstance().getEventsCustomization() != null) {
            boolean isVisible;
            // Logged-in users use the Auth lists, while guests use the plain lists. The visible
            // flag holds only when no list hides the event; ids of 0 or below and a null match id
            // skip their check. The lists hold longs, so the int ids are widened to match.
            if (SNCSessionManager.getInstance().isLogged()) {
                isVisible =(event.getSportId()<=0
                        || !SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardAuthBySportIds().contains((long) event.getSportId()))
                        && (event.getCategoryId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardAuthByCategoryIds().contains((long) event.getCategoryId()))
                        && (event.getCompetitionId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardAuthByCompetitionIds().contains((long) event.getCompetitionId()))
                        && (event.getSNCMatchId() ==null ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardAuthBySNCMatchIds().contains(event.getSNCMatchId()))
                        && (event.getId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardAuthByEventIds().contains((long) event.getId()));
            } else {
                isVisible = (event.getSportId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardBySportIds().contains((long) event.getSportId()))
                        && (event.getCategoryId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardByCategoryIds().contains((long) event.getCategoryId()))
                        && (event.getSNCMatchId() ==null || !SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardBySNCMatchIds().contains(event.getSNCMatchId()))
                        && (event.getCompetitionId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardByCompetitionIds().contains((long) event.getCompetitionId()))
                        && (event.getId()<=0 ||!SNCConfiguration.getInstance().getEventsCustomization().getHideScoreboardByEventIds().contains((long) event.getId()));
            }
            event.setScoreboardEnabled(isVisible);
        }
    }
}
